package nu.veldezo.event_core.feature.ranking.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f2_2;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import e8.i_2;

import mf.g_2;
import mf.l_2;

import of.b_2;

import rankingfilter.RankingFilterInjector;

import w4.x_2;

import w9.d_2;

/**
 * Base of RankingFilterFragment that lazily builds the Hilt component and wraps the context handed
 * to the fragment.
 */
public abstract class Hilt_RankingFilterFragment extends x_2 implements b_2 {

    public l_2 componentManager;
    public final Object componentLock;
    public boolean hasBaseContext;
    public boolean injected;
    public volatile g_2 generatedComponent;

    public Hilt_RankingFilterFragment() {
        super(R.layout.fragment_ranking_filter);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void C(Activity activity) {
        F0 = true;
        l_2 contextWrapper = this.componentManager;

        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built from. A retained fragment would trip this.
        i_2.c(
                contextWrapper == null || g_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        this.inject();

        // Both C and D reach this block, and the flag makes the injector run only on the first
        // one.
        if (!this.injected) {
            this.injected = true;
            RankingFilterInjector injector = (RankingFilterInjector) this.b();
            RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        this.inject();

        if (!this.injected) {
            this.injected = true;
            RankingFilterInjector injector = (RankingFilterInjector) this.b();
            RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedInstanceState) {
        final LayoutInflater superInflater = super.J(savedInstanceState);
        final l_2 wrapper = new l_2(superInflater, this);

        // Cloning the inflater makes views inflated by this fragment use the wrapper context.
        return superInflater.cloneInContext(wrapper);
    }

    @Override
    public final Object b() {
        // Double-checked locking. generatedComponent is volatile, so the unlocked read sees a
        // fully built object, and it is created at most once.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new g_2(this);
                }
            }
        }
        return this.generatedComponent.b();
    }

    @Override
    public final f2_2 e() {
        return d_2.q(this, super.e());
    }

    public final void inject() {
        // The wrapper is built from the first base context seen and reused afterwards.
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.o(), this);
            this.hasBaseContext = b8.i_2.J(super.o());
        }
    }

    @Override
    public final Context o() {
        // Returns null only while there is no base context and none was recorded. Otherwise it
        // always returns the wrapper.
        if (super.o() == null && !this.hasBaseContext) {
            return null;
        }
        this.inject();
        return this.componentManager;
    }
}
