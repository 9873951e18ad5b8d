package listeners;

import android.view.View;

import app.event.EventButtonBinder;

/** Clicks of a row's button (kind 9: an event button row runs its router). */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final EventButtonBinder binder;

    public ClickHandler(int kind, EventButtonBinder binder) {
        this.kind = kind;
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.router.invoke();
    }
}
