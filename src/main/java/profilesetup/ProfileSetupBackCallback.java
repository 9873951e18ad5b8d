package profilesetup;

import androidx.activity.OnBackPressedCallback;

/** Swallows system back while the setup wizard is shown: the wizard's own back button moves between steps. */
public final class ProfileSetupBackCallback extends OnBackPressedCallback {
    public ProfileSetupBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
