/*
 * Base class that gives the filter fragment its layout and injection plumbing. It wraps the
 * fragment's context and layout inflater in a ComponentContextWrapper. It builds one
 * ComponentManager lazily under a lock, and runs the injection step once across both onAttach
 * variants. Default view model factories are routed through ViewModelFactories.
 */
package nu.veldezo.event_core.feature.ranking.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.Preconditions;

import hilt.ComponentManager;
import hilt.ComponentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import rankingfilter.RankingFilterInjector;

import fragments.BaseFragment;

import factories.ViewModelFactories;

public abstract class Hilt_RankingFilterFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created once by inject and then returned by getContext and used for inflation.
     */
    public ComponentContextWrapper componentContext;
    public final Object componentLock;
    /**
     * Read from the unwrapped base context when the wrapper is first made. It decides whether
     * getContext may return null when detached.
     */
    public boolean disableGetContextFix;
    /**
     * Guards the injection block because onAttach(Activity) and onAttach(Context) can both run for
     * one attach.
     */
    public boolean injected;
    public volatile ComponentManager componentManager;

    public Hilt_RankingFilterFragment() {
        super(R.layout.fragment_ranking_filter);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.componentContext;

        // Once a wrapper exists, a later attach must be to the same activity. Otherwise checkState
        // throws IllegalStateException with the given message.
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        // inject is a no-op after the first call, so repeated attaches reuse the first wrapper.
        this.inject();

        if (!this.injected) {
            this.injected = true;
            RankingFilterInjector injector = (RankingFilterInjector) this.generatedComponent();
            RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.inject();

        if (!this.injected) {
            this.injected = true;
            RankingFilterInjector injector = (RankingFilterInjector) this.generatedComponent();
            RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned with the wrapper as its context, so inflated views see the
        // component-aware context instead of the plain one.
        final LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        final ComponentContextWrapper wrapper = new ComponentContextWrapper(superInflater, this);

        return superInflater.cloneInContext(wrapper);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so the unlocked read sees a
        // fully built object, and it is created at most once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        // Every call after the first returns the component from the same manager.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, so the factory still builds on
        // the fragment's own default.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call with no wrapper does any work, and the flag is read from the same base
     * context that is wrapped.
     */
    public final void inject() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = contextfix.ContextFlags.isFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While the fragment has no base context, this returns null unless the fix is disabled.
        // Otherwise it returns the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.inject();
        return this.componentContext;
    }
}
