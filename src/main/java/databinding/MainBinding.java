/*
 * Creates and binds the main activity layout. inflate builds the view tree without a parent, and
 * bind wraps it. The private constructor then finds the bottom navigation, tracking button, fab,
 * overlay and navigation host under the constraint-layout root. Use inflate when creating the
 * content, or bind when the tree already exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylaps.eventapp.quadcitiesmarathon.R;

/** View binding of layout activity_main. */
public final class MainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNav;
    public final FrameLayout trackingButton;
    public final View bottomBackground;
    public final FloatingActionButton fab;
    public final View loadingOverlay;
    public final FragmentContainerView eventNavHost;

    private MainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.bottomNav = rootView.findViewById(R.id.bottom_nav);
        this.trackingButton = rootView.findViewById(R.id.tracking_button);
        this.bottomBackground = rootView.findViewById(R.id.bottom_background);
        this.fab = rootView.findViewById(R.id.fab);
        this.loadingOverlay = rootView.findViewById(R.id.loading_overlay);
        this.eventNavHost = rootView.findViewById(R.id.event_nav_host);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the layout root's own layout parameters; the
        // container the root is later added to supplies them.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainBinding bind(View root) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new MainBinding((ConstraintLayout) root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
