// Merged lambdas of the setup steps' viewModels(): the factory. For the profileSetup back-stack entry (14, 16, 18, 21)
// the app's factory over the entry's default one (hiltNavGraphViewModels); otherwise (15, 17, 19, 20, 22) the owner's.
package pk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import factories.ViewModelFactories;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyOwnerFactoryProvider implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public LazyOwnerFactoryProvider(Fragment fragment, Lazy owner, int kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object o = owner.getValue();
        switch (kind) {
            case 14:
            case 16:
            case 18:
            case 21:
                return ViewModelFactories.forFragment(fragment, ((HasDefaultViewModelProviderFactory) o).getDefaultViewModelProviderFactory());
            default:
                return o instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) o).getDefaultViewModelProviderFactory()
                        : fragment.getDefaultViewModelProviderFactory();
        }
    }
}
