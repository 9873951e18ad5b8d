// Merged view click lambdas (case 13: the notifications empty state's button runs the holder's callback).
package listeners;

import android.view.View;

import app.ui.feature.NotificationsEmptyHolder;

public final class ClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Object receiver;

    public ClickDispatcher(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        // Only case 13 is handled: the receiver must be a NotificationsEmptyHolder, whose
        // onButtonClick runs on every click, and the clicked view is ignored; any other case
        // throws, but only when clicked.
        switch (caseIndex) {
            case 13:
                ((NotificationsEmptyHolder) receiver).onButtonClick.invoke();
                return;
            default:
                throw new IllegalStateException("case " + caseIndex);
        }
    }
}
