// The producers of the ranking screens: the fragment itself (0, 2) or its arguments (1).
package ranking;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProducer implements Function0<Object> {
    public final int index;
    public final Fragment fragment;

    public FragmentProducer(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return index == 1 ? fragment.requireArguments() : fragment;
    }
}
