/*
 * A zero-argument function whose result depends on the kind fixed at construction: the wrapped
 * fragment, that fragment's arguments bundle, a view-model factory or a view-model store. invoke
 * dispatches on kind to return the fragment directly or to call one of three helpers. The factory
 * and store helpers pass the fragment, with a label string, to FragmentViewModels. Nothing is
 * computed until invoke runs, so each call reads the fragment's state at that moment. One instance
 * always yields the same category of value, because kind is final.
 */
package app.profile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.fragment.app.Fragment;
import fragments.FragmentViewModels;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself, its arguments or its activity's view-model parts, chosen by kind
public final class LazyFragmentProvider extends Lambda implements Function0 {

    /**
     * Selects what invoke returns: for example 1 gives the fragment, 0 a factory, 2 a store and 12
     * the arguments; any value outside 0 to 28, such as 29 or -1, reaches the default branch and
     * returns the arguments.
     */
    public final int kind;

    public final Fragment fragment;

    public LazyFragmentProvider(int kind, Fragment fragment) {
        // Passing 0 to the Lambda base matches the no-argument Function0 contract.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Reads the arguments when called, not when constructed, so a bundle set on the fragment later
     * is still seen; a null bundle throws IllegalStateException with the fragment in the message.
     */
    public final Bundle requireArguments() {
        Fragment fragment = this.fragment;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(helpers.OutlinedCalls.concat("Fragment ", fragment, " has null arguments"));
    }

    @Override
    public final Object invoke() {
        // Factory kinds are 0, 3, 6, 16, 25 and 28; store kinds are 2, 5, 15, 24 and 27; argument
        // kinds are 12, 17, 21 and the default; the remaining listed kinds return the fragment
        // itself.
        switch (this.kind) {
            case 0:
                return defaultViewModelFactory();
            case 1:
                return this.fragment;
            case 2:
                return viewModelStore();
            case 3:
                return defaultViewModelFactory();
            case 4:
                return this.fragment;
            case 5:
                return viewModelStore();
            case 6:
                return defaultViewModelFactory();
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return this.fragment;
            case 12:
                return requireArguments();
            case 13:
            case 14:
                return this.fragment;
            case 15:
                return viewModelStore();
            case 16:
                return defaultViewModelFactory();
            case 17:
                return requireArguments();
            case 18:
            case 19:
            case 20:
                return this.fragment;
            case 21:
                return requireArguments();
            case 22:
            case 23:
                return this.fragment;
            case 24:
                return viewModelStore();
            case 25:
                return defaultViewModelFactory();
            case 26:
                return this.fragment;
            case 27:
                return viewModelStore();
            case 28:
                return defaultViewModelFactory();
            default:
                return requireArguments();
        }
    }

    /**
     * Every branch makes the same call with the same label, so the factory depends only on the
     * fragment and not on kind; kind 28 reaches the default branch with the same outcome.
     */
    public final ViewModelProvider.Factory defaultViewModelFactory() {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                return FragmentViewModels.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 3:
                return FragmentViewModels.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 6:
                return FragmentViewModels.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 16:
                return FragmentViewModels.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 25:
                return FragmentViewModels.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            default:
                return FragmentViewModels.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
        }
    }

    /**
     * As with the factory, each branch is the same call, so kind 27, which has no case here, gets
     * the same store as kind 2.
     */
    public final ViewModelStore viewModelStore() {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 2:
                return FragmentViewModels.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
            case 5:
                return FragmentViewModels.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
            case 15:
                return FragmentViewModels.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
            case 24:
                return FragmentViewModels.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
            default:
                return FragmentViewModels.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
        }
    }
}
