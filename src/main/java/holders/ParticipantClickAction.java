// A row's click, handing its participant to the holder's click handler.
package holders;

import app.participants.jobs.ComposeItemViewHolder;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import lists.ItemViewHolder;

import nu.veldezo.event_core.data.model.Participant;

import rankings.RankingViewHolder;

/**
 * The participant is fixed at construction, so invoke always reports the participant captured
 * then, whatever the holder shows later.
 */
public final class ParticipantClickAction implements Function0 {
    public final ItemViewHolder holder;
    public final int index;
    public final Participant participant;

    public ParticipantClickAction(ItemViewHolder holder, int index, Participant participant) {
        this.holder = holder;
        this.index = index;
        this.participant = participant;
    }

    @Override
    public Object invoke() {
        // index picks the holder's concrete type: 2 casts to ComposeItemViewHolder and 5 to
        // RankingViewHolder. A holder of the wrong type throws ClassCastException, and any other
        // index throws IllegalStateException.
        switch (index) {
            case 2:
                ((ComposeItemViewHolder) holder).onItemClick.invoke(participant);
                return Unit.INSTANCE;
            case 5:
                ((RankingViewHolder) holder).onItemClick.invoke(participant);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ParticipantClickAction: no case " + index);
        }
    }
}
