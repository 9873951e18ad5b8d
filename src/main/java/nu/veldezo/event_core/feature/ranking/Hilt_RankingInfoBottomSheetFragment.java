/*
 * Attaches the ranking info bottom sheet to Hilt. On the first attach it wraps the host context in
 * a ComponentContextWrapper, fetches the fragment's component and marks injection as done. After
 * that, getContext and layout inflation both hand out that wrapper. The component manager behind
 * generatedComponent is created lazily under a lock and reused for every later call, and view
 * models default to the factory built by ViewModelFactories.
 */
package nu.veldezo.event_core.feature.ranking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import hilt.ComponentContextWrapper;
import hilt.ComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import rankings.RankingInfoBottomSheetInjector;

import contextfix.ContextUtils;

import factories.ViewModelFactories;

public abstract class Hilt_RankingInfoBottomSheetFragment
    extends EventBaseBottomSheetFragment
    implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile ComponentManager componentManager;
    public ComponentContextWrapper componentContext;
    /**
     * Stays false until initContext reads it; getContext uses it to decide whether to return null
     * when the fragment has no base context.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Limits the injection block to one run, even though both onAttach overloads can execute
     * during a single attach.
     */
    public boolean injected = false;


    public Hilt_RankingInfoBottomSheetFragment() {
        super(R.layout.fragment_ranking_info_bottom_sheet);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is never cleared, so a reattach to a different activity would keep the
        // old activity's wrapper; this check fails instead.
        Preconditions.checkState(this.componentContext == null || ComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // Only the component type is checked; there are no members to inject.
            RankingInfoBottomSheetInjector rankingInfoBottomSheetInjector = (RankingInfoBottomSheetInjector) generatedComponent();
            RankingInfoBottomSheetFragment rankingInfoBottomSheetFragment = (RankingInfoBottomSheetFragment) this;
            rankingInfoBottomSheetInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            RankingInfoBottomSheetInjector rankingInfoBottomSheetInjector = (RankingInfoBottomSheetInjector) generatedComponent();
            RankingInfoBottomSheetFragment rankingInfoBottomSheetFragment = (RankingInfoBottomSheetFragment) this;
            rankingInfoBottomSheetInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once a manager exists, and the
        // inner one stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Built once per fragment instance; later attaches reuse the first wrapper and flag.
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new ComponentContextWrapper(baseContext, this);
            this.disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the flag is set. With the flag set, a wrapper is
        // returned even without a base context, and one is built over null if none exists yet.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }
}
