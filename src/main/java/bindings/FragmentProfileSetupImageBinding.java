/*
 * Holds the image step of profile setup: the title, avatar, hint, loader, and back and select
 * buttons, each found once by id under the root passed to bind.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of layout fragment_profile_setup_image. */
public final class FragmentProfileSetupImageBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final ImageView avatar;
    public final TextView hint;
    public final ProgressBar loader;
    public final EventButton backButton;
    public final EventButton selectButton;

    /**
     * The constructor is private, so bind is the single entry point. Each lookup searches
     * rootView, including rootView itself, and stores null where an id is absent.
     */
    private FragmentProfileSetupImageBinding(View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.titleText);
        this.avatar = rootView.findViewById(R.id.avatar);
        this.hint = rootView.findViewById(R.id.hint);
        this.loader = rootView.findViewById(R.id.loader);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.selectButton = rootView.findViewById(R.id.selectButton);
    }

    public static FragmentProfileSetupImageBinding bind(View root) {
        return new FragmentProfileSetupImageBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
