// Functions of the participant screens; the case picks the body.
package actions;

import databinding.FragmentFindParticipantsBinding;
import databinding.FragmentSearchParticipantsBinding;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Sport;

import tracking.RaceItem;

/**
 * A single Function1 whose index, fixed at construction, picks which body invoke runs on its
 * argument; cases 22 and 25 return Unit and case 23 returns a list.
 */
public final class ActionFactory implements Function1 {
    public final int index;

    public ActionFactory(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            case 22: {
                // The find screen's view is gone: its lists let go of the adapters.
                FragmentFindParticipantsBinding binding = (FragmentFindParticipantsBinding) value;
                binding.racesList.setAdapter(null);
                binding.participantsList.setAdapter(null);
                return Unit.INSTANCE;
            }
            case 23: {
                // The race filter: "all participants" (id -1) first, then the races, the chosen one selected.
                Pair pair = (Pair) value;
                // The pair's second value is the chosen race id as a boxed Long; a null there
                // throws on unboxing.
                long selected = (Long) pair.getSecond();
                List<Race> races = new ArrayList<>();
                // This entry is built fresh on each call with the current time, and it is selected
                // exactly when the chosen id is -1.
                races.add(new Race(-1L, "", ZonedDateTime.now(), 0.0, RaceState.BEFORE, Sport.UNKNOWN, "",
                        Collections.emptyMap(), null, false, Collections.emptyList(), null, PassingTriggerType.TIMELINE, 0.0));
                // The pair's first value is the race list; the races keep their order after the
                // leading entry.
                races.addAll((List<Race>) pair.getFirst());
                List<RaceItem> items = new ArrayList<>();
                for (Race race : races) {
                    // Each race whose id equals the chosen id is marked, so duplicate ids would
                    // mark several.
                    items.add(new RaceItem(race, race.id == selected));
                }
                return items;
            }
            // Does for the search screen's participant list what case 22 does for the find screen.
            case 25:
                ((FragmentSearchParticipantsBinding) value).participantsList.setAdapter(null);
                return Unit.INSTANCE;
            // Any other index fails when invoked, not at construction.
            default:
                throw new IllegalStateException("ActionFactory: no case " + index);
        }
    }
}
