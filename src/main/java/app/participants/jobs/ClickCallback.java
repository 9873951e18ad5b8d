/*
 * Adapts a stored no-argument callback to Function0. invoke checks onClick with
 * AppGlobals.checkNotNullParameter, calls it and returns Unit.INSTANCE. index only chooses the
 * name passed to that null check, so every case runs the same callback in the same way.
 */
package app.participants.jobs;

import kotlin.jvm.functions.Function0;
import common.AppGlobals;

import kotlin.Unit;

public final class ClickCallback implements Function0 {
    /**
     * Chooses the label for the null check. Values 2, 3 and 4 use the dismiss, favourites and
     * notifications names, while 0, 1 and any other value use $onClick.
     */
    public final int index;
    public final Function0 onClick;

    public ClickCallback(Function0 onCompleteCallback, int index) {
        this.index = index;
        this.onClick = onCompleteCallback;
    }

    @Override
    public final Object invoke() {
        final Unit result = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                AppGlobals.checkNotNullParameter("$onClick", this.onClick);
                this.onClick.invoke();
                return result;
            case 1:
                AppGlobals.checkNotNullParameter("$onClick", this.onClick);
                this.onClick.invoke();
                return result;
            case 2:
                AppGlobals.checkNotNullParameter("$onDismiss", this.onClick);
                this.onClick.invoke();
                return result;
            case 3:
                AppGlobals.checkNotNullParameter("$onFavouritesClick", this.onClick);
                this.onClick.invoke();
                return result;
            case 4:
                AppGlobals.checkNotNullParameter("$onNotificationsClick", this.onClick);
                this.onClick.invoke();
                return result;
            default:
                AppGlobals.checkNotNullParameter("$onClick", this.onClick);
                this.onClick.invoke();
                return result;
        }
    }
}
