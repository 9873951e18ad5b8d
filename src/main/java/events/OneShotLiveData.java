package events;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * One-shot event LiveData: every observer gets each value set after it subscribed exactly once, and
 * never a value again on re-subscription.
 */
public class OneShotLiveData<T> extends MutableLiveData<T> {
    private int version = 0;

    public OneShotLiveData(int flags) {
        super();
    }

    public OneShotLiveData() {
        super();
    }

    public final void post(T value) {
        postValue(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int[] seen = {version};
        super.observe(owner, value -> {
            if (version > seen[0]) {
                seen[0] = version;
                observer.onChanged(value);
            }
        });
    }
}
