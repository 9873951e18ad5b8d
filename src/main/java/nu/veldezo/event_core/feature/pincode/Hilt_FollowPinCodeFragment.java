/*
 * Base for FollowPinCodeFragment that supplies the fragment_follow_pin_code layout and ties the
 * fragment to a Hilt component. On attach it wraps the host context in a ComponentContextWrapper,
 * then fetches the generated component as FollowPinCodeEntryPoint once. The component manager is
 * built lazily under a lock. Layout inflaters are cloned into the wrapped context, and the default
 * view model factory is wrapped for Hilt. getContext hands out the wrapper rather than the raw
 * host context.
 */
package nu.veldezo.event_core.feature.pincode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.GeneratedComponentManager;

import contextfix.ContextUtils;

import dagger.hilt.internal.Preconditions;

import fragments.BaseFragment;

import hilt.ComponentContextWrapper;
import hilt.ComponentManager;

import hiltfactories.HiltFragmentExtensions;

import pincode.FollowPinCodeEntryPoint;

public abstract class Hilt_FollowPinCodeFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully built manager written
     * by another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the entry-point lookup so it runs once even if both onAttach overloads are called.
     */
    public boolean injected = false;

    public Hilt_FollowPinCodeFragment() {
        super(R.layout.fragment_follow_pin_code);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.componentContext;
        // The first attach always passes because componentContext is still null; a later attach
        // must come from the same activity or checkState throws.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FollowPinCodeEntryPoint pinCodeEntryPoint = (FollowPinCodeEntryPoint) generatedComponent();
            FollowPinCodeFragment fragment = (FollowPinCodeFragment) this;
            pinCodeEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            FollowPinCodeEntryPoint pinCodeEntryPoint = (FollowPinCodeEntryPoint) generatedComponent();
            FollowPinCodeFragment fragment = (FollowPinCodeFragment) this;
            pinCodeEntryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives views the component-aware context instead of
        // the plain host context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once set, the manager is read without the lock; the inner check
        // keeps two racing threads from both creating one.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models requested through the default factory can be
        // built by Hilt.
        return HiltFragmentExtensions.createFragmentLifecycleDefault(this, super.getDefaultViewModelProviderFactory());
    }

    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;

    public final void injectIfNeeded() {
        // Builds the wrapper only once; later calls from onAttach or getContext leave it
        // unchanged.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            // Records whether the app turned the getContext fix off.
            this.disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context it returns null unless the fix is disabled, in which case it falls
        // through and returns the stored wrapper even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }
}
