package androidx.compose.ui.node;

import java.util.Comparator;

import nu.veldezo.event_core.data.model.Participant;

/** Merged comparator lambdas; the case number selects the ordering. */
public final class SortComparator implements Comparator<Object> {
    public final int caseIndex;

    public SortComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (caseIndex) {
            case 15:
                // Participants by id, so the same set always comes out in the same order.
                return Long.compare(((Participant) a).id, ((Participant) b).id);
            default:
                throw new IllegalStateException("Unknown comparator " + caseIndex);
        }
    }
}
