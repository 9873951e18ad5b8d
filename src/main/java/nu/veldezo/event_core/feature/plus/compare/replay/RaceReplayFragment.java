/*
 * Shows the race replay with a map, a participant list and playback controls (slider, play,
 * previous, next), driven by a RaceReplayViewModel whose store comes from the back stack entry for
 * R.id.raceReplay. onViewCreated logs a view event, attaches the map controller, wires click and
 * slider listeners, and subscribes observers to six LiveData streams of the view model. onPause
 * records whether playback was running in the view model's saved state and then pauses. onResume
 * restarts playback only when that flag is true. The analytics field must be injected by the
 * superclass's onAttach before onViewCreated reads it.
 */
package nu.veldezo.event_core.feature.plus.compare.replay;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import common.AppGlobals;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.slider.Slider;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import kotlin.properties.ReadOnlyProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import decorations.SpacingDecoration;

import app.util.AppUtils;

import cleanup.BindingCleanup;

import app.participants.jobs.LiveDataObserver;

import kotlin.reflect.KProperty;

import racereplay.BackStackEntryLoader;
import racereplay.NavGraphProducer;
import racereplay.RaceReplayAction;
import racereplay.RaceReplayAnalytics;
import racereplay.RaceReplayBindingInflater;
import racereplay.RaceReplayClickListener;
import racereplay.RaceReplayMap;
import racereplay.ReplaySliderListener;
import racereplay.ReplaySliderTouchListener;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel;

import kotlin.LazyKt;

import viewbinding.FragmentRaceReplayBinding;
import viewbinding.ViewReplayControlsBinding;

import androidx.lifecycle.LifecycleOwner;

import producers.FactoryProducer;
import producers.StoreProducer;

import activityscope.ActivityScopeProducer;

import activity.ReplayAdapterProvider;

import app.circuitbreaker.ActivityExtrasProducer;

import adapters.ParticipantAdapter;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import helpers.FragmentHelpers;

public final class RaceReplayFragment extends Hilt_RaceReplayFragment {

    /**
     * Filled by the static block; getBinding passes element 0 to the binding delegate.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Set by injectIfNeeded during attach and null before that; getAnalytics throws if it is read
     * while still null.
     */
    public RaceReplayAnalytics analytics;
    /**
     * Binding delegate tied to this fragment and built with RaceReplayBindingInflater's singleton;
     * only getBinding reads it.
     */
    public final ReadOnlyProperty binding = AppUtils.createFragmentLifecycle(this,
            RaceReplayBindingInflater.INSTANCE,
            new BindingCleanup(27));
    public final Lazy viewModel;
    public final Lazy compareSharedViewModel;
    public final Lazy viewLazy;
    /**
     * Created eagerly with the fragment, unlike the full-screen screen, whose map controller is
     * lazy.
     */
    public final RaceReplayMap mapController;
    /**
     * Built on first getValue, which onViewCreated performs when it sets the list adapter.
     */
    public final Lazy replayAdapter;

