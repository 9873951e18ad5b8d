/*
 * Base class for FollowingFragment that provides a Hilt component, a wrapped Context and a
 * ViewModel factory. inject() builds the FragmentContextWrapper once, from whichever of getContext
 * or the onAttach overloads calls it first. Inflaters returned by onGetLayoutInflater are cloned
 * onto a new wrapper. The component is created lazily under componentLock, and onAttach looks it
 * up at most once per instance.
 */
package nu.veldezo.event_core.feature.following;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import components.FragmentComponents;
import hiltcontext.FragmentContextWrapper;

import contextfix.ContextFlags;

import factories.ViewModelFactories;

import followingview.FollowingFragmentInjector;

import fragments.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FollowingFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked check in generatedComponent sees a fully constructed instance
     * written by another thread.
     */
    public volatile FragmentComponents componentManager;

    /**
     * Set on first attach and never reset, so the lookup is skipped when both onAttach overloads
     * run or the fragment attaches again.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();


    public Hilt_FollowingFragment() {
        super(R.layout.fragment_following);
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no base context, unless the flag captured in inject()
        // disables this check. In that case any wrapper built earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }

    public boolean disableGetContextFix;

    public FragmentContextWrapper componentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // Fails if a wrapper exists whose activity differs from the one now passed in, so an
        // instance cannot be reattached to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponents.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // inject runs after super.onAttach.
        inject();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            FollowingFragmentInjector injector = (FollowingFragmentInjector) generatedComponent();
            FollowingFragment fragment = (FollowingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            FollowingFragmentInjector injector = (FollowingFragmentInjector) generatedComponent();
            FollowingFragment fragment = (FollowingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so two threads that both saw null create only one
                // FragmentComponents.
                if (componentManager == null) {
                    componentManager = new FragmentComponents(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Builds both the wrapper and the flag from the base context seen at the first call;
        // neither is rebuilt later.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextFlags.isFixDisabled(super.getContext());
        }
    }
}
