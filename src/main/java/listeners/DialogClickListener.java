// Dialog button listeners of screens; the kind picks the body.
package listeners;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.profile.ProfileFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 4:
                // The profile screen's logout, confirmed.
                ((ProfileFragment) target).getViewModel().logout();
                return;
            default:
                throw new IllegalStateException("case " + kind);
        }
    }
}
