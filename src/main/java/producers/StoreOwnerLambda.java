// The producers of fragment-ktx viewModels() / navArgs(): the fragment as owner, or its arguments.
package producers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind picks the result: 17 and 19 give the fragment's arguments Bundle, 18 and 20 give the
 * fragment itself, and any other kind throws.
 */
public final class StoreOwnerLambda implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public StoreOwnerLambda(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 17:
            case 19:
                // Arguments are read at call time, so they must be set before the first read. Null
                // throws instead of yielding an empty Bundle.
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            case 18:
            case 20:
                // The fragment itself serves as the owner for these kinds.
                return fragment;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
