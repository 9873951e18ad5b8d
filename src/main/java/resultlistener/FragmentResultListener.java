package resultlistener;

import android.os.Bundle;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;

/** Fragment results (kind 4: the setup wizard: a pin code was set, so the wizard goes on). */
public final class FragmentResultListener implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final ProfileSetupFragment fragment;

    public FragmentResultListener(int kind, ProfileSetupFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        fragment.getBinding().nextButton.performClick();
    }
}
