/*
 * Reads the required participantId and raceId from the SavedStateHandle and rejects a missing key
 * or null value with IllegalArgumentException. It exposes profile, race and participant as
 * LiveData built from repository streams, with only the profile stream passing through an error
 * catcher. It then launches three coroutines in viewModelScope that load the participant and race
 * and observe the profile. Those coroutines are cancelled when the view model is cleared.
 */
package nu.veldezo.event_core.feature.plus.compare;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import collectors.ProfileFlowCollector;

import common.AppGlobals;

import compare.LoadParticipantJob;
import compare.LoadRaceJob;
import compare.ObserveProfileJob;

import coroutines.CoroutineUtils;

import flows.MapBuilders;

import java.util.Set;

import app.repository.CheckpointRepository;
import app.repository.ProfileRepository;
import app.repository.RaceRepository;

import androidx.lifecycle.ViewModel;

public final class CompareViewModel extends ViewModel {
    public final CheckpointRepository participantsRepository;
    public final RaceRepository raceRepository;
    public final LiveData profile;
    public final LiveData race;
    public final LiveData participant;

    public CompareViewModel(SavedStateHandle handle, ProfileRepository profileRepository, CheckpointRepository participantsRepository, RaceRepository raceRepository) {
        AppGlobals.checkNotNullParameter("handle", handle);
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        AppGlobals.checkNotNullParameter("participantsRepository", participantsRepository);
        AppGlobals.checkNotNullParameter("raceRepository", raceRepository);

        this.participantsRepository = participantsRepository;
        this.raceRepository = raceRepository;
        // Keys are checked before get so a missing key and a stored null produce different
        // messages.
        final Set keys = handle.keys();

        final boolean hasParticipantId = keys.contains("participantId");
        final Long participantIdValue;

        if (hasParticipantId) {
            // The stored value is cast to Long; a value of any other type throws
            // ClassCastException here.
            participantIdValue = (Long) handle.get("participantId");
            if (participantIdValue == null) {
                throw new IllegalArgumentException("Argument \"participantId\" of type long does not support null values");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue");
        }

        final boolean hasRaceId = keys.contains("raceId");
        final Long raceIdValue;
        if (hasRaceId) {
            raceIdValue = (Long) handle.get("raceId");
            if (raceIdValue == null) {
                throw new IllegalArgumentException("Argument \"raceId\" of type long does not support null values");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
        }

        // Unboxing cannot throw because both null cases were rejected above.
        final long participantId = participantIdValue;
        final long raceId = raceIdValue;

        // The profile stream is transformed by ProfileFlowCollector and wrapped by catchErrors
        // before becoming LiveData; race and participant are converted directly.
        profile = MapBuilders.asLiveData(MapBuilders.catchErrors(MapBuilders.transform(MapBuilders.asFlow(profileRepository.observeProfile()), new ProfileFlowCollector(null, this, 4))));
        race = MapBuilders.asLiveData(MapBuilders.asFlow(raceRepository.getRace(raceId)));
        participant = MapBuilders.asLiveData(MapBuilders.asFlow(participantsRepository.getParticipant(participantId)));
        // Runs in viewModelScope, so this job and the two below stop when the view model is
        // cleared.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadParticipantJob(this, participantId, null), 3);
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadRaceJob(this, raceId, null), 3);
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new ObserveProfileJob(this, null), 3);
    }
}
