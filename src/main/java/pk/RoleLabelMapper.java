package pk;

import kotlin.jvm.functions.Function1;
import nu.veldezo.event_core.data.model.ProfileRole;

/** Maps the role picked in the profile setup (case 8) to the label shown under the toggles. */
public final class RoleLabelMapper implements Function1<Object, Object> {
    public final int index;

    public RoleLabelMapper(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object role) {
        if (index != 8) throw new IllegalStateException("RoleLabelMapper: no case " + index);
        String name = ((ProfileRole) role).name().toLowerCase(java.util.Locale.ROOT).replace('_', ' ');
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
