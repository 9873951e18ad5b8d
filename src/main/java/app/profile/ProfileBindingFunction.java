/*
 * Builds a FragmentProfileBinding from a root View by looking up three required children in a
 * fixed order and stops at the first one that is absent. A NullPointerException carrying the
 * missing view's resource name reports the failure. The single shared instance is exposed as a
 * function reference of arity 1 to code that wants a View-to-binding function.
 */
package app.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;
import databinding.FragmentProfileBinding;
import kotlin.jvm.functions.Function1;
import references.FunctionRef;
import androidx.viewbinding.ViewBindings;

public final class ProfileBindingFunction extends FunctionRef implements Function1 {

    /**
     * The shared instance is built with arity 1, the binding class, the name "bind" and its JVM
     * signature string; the final 0 is passed to FunctionRef as flags.
     */
    public static final ProfileBindingFunction bindFunction = new ProfileBindingFunction(1, FragmentProfileBinding.class, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentProfileBinding;", 0);

    @Override
    public final Object invoke(Object bindView) {
        View view = (View) bindView;
        AppGlobals.checkNotNullParameter("p0", view);
        // resId always holds the ID currently being probed, so the error names the first missing
        // child; for example, when the container is found but the progress bar is not, resId is
        // already loadingIndicator.
        int resId = R.id.fragmentContainer;

        // Probe fragment container
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
        if (fragmentContainerView != null) {
            resId = R.id.loadingIndicator;

            // Probe progress bar
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingIndicator);
            if (progressBar != null) {
                resId = R.id.loadingOverlay;

                // Probe loading overlay
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.loadingOverlay);
                if (frameLayout != null) {
                    // The root itself must be a FrameLayout or this cast throws
                    // ClassCastException; the fragment container is checked but not stored in the
                    // binding.
                    return new FragmentProfileBinding((FrameLayout) view, progressBar, frameLayout);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ProfileBindingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
