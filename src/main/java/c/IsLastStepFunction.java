// Merged lambdas (25 privacy, 26 role, 27 start number): whether the step is the wizard's last page.
package c;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class IsLastStepFunction implements Function0<Boolean> {
    public final int kind;
    public final Fragment fragment;

    public IsLastStepFunction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke() {
        return fragment.requireArguments().getBoolean("extra_is_last_page");
    }
}
