/*
 * Base class for FollowersFragment that supplies a Hilt component, a wrapped Context and a
 * ViewModel factory. inject() builds the FragmentContextWrapper once, from whichever of getContext
 * or the two onAttach overloads runs first. onGetLayoutInflater clones the inflater so that
 * inflated views also get a wrapper. The component is created lazily under a lock, and onAttach
 * looks it up at most once per instance.
 */
package nu.veldezo.event_core.feature.followers;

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

import followersview.FollowersFragmentInjector;

import fragments.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FollowersFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built instance
     * published by another thread.
     */
    public volatile FragmentComponents componentManager;

    /**
     * Set on the first attach and never cleared, so the component lookup is not repeated if both
     * onAttach overloads run or the fragment attaches again.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();


    public Hilt_FollowersFragment() {
        super(R.layout.fragment_followers);
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no base context, unless the flag read in inject() turns this
        // check off. With the flag set, a wrapper already built is still returned.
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
        // Fails if a wrapper exists and the activity found from it differs from the new one, so an
        // instance cannot be reattached to another activity.
        Preconditions.checkState(wrapper == null || FragmentComponents.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // inject runs after super.onAttach.
        inject();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            FollowersFragmentInjector injector = (FollowersFragmentInjector) generatedComponent();
            FollowersFragment fragment = (FollowersFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            FollowersFragmentInjector injector = (FollowersFragmentInjector) generatedComponent();
            FollowersFragment fragment = (FollowersFragment) this;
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
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a FragmentComponents.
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
        // Runs its body only once. The wrapper and the flag both come from the base context at
        // that first call and are never rebuilt.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextFlags.isFixDisabled(super.getContext());
        }
    }
}