    public RaceReplayFragment() {
        // One back stack entry lazy is shared by all producers of the graph-scoped view model
        Lazy backStackEntry = LazyKt.lazy(new BackStackEntryLoader(this, R.id.raceReplay, 0));
        // The store, extras and factory producers all read the same backStackEntry lazy, so the
        // view model is owned by that navigation entry rather than by this fragment.
        viewModel = FragmentHelpers.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(RaceReplayViewModel.class),
                new StoreProducer(backStackEntry, 29),
                new NavGraphProducer(backStackEntry, 0),
                new FactoryProducer(this, backStackEntry, 29));
        // CompareSharedViewModel gets its store, extras and factory from ActivityScopeProducer and
        // ActivityExtrasProducer instances instead of the back stack entry.
        compareSharedViewModel = FragmentHelpers.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CompareSharedViewModel.class),
                new ActivityScopeProducer(21, this),
                new ActivityExtrasProducer(this, 9),
                new ActivityScopeProducer(22, this));
        viewLazy = AppGlobals.navControllerLazy(this);
        mapController = new RaceReplayMap(this);
        replayAdapter = LazyKt.lazy(new ReplayAdapterProvider(16, this));
    }

    public final FragmentRaceReplayBinding getBinding() {
        return (FragmentRaceReplayBinding) binding.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public final void onPause() {
        super.onPause();
        RaceReplayViewModel raceReplayViewModel = getViewModel();
        // Comparing with TRUE turns both a null and a false LiveData value into false, so the
        // saved flag is never null after a pause.
        Boolean playing = AppGlobals.areEqual(getViewModel().playing.getValue(), Boolean.TRUE);
        // Saved before pause() runs, so the flag holds the state the user left rather than the
        // paused state.
        raceReplayViewModel.savedState.set("playing_state", playing);
        getViewModel().pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Null until some pause has saved the flag, for example on the very first resume, and then
        // playback is not started.
        Boolean playing = (Boolean) getViewModel().savedState.get("playing_state");
        if (playing != null && playing) {
            getViewModel().play();
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkParameter("view", view);
        RaceReplayAnalytics replayAnalytics = getAnalytics();
        // Logged on every view creation, so a view rebuilt after returning from the back stack
        // logs again.
        AnalyticsEvent event = new AnalyticsEvent("race_replay_view", new EventProperties((Long) null, 3));
        replayAnalytics.tracker.track(event);
        FragmentRaceReplayBinding viewBinding = this.getBinding();
        SupportMapFragment supportMapFragment = (SupportMapFragment) viewBinding.mapContainer.getFragment();
        RaceReplayAction onMapReady = new RaceReplayAction(this, 6);
        // The controller receives the SupportMapFragment hosted in the map container together with
        // a callback action from this fragment.
        mapController.attach(supportMapFragment, onMapReady);
        EventActionButton actionButton = viewBinding.actionButton;
        // The ripple color comes from colorSecondary, resolved against the button's own theme.
        actionButton.setRippleColor(FragmentHelpers.resolveColor(R.attr.colorSecondary, actionButton));
        actionButton.setOnClickListener(new RaceReplayClickListener(this, 0));
        SpacingDecoration spacingDecoration = new SpacingDecoration(R.dimen.spacing_general);
        RecyclerView recyclerView = viewBinding.participantList;
        recyclerView.addItemDecoration(spacingDecoration);
        // Reading the lazy here creates the adapter the first time.
        recyclerView.setAdapter((ParticipantAdapter) this.replayAdapter.getValue());
        viewBinding.fullScreenButton.setOnClickListener(new RaceReplayClickListener(this, 1));
        ViewReplayControlsBinding playbackControls = viewBinding.playbackControls;
        Slider slider = playbackControls.slider;
        // The slider gets a touch listener and, separately, a value-change listener.
        ReplaySliderTouchListener touchListener = new ReplaySliderTouchListener(this);
        slider.addOnSliderTouchListener(touchListener);
        Slider changeSlider = playbackControls.slider;
        ReplaySliderListener changeListener = new ReplaySliderListener(0, this);
        changeSlider.addOnChangeListener(changeListener);
        // Each control gets its own RaceReplayClickListener, told apart only by the integer passed
        // along with this fragment.
        playbackControls.playButton.setOnClickListener(new RaceReplayClickListener(this, 2));
        playbackControls.previousButton.setOnClickListener(new RaceReplayClickListener(this, 3));
        playbackControls.nextButton.setOnClickListener(new RaceReplayClickListener(this, 4));
        // Every stream below (route, positions, elapsed, duration, playing, speed) is observed
        // with the view lifecycle owner, so LiveData drops these observers when the view is
        // destroyed and a rebuilt view does not collect duplicates.
        RaceReplayViewModel routeModel = this.getViewModel();
        LifecycleOwner routeOwner = getViewLifecycleOwner();
        RaceReplayAction onRoute = new RaceReplayAction(this, 0);
        LiveDataObserver routeObserver = new LiveDataObserver(4, onRoute);
        routeModel.route.observe(routeOwner, routeObserver);
        RaceReplayViewModel positionsModel = this.getViewModel();
        LifecycleOwner positionsOwner = getViewLifecycleOwner();
        RaceReplayAction onPositions = new RaceReplayAction(this, 1);
        LiveDataObserver positionsObserver = new LiveDataObserver(4, onPositions);
        positionsModel.positions.observe(positionsOwner, positionsObserver);
        RaceReplayViewModel elapsedModel = this.getViewModel();
        LifecycleOwner elapsedOwner = getViewLifecycleOwner();
        RaceReplayAction onElapsed = new RaceReplayAction(this, 2);
        LiveDataObserver elapsedObserver = new LiveDataObserver(4, onElapsed);
        elapsedModel.elapsed.observe(elapsedOwner, elapsedObserver);
        RaceReplayViewModel durationModel = this.getViewModel();
        LifecycleOwner durationOwner = getViewLifecycleOwner();
        RaceReplayAction onDuration = new RaceReplayAction(this, 3);
        LiveDataObserver durationObserver = new LiveDataObserver(4, onDuration);
        durationModel.duration.observe(durationOwner, durationObserver);
        RaceReplayViewModel playingModel = this.getViewModel();
        LifecycleOwner playingOwner = getViewLifecycleOwner();
        RaceReplayAction onPlaying = new RaceReplayAction(this, 4);
        LiveDataObserver playingObserver = new LiveDataObserver(4, onPlaying);
        playingModel.playing.observe(playingOwner, playingObserver);
        RaceReplayViewModel speedModel = this.getViewModel();
        LifecycleOwner speedOwner = getViewLifecycleOwner();
        RaceReplayAction onSpeed = new RaceReplayAction(this, 5);
        LiveDataObserver speedObserver = new LiveDataObserver(4, onSpeed);
        speedModel.speed.observe(speedOwner, speedObserver);
    }


    public final RaceReplayViewModel getViewModel() {
        // The first call resolves the lazy, which also resolves the back stack entry lazy that the
        // producers share.
        return (RaceReplayViewModel) viewModel.getValue();
    }

    public final RaceReplayAnalytics getAnalytics() {
        RaceReplayAnalytics replayAnalytics = analytics;
        if (replayAnalytics != null) {
            return replayAnalytics;
        }
        // throwUninitialized reports the missing field; the throw null after it exists only
        // because Java requires the method to end in a return or a throw.
        AppGlobals.throwUninitialized("analytics");
        throw null;
    }

    static {
        // Gives the binding delegate a KProperty describing binding, whose getter signature names
        // the binding class.
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(
                RaceReplayFragment.class,
                "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentRaceReplayBinding;", 0);
        $$delegatedProperties = new KProperty[]{bindingProperty};
    }
}
