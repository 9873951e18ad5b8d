/*
 * Row holder whose item view is a ComposeView and which carries the click handler for the row's
 * composable content; the constructor null-checks the handler before storing either field.
 */
package app.participants.jobs;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function1;
import common.AppGlobals;

import lists.ItemViewHolder;

public final class ComposeItemViewHolder extends ItemViewHolder {
    public final ComposeView composeView;
    public final Function1 onItemClick;

    public ComposeItemViewHolder(ComposeView composeView, Function1 actionHandler) {
        super(composeView);
        AppGlobals.checkNotNullParameter("onItemClick", actionHandler);
        this.composeView = composeView;
        this.onItemClick = actionHandler;
    }
}
