package profile.setup.image;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Whether a setup step is the wizard's last page (argument "extra_is_last_page"; kind 0: notifications step). */
public final class IsLastStepProvider implements Function0<Boolean> {
    public final Fragment fragment;
    public final int kind;

    public IsLastStepProvider(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return fragment.requireArguments().getBoolean("extra_is_last_page");
    }
}
