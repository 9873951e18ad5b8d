/*
 * Base for FindParticipantsFragment that supplies its layout to BaseFragment and sets up Hilt
 * wiring. It lazily builds a ComponentManager, wraps the fragment's context and layout inflater in
 * FragmentContextWrapper, and routes the default view model factory through DefaultFactories.
 * Either onAttach overload prepares the wrapped context and then sets the injected flag, so the
 * injection block runs once per instance. getContext and onGetLayoutInflater both hand out the
 * wrapped context, so views inflated for this fragment see it rather than the host's context.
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

import participantsui.FindParticipantsEntryPoint;

import viewmodelfactories.DefaultFactories;

import contextfix.ContextUtils;

public abstract class Hilt_FindParticipantsFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once by initializeComponentContext and reused; onAttach(Activity) checks that a later
     * attach goes to the activity behind this wrapper.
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
     * Set on the first attach and never cleared, so later attaches skip the injection block.
     */
    public boolean injected = false;

    public Hilt_FindParticipantsFragment() {
        super(R.layout.fragment_find_participants);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper context = this.componentContext;
        // The first attach passes because componentContext is still null; a later attach to a
        // different activity fails here with IllegalStateException.
        Preconditions.checkState(context == null || ComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FindParticipantsEntryPoint entryPoint = (FindParticipantsEntryPoint) generatedComponent();
            FindParticipantsFragment fragment = (FindParticipantsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FindParticipantsEntryPoint entryPoint = (FindParticipantsEntryPoint) generatedComponent();
            FindParticipantsFragment fragment = (FindParticipantsFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a FragmentContextWrapper gives inflated views the wrapped
        // context instead of the inflater's own.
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
        // Only the manager's creation is guarded by the lock; every call then delegates to the
        // manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with DefaultFactories, so default view model creation for
        // this fragment goes through that wrapper.
        return DefaultFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The body runs at most once; the disable flag is read from the unwrapped context at that
        // moment and kept afterwards.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment has no context, this returns null unless the fix is disabled, in which
        // case the cached wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
