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

/**
 * Base of RankingFilterFragment that lazily builds the Hilt component and wraps the context handed
 * to the fragment.
 */
public abstract class Hilt_RankingFilterFragment extends BaseFragment implements GeneratedComponentManager {

    public ComponentContextWrapper componentManager;
    public final Object componentLock;
    public boolean hasBaseContext;
    public boolean injected;
    public volatile ComponentManager generatedComponent;

    public Hilt_RankingFilterFragment() {
        super(R.layout.fragment_ranking_filter);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.componentManager;

        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built from. A retained fragment would trip this.
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        this.inject();

        // Both C and D reach this block, and the flag makes the injector run only on the first
        // one.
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
        final LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        final ComponentContextWrapper wrapper = new ComponentContextWrapper(superInflater, this);

        // Cloning the inflater makes views inflated by this fragment use the wrapper context.
        return superInflater.cloneInContext(wrapper);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. generatedComponent is volatile, so the unlocked read sees a
        // fully built object, and it is created at most once.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The wrapper is built from the first base context seen and reused afterwards.
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.hasBaseContext = contextfix.ContextFlags.isFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and none was recorded. Otherwise it
        // always returns the wrapper.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.inject();
        return this.componentManager;
    }
}
