// The callbacks of FindParticipantsFragment (Function1): the case picks the body.
package participantsui;

import androidx.navigation.fragment.NavHostFragment;

import app.participants.jobs.RaceClickListener;

import java.util.List;

import kotlin.Unit;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;

import scrolling.ScrollListener;

import tracking.RaceItem;

/**
 * Each index expects one kind of value: a race item, a refreshing flag, races, participants,
 * followed participants, or a participant to open. A value of another type fails the cast with
 * ClassCastException.
 */
public final class ParticipantsCallback implements RaceClickListener {
    public final FindParticipantsFragment fragment;
    public final int index;

    public ParticipantsCallback(FindParticipantsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            case 0:
                fragment.getViewModel().selectedRaceId.setValue(((RaceItem) value).race.id);
                break;
            case 1:
                // Boolean.TRUE.equals treats null, or any non-Boolean, as not refreshing.
                fragment.getBinding().swipeRefresh.setRefreshing(Boolean.TRUE.equals(value));
                break;
            case 2:
                fragment.racesAdapter.submitList((List) value);
                break;
            case 3:
                // A short list cannot be scrolled, so the next page is asked for once the rows are shown.
                fragment.participantsAdapter.submitList((List) value, () -> ScrollListener.loadNextPage(1, fragment));
                break;
            case 4:
                // Rows are marked by these participants' ids. A set equal to the current one
                // triggers no rebind.
                fragment.participantsAdapter.setFollowed((List<Participant>) value);
                break;
            case 5:
                NavHostFragment.findNavController(fragment).navigate(((Participant) value).toDetailAction());
                break;
            default:
                throw new IllegalStateException("ParticipantsCallback: no case " + index);
        }
        // Unit is returned for every handled case, as the Kotlin function type expects.
        return Unit.INSTANCE;
    }
}
