package nu.veldezo.event_core.feature.events_list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentImpl;
import app.di.SubcomponentImpl;

import application.MyApplication;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.GeneratedComponentManager;

import eventslist.EventsListFragment_GeneratedInjector;

import nu.veldezo.event_core.feature.FeatureViewModelFactory;

/**
 * Base of EventsListFragment in the style of Hilt's generated base: passes fragment_events_list to Fragment, builds the
 * fragment component from the app's component and routes view models through the app's factory.
 */
public abstract class Hilt_EventsListFragment extends Fragment implements GeneratedComponentManager<SubcomponentImpl> {
    private volatile SubcomponentImpl component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_EventsListFragment() {
        super(R.layout.fragment_events_list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public final SubcomponentImpl generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    ComponentImpl parent = ((MyApplication) requireActivity().getApplication()).component;
                    component = new SubcomponentImpl(parent.appModule, parent);
                }
            }
        }
        return component;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The injector has nothing to inject into this fragment.
            ((EventsListFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new FeatureViewModelFactory(generatedComponent().componentImpl);
    }
}
