/*
 * Keeps the profile screen's frame root, with its loading overlay and progress bar, exactly as the
 * caller passes them in; getRoot returns that frame unchanged.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_profile; bound by app.profile.ProfileBindingFunction. */
public final class FragmentProfileBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar loadingIndicator;
    public final FrameLayout loadingOverlay;

    /**
     * Stores its arguments as given, nulls included.
     */
    public FragmentProfileBinding(FrameLayout rootView, ProgressBar loadingIndicator, FrameLayout loadingOverlay) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
