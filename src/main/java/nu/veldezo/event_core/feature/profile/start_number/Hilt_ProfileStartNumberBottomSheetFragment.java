/*
 * Fragment base for the start-number bottom sheet that connects it to a dependency-injection
 * component and inflates the fragment_profile_start_number_bottom_sheet layout. A single
 * ComponentManager is created lazily under double-checked locking, and generatedComponent hands
 * its component out. The fragment's context and layout inflater are both wrapped in
 * ComponentContextWrapper, so views and getContext callers see the component. Both onAttach
 * overloads build that wrapper after super.onAttach, because it needs the attached base context,
 * and the injected flag runs the injection step only once. View models are created through a
 * factory from ViewModelFactories that wraps the default one.
 */
package nu.veldezo.event_core.feature.profile.start_number;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.GeneratedComponentManager;

import factories.ViewModelFactories;

import dagger.hilt.internal.Preconditions;

import hilt.ComponentContextWrapper;
import hilt.ComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import startnumber.ProfileStartNumberInjector;

import contextfix.ContextFlags;

public abstract class Hilt_ProfileStartNumberBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * volatile, so the unlocked null check in generatedComponent sees a fully published reference.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by whichever onAttach overload runs first, so a later attach skips the injection step.
     */
    public boolean injected = false;

    public Hilt_ProfileStartNumberBottomSheetFragment() {
        super(R.layout.fragment_profile_start_number_bottom_sheet);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContext = this.componentContext;
        // When a wrapper already exists, it must belong to the same activity. Attaching to a
        // different activity fails the check instead of silently reusing a wrapper tied to the old
        // one.
        Preconditions.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Called after super.onAttach, so super.getContext() is already the newly attached context
        // when the wrapper is built.
        initComponentContext();
        if (!injected) {
            injected = true;
            ProfileStartNumberInjector injector = (ProfileStartNumberInjector) generatedComponent();
            ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ProfileStartNumberInjector injector = (ProfileStartNumberInjector) generatedComponent();
            ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-aware wrapper, so every view inflated for this
        // fragment gets that context, not the plain one.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            Object componentLock;
            componentLock = this.componentLock;
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as a fallback, so view models are created through the
        // component where possible.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built only on first need. disableGetContextFix records the ContextFixes result that getContext
     * consults.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ComponentContextWrapper(context, this);
            // The flag is read from the same base context that was just wrapped, and getContext
            // checks it on later calls.
            disableGetContextFix = ContextFlags.isFixDisabled(super.getContext());
        }
    }

    public ComponentContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so this returns null unless disableGetContextFix is
        // set. Otherwise it always returns the wrapper, never the base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
