/*
 * RecyclerView holder for an event button item: it keeps the view binding plus two callbacks and
 * wires the button's click listener once, at construction.
 */
package app.event;

import nu.veldezo.event_core.components.EventButton;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ClickHandler;

import bindings.ItemEventButtonBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class EventButtonBinder extends RecyclerView.ViewHolder {
    public static final int NO_FLAGS = 0;
    public final ItemEventButtonBinding holder;
    public final Function1 navigator;
    public final Function0 router;

    public EventButtonBinder(ItemEventButtonBinding holder, Function1 navigator, Function0 router) {
        super(holder.getRoot());
        this.holder = holder;
        this.navigator = navigator;
        this.router = router;

        ((EventButton) holder.button).setOnClickListener(new ClickHandler(9, this));
    }
}
