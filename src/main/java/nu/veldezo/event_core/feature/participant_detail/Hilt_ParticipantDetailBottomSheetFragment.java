package nu.veldezo.event_core.feature.participant_detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentImpl;
import app.di.SubcomponentImpl;

import application.MyApplication;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.GeneratedComponentManager;

import participantdetail.ParticipantDetailBottomSheetFragment_GeneratedInjector;

import nu.veldezo.event_core.feature.FeatureViewModelFactory;

/**
 * Base of ParticipantDetailBottomSheetFragment in the style of Hilt's generated base: passes its layout to the bottom
 * sheet, builds the fragment component from the app's component and routes view models through the app's factory.
 */
public abstract class Hilt_ParticipantDetailBottomSheetFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager<SubcomponentImpl> {
    private volatile SubcomponentImpl component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_ParticipantDetailBottomSheetFragment() {
        super(R.layout.fragment_participant_detail_bottom_sheet);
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
            ((ParticipantDetailBottomSheetFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new FeatureViewModelFactory(generatedComponent().componentImpl);
    }
}
