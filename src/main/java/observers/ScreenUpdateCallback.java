package observers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The screens' merged observer callback; the index picks the screen's case. */
public final class ScreenUpdateCallback implements Function1<Object, Unit> {
    public final int index;
    public final Object target;

    public ScreenUpdateCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (index) {
            case 5:
                // The event was changed: the participant list of the find screen is loaded again.
                ((nu.veldezo.event_core.feature.participants.FindParticipantsFragment) target).getViewModel().refresh();
                return Unit.INSTANCE;
            case 6: {
                // The event was changed: the search screen searches its text again.
                nu.veldezo.event_core.feature.participants.SearchParticipantsFragment search =
                        (nu.veldezo.event_core.feature.participants.SearchParticipantsFragment) target;
                search.getViewModel().search(search.getBinding().searchBar.getText().toString(), true);
                return Unit.INSTANCE;
            }
            case 8:
                // The start number is connected: the setup's start-number step is done.
                profile.setup.image.StartNumberClickListener.connected((nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment) target);
                return Unit.INSTANCE;
            case 7: {
                // The profile is known: the setup wizard's pages are built once and shown at the current step.
                nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment setup = (nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment) target;
                bindings.FragmentProfileSetupBinding binding = setup.getBinding();
                if (binding.viewPager.getAdapter() == null) {
                    setup.adapter = new profilesetup.ProfileSetupAdapter(setup, (nu.veldezo.event_core.data.model.Profile) value);
                    binding.viewPager.setAdapter(setup.adapter);
                    binding.pageIndicator.setCount(setup.adapter.getItemCount());
                    Integer step = (Integer) setup.getViewModel().step.getValue();
                    binding.viewPager.setCurrentItem(step == null ? 0 : step, false);
                }
                return Unit.INSTANCE;
            }
            case 9:
                // The start number is connected (the new profile is cached, so the app follows it): the sheet closes.
                ((nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment) target).dismiss();
                return Unit.INSTANCE;
            case 11:
                // The event was changed: the search rankings screen (of a race of the old event) closes.
                ((androidx.navigation.NavController) ((nu.veldezo.event_core.feature.ranking.SearchRankingFragment) target).navigation.getValue()).navigateUp();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ScreenUpdateCallback: no case " + index);
        }
    }
}
