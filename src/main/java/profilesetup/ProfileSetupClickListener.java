package profilesetup;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;

/** The setup wizard host's buttons: (0) back a step, or leave the wizard from the first; (1) next, submitting on the last page. */
public final class ProfileSetupClickListener implements View.OnClickListener {
    public final ProfileSetupFragment fragment;
    public final int kind;

    public ProfileSetupClickListener(ProfileSetupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int current = fragment.getBinding().viewPager.getCurrentItem();
        if (kind == 0) {
            if (current > 0) {
                fragment.getViewModel().setStep(current - 1);
            } else {
                NavHostFragment.findNavController(fragment).popBackStack();
            }
        } else if (fragment.adapter != null) {
            fragment.getViewModel().onNextClicked(current == fragment.adapter.getItemCount() - 1);
        }
    }
}
