/*
 * Connects the ranking list fragment to Hilt. The first onAttach call creates a
 * ComponentContextWrapper around the host context, asks the lazily built ComponentManager for the
 * component and sets injected, so later attaches skip both steps. That wrapper is then returned by
 * getContext and used for inflating views. Default view model creation goes through
 * ViewModelFactories.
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

import fragments.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import rankings.RankingListInjector;

import contextfix.ContextUtils;

import factories.ViewModelFactories;

public abstract class Hilt_RankingListFragment extends BaseFragment
  implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentContext;
    /**
     * Volatile pairs with the lock in generatedComponent, so a manager created on one thread is
     * visible to others without locking.
     */
    public volatile ComponentManager componentManager;
    /**
     * Set false in the constructor and flipped on the first attach, so the two onAttach overloads
     * cannot both inject.
     */
    public boolean injected;
    public boolean disableGetContextFix;


    public Hilt_RankingListFragment() {
        super(R.layout.fragment_ranking_list);
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // False only when a wrapper already exists for another activity, meaning the fragment was
        // kept across a host change; checkState then throws.
        boolean contextMatches = this.componentContext == null || ComponentManager.findActivity(this.componentContext) == activity;
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // Only the component type is checked; there are no members to inject.
            RankingListInjector rankingListInjector = (RankingListInjector) this.generatedComponent();
            RankingListFragment rankingListFragment = (RankingListFragment) this;
            rankingListInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same one-time setup as the Activity overload, but without the same-activity check;
        // whichever overload runs first does the work.
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            RankingListInjector rankingListInjector = (RankingListInjector) this.generatedComponent();
            RankingListFragment rankingListFragment = (RankingListFragment) this;
            rankingListInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every view inflated for this fragment gets a clone of the inflater whose context is a
        // wrapper over the inflater and this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock means generatedComponent creates only one
            // ComponentManager per fragment.
            Object lock = this.componentLock;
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
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new ComponentContextWrapper(baseContext, this);
            // The flag is computed only when the wrapper is first built, from the same base
            // context.
            this.disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null. With the flag false this returns
        // null; with it true, the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }
}
