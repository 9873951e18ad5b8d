package viewmodelstate;

import kotlin.jvm.functions.Function1;

/** Maps the avatar step's picked image to its view states: 5 title and 6 button show "picked", 7 the hint shows "none yet". */
public final class StateMapper implements Function1<Object, Object> {
    public final int index;

    public StateMapper(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object imageUri) {
        switch (index) {
            case 5:
            case 6:
                return imageUri != null;
            case 7:
                return imageUri == null;
            default:
                throw new IllegalStateException("StateMapper: no case " + index);
        }
    }
}
