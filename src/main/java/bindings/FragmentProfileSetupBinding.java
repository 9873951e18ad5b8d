/*
 * Holds the profile setup screen's pager, page indicator, and back and next buttons, each found
 * once by id under the root. bind wraps a view and getRoot gives it back.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mylaps.eventapp.quadcitiesmarathon.R;
import com.rd.PageIndicatorView;

import nu.veldezo.event_core.components.EventButton;

/** View binding of layout fragment_profile_setup. */
public final class FragmentProfileSetupBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 viewPager;
    public final PageIndicatorView pageIndicator;
    public final EventButton backButton;
    public final EventButton nextButton;

    private FragmentProfileSetupBinding(View rootView) {
        this.rootView = rootView;
        // Each field is looked up once here and then kept, so a view swapped in later under the
        // root is not seen by this binding.
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.pageIndicator = rootView.findViewById(R.id.pageIndicator);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    public static FragmentProfileSetupBinding bind(View root) {
        return new FragmentProfileSetupBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
