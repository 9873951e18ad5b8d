// A mediator's source callback: a source value becomes the mediator's value.
package livedata;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediatorUpdater implements Function1<Object, Unit> {
    public final MediatorLiveData mediator;
    public final int index;

    public MediatorUpdater(MediatorLiveData mediator, int index) {
        this.mediator = mediator;
        this.index = index;
    }

    @Override
    public Unit invoke(Object value) {
        mediator.setValue(value);
        return Unit.INSTANCE;
    }
}
