// Merged dialog button lambdas (case 7: the selfie action sheet's removal, confirmed).
package listeners;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.selfie_action.ZenmeVexBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel;

import zenmevex.SelfieState;

public final class ClickListenerDispatcher implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final Object receiver;

    public ClickListenerDispatcher(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only case 7 is handled, and the pressed button is not checked, so any button wired to
        // this listener removes the selfie.
        switch (caseIndex) {
            case 7: {
                // The receiver must be the action sheet; its view model removes the selfie by the
                // image URL held in the sheet's args.
                ZenmeVexBottomSheetFragment sheet = (ZenmeVexBottomSheetFragment) receiver;
                ((ZenmeVexViewModel) sheet.viewModel.getValue()).remove(((SelfieState) sheet.args.getValue()).imageUrl);
                // The sheet closes as soon as remove returns.
                sheet.dismiss();
                return;
            }
            default:
                throw new IllegalStateException("case " + caseIndex);
        }
    }
}
