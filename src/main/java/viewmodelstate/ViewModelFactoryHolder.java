package viewmodelstate;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The factory of a setup step's view model (kinds 8, 11, 12, 13): the fragment's own (Hilt) factory, whose
 * feature view models come from the app component, while store and extras come from the owner.
 */
public final class ViewModelFactoryHolder implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public ViewModelFactoryHolder(Fragment fragment, Lazy owner, int kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment.getDefaultViewModelProviderFactory();
    }
}
