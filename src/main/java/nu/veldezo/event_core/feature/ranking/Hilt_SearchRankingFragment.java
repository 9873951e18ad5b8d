/*
 * Sets up Hilt support for the ranking search fragment. Its first attach builds a
 * ComponentContextWrapper, obtains the component through a lazily created ComponentManager and
 * records that injection ran. Afterwards getContext and the layout inflater both use that wrapper.
 * Whether getContext may return null is decided by ContextFlags, read once when the wrapper is
 * made.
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

import rankings.SearchRankingInjector;

import contextfix.ContextFlags;

import factories.ViewModelFactories;

public abstract class Hilt_SearchRankingFragment extends BaseFragment
  implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentContext;
    /**
     * Read outside the lock first, so volatile is needed for other threads to see a fully built
     * manager.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;
    /**
     * Filled by initContext; until then it is false, and getContext returns null whenever the base
     * context is null.
     */
    public boolean disableGetContextFix;


    public Hilt_SearchRankingFragment() {
        super(R.layout.fragment_search_rankings);
        this.injected = false;
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches = this.componentContext == null || ComponentManager.findActivity(this.componentContext) == activity;
        // Throws if an earlier attach cached a wrapper for a different activity; the wrapper is
        // built only once and would otherwise point at the old host.
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            // Set before the component is fetched, so the other onAttach overload skips this block
            // if it also runs.
            this.injected = true;
            // Only the component type is checked; there are no members to inject.
            SearchRankingInjector searchRankingInjector = (SearchRankingInjector) this.generatedComponent();
            SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this;
            searchRankingInjector.getClass();
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            SearchRankingInjector searchRankingInjector = (SearchRankingInjector) this.generatedComponent();
            SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this;
            searchRankingInjector.getClass();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the base inflater untouched and gives views inflated here the
        // wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        // ComponentManager builds the component; the same manager answers every call after the
        // first.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Later calls do nothing, so the wrapper and flag reflect the first base context seen.
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new ComponentContextWrapper(baseContext, this);
            this.disableGetContextFix = ContextFlags.isFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // With the flag set and no base context, the cached wrapper still comes back, or a new one
        // over a null base if none was built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }
}
