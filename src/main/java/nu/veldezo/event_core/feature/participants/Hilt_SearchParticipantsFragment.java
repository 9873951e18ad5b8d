/*
 * Base for SearchParticipantsFragment that supplies its layout to BaseFragment and sets up Hilt
 * wiring. It lazily creates a ComponentManager, wraps the fragment's context and layout inflater
 * in FragmentContextWrapper, and passes default view model creation through DefaultFactories. Both
 * onAttach overloads set up the wrapped context before setting the injected flag, so the injection
 * block runs once per fragment instance. getContext and onGetLayoutInflater return the wrapped
 * context, so views inflated here see it rather than the host's context.
 */
package nu.veldezo.event_core.feature.participants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import fragments.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import hiltcontext.FragmentContextWrapper;
import hilt.ComponentManager;

import participantsui.SearchParticipantsEntryPoint;

import viewmodelfactories.DefaultFactories;

import contextfix.ContextUtils;

public abstract class Hilt_SearchParticipantsFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created once in initializeComponentContext and kept; onAttach(Activity) compares its
     * activity with the one being attached.
     */
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Declared volatile so the unlocked null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach and never reset, so the injection block is skipped on every later
     * attach.
     */
    public boolean injected = false;

    public Hilt_SearchParticipantsFragment() {
        super(R.layout.fragment_search_participants);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper context = this.componentContext;
        // The first attach passes since componentContext is still null; attaching later to another
        // activity throws IllegalStateException here.
        Preconditions.checkState(context == null || ComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SearchParticipantsEntryPoint entryPoint = (SearchParticipantsEntryPoint) generatedComponent();
            SearchParticipantsFragment fragment = (SearchParticipantsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SearchParticipantsEntryPoint entryPoint = (SearchParticipantsEntryPoint) generatedComponent();
            SearchParticipantsFragment fragment = (SearchParticipantsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so views inflated for this fragment
        // receive that wrapper.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        // Only creation of the manager is locked; each call then delegates to it.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultFactories wraps the superclass factory, so default view model creation for this
        // fragment goes through that wrapper.
        return DefaultFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs its body at most once; the disable flag comes from the unwrapped context at that
        // point and is kept from then on.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no underlying context this returns null, unless the fix is disabled, in which case
        // the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
