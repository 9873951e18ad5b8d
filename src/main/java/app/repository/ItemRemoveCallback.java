// Merged callbacks (Function1): the case picks the body.
package app.repository;

import androidx.lifecycle.ViewModelKt;

import app.participants.jobs.ParticipantJobs;
import app.participants.jobs.RaceListAdapter;

import kotlin.jvm.functions.Function1;

import coroutines.CoroutineUtils;

import kotlin.Unit;

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;

public final class ItemRemoveCallback implements Function1<Object, Object> {
    public final int index;
    public final Object target;

    public ItemRemoveCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            case 16: {
                // A race was chosen: load its participants (-1 = all).
                FindParticipantsViewModel viewModel = (FindParticipantsViewModel) target;
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                        ParticipantJobs.findByRace(viewModel, (Long) value), 3);
                return Unit.INSTANCE;
            }
            case 17: {
                // A race row was tapped at this position.
                RaceListAdapter adapter = (RaceListAdapter) target;
                adapter.onItemClick.invoke(adapter.getItem((Integer) value));
                return Unit.INSTANCE;
            }
            case 18:
                // The search text changed: search again after the pause.
                ((SearchParticipantsViewModel) target).search((String) value, false);
                return Unit.INSTANCE;
            case 19:
                // A follower row's remove button was clicked at this position.
                ((followersview.FollowersAdapter) target).onRemoveClicked((Integer) value);
                return Unit.INSTANCE;
            case 23: {
                // The GPS step may go on once GPS is on and location is permitted.
                kotlin.Pair<?, ?> flags = (kotlin.Pair<?, ?>) value;
                return Boolean.TRUE.equals(flags.getFirst()) && Boolean.TRUE.equals(flags.getSecond());
            }
            case 24:
                // The avatar step can submit once an image was picked.
                return value != null;
            default:
                throw new IllegalStateException("ItemRemoveCallback: no case " + index);
        }
    }
}
