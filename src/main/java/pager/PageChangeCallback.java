/*
 * Keeps the setup wizard's page indicator and next button in step with the pager. Each selected
 * page moves the indicator to it, and the button reads finish on the last page and next elsewhere.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import bindings.FragmentProfileSetupBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;

/** Page changes of a pager (kind 5: the setup wizard: indicator selection and the next button's label). */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final ProfileSetupFragment fragment;

    public PageChangeCallback(int kind, ProfileSetupFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        FragmentProfileSetupBinding binding = fragment.getBinding();
        binding.pageIndicator.setSelection(position);
        // With no adapter yet, no page counts as last, so the label stays next.
        boolean last = fragment.adapter != null && position == fragment.adapter.getItemCount() - 1;
        binding.nextButton.setText(last ? R.string.general_finish : R.string.general_next);
    }
}
