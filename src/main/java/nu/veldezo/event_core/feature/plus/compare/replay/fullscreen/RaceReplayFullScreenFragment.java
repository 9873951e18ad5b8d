/*
 * Shows the race replay full screen with a map that shifts along with a bottom sheet of playback
 * controls, a participant pager with a page indicator, and action and info buttons. It reads a
 * RaceReplayViewModel whose store comes from the back stack entry for R.id.raceReplay, its own
 * RaceReplayFullScreenViewModel, and a CompareSharedViewModel built from activity-scope producers.
 * onCreate registers a back-press callback, onViewCreated wires the listeners and observers, and
 * onPause and onResume save and restore the playing flag in the view model's saved state.
 * restartPlayback clears the selection, seeks to the slider's whole seconds and navigates back.
 */
package nu.veldezo.event_core.feature.plus.compare.replay.fullscreen;

import app.circuitbreaker.ActivityExtrasProducer;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import androidx.viewpager2.widget.ViewPager2;

import activity.BackCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import navigation.Navigator;

import pager.PageChangeHandler;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import viewutils.SimplePageTransformer;
import viewbinding.ViewBindingProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import java.time.Duration;

import app.participants.jobs.LiveDataObserver;
import app.participants.jobs.OwnerProducer;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import racereplay.BackStackEntryLoader;
import racereplay.NavGraphProducer;
import racereplay.RaceReplayDetailAnalytics;
import racereplay.RaceReplayMap;
import racereplay.ReplaySliderListener;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel;
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayViewModel;

import fullscreenreplay.FullScreenAction;
import fullscreenreplay.FullScreenBindingInflater;
import fullscreenreplay.FullScreenClickListener;
import fullscreenreplay.FullScreenLazyInit;
import fullscreenreplay.ScopedFactoryProducer;


import kotlin.LazyKt;

import viewbinding.FragmentRaceReplayFullScreenBinding;
import viewbinding.ViewReplayControlsBinding;

import androidx.lifecycle.LifecycleOwner;

import activityscope.ActivityScopeProducer;

import producers.ExtrasProducer;

import common.AppGlobals;

import layoutbinding.ReplayBottomSheetBinding;

import sheets.SheetCallback;

import maps.MapHandle;

import adapters.ParticipantPagerAdapter;

import helpers.FragmentHelpers;

public final class RaceReplayFullScreenFragment extends Hilt_RaceReplayFullScreenFragment {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Null until onViewCreated assigns it, and replaced each time the view is rebuilt.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set by injectIfNeeded during attach; getAnalytics throws while it is still null.
     */
    public RaceReplayDetailAnalytics analytics;
    public final ViewBindingProperty binding = AppUtils.createFragmentLifecycleDefault(this,
            FullScreenBindingInflater.INSTANCE);
    public final Lazy viewModel;
    /**
     * Its store owner comes from an unsynchronized lazy around ActivityScopeProducer, not from the
     * back stack entry that viewModel uses.
     */
    public final Lazy fullScreenViewModel;
    public final Lazy compareSharedViewModel;
    public final Lazy viewLazy;
    /**
     * Lazy, so the map controller is built on first use by onViewCreated or
     * applyBottomSheetOffset.
     */
    public final Lazy mapController;
    /**
     * Created once per fragment and added to the new BottomSheetBehavior every time the view is
     * created.
     */
    public final SheetCallback bottomSheetCallback;
    public final Lazy pagerAdapter;
    public final PageChangeHandler pageChangeCallback;

    public RaceReplayFullScreenFragment() {
        // One back stack entry lazy is shared by all producers of the graph-scoped view model
        Lazy backStackEntry = LazyKt.lazy(new BackStackEntryLoader(this, R.id.raceReplay, 1));
        NavGraphProducer storeProducer = new NavGraphProducer(backStackEntry, 1);
        // The store and extras come from two NavGraphProducer variants and the factory from
        // ScopedFactoryProducer, and all three read the one backStackEntry lazy.
        viewModel = FragmentHelpers.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(RaceReplayViewModel.class),
                storeProducer,
                new NavGraphProducer(backStackEntry, 2),
                new ScopedFactoryProducer(this, backStackEntry, 0));
        ActivityScopeProducer ownerSource = new ActivityScopeProducer(25, this);
        // LazyThreadSafetyMode.NONE takes no lock, so this lazy is only safe when a single thread
        // reads it.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(ownerSource, 3));
        fullScreenViewModel = FragmentHelpers.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(RaceReplayFullScreenViewModel.class),
                new NavGraphProducer(owner, 3),
                new ExtrasProducer(owner, 29),
                new ScopedFactoryProducer(this, owner, 1));
        compareSharedViewModel = FragmentHelpers.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CompareSharedViewModel.class),
                new ActivityScopeProducer(23, this),
                new ActivityExtrasProducer(this, 10),
                new ActivityScopeProducer(24, this));
        viewLazy = AppGlobals.navControllerLazy(this);
        mapController = LazyKt.lazy(new FullScreenLazyInit(this, 0));
        bottomSheetCallback = new SheetCallback(3, this);
        pagerAdapter = LazyKt.lazy(new FullScreenLazyInit(this, 1));
        pageChangeCallback = new PageChangeHandler(3, this);
    }

    public final FragmentRaceReplayFullScreenBinding getBinding() {
        return (FragmentRaceReplayFullScreenBinding) binding.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity hostActivity = this.getActivity();
        // With no host activity, no back handler from this fragment is registered.
        if (hostActivity != null) {
            OnBackPressedDispatcher backDispatcher = hostActivity.getOnBackPressedDispatcher();
            if (backDispatcher != null) {
                FullScreenAction onBack = new FullScreenAction(this, 0);
                // Registering with this fragment as the lifecycle owner ties the callback to the
                // fragment's lifecycle, so the dispatcher removes it when the fragment is
                // destroyed.
                backDispatcher.addCallback(this, new BackCallback(onBack, true));
            }
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkParameter("view", view);
        RaceReplayDetailAnalytics detailAnalytics = getAnalytics();
        // Logged on every view creation, including rebuilds after the back stack.
        AnalyticsEvent event = new AnalyticsEvent("race_replay_detail_view", new EventProperties((Long) null, 3));
        detailAnalytics.tracker.track(event);
        FragmentRaceReplayFullScreenBinding viewBinding = this.getBinding();
        EventActionButton actionButton = viewBinding.actionButton;
        actionButton.setRippleColor(FragmentHelpers.resolveColor(R.attr.colorSecondary, actionButton));
        actionButton.setOnClickListener(new FullScreenClickListener(this, 0));
        FullScreenClickListener listener = new FullScreenClickListener(this, 1);
        viewBinding.infoButton.setOnClickListener(listener);
        SupportMapFragment supportMapFragment = (SupportMapFragment) viewBinding.mapContainer.getFragment();
        ((RaceReplayMap) mapController.getValue()).attach(supportMapFragment, new FullScreenAction(this, 8));
        ReplayBottomSheetBinding bottomSheet = viewBinding.bottomSheet;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet.getRoot());
        behavior.addBottomSheetCallback(bottomSheetCallback);
        // The sheet starts hidden on each new view, and later state and slide changes reach
        // bottomSheetCallback.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Stored so code outside this method can drive the sheet later.
        bottomSheetBehavior = behavior;
        // The playback controls sit inside the sheet's content, which is where restartPlayback
        // reads the slider.
        ViewReplayControlsBinding playbackControls = bottomSheet.content;
        Slider slider = playbackControls.slider;
        // The slider gets only a change listener here; the list screen also adds a touch listener.
        ReplaySliderListener changeListener = new ReplaySliderListener(1, this);
        slider.addOnChangeListener(changeListener);
        playbackControls.playButton.setOnClickListener(new FullScreenClickListener(this, 2));
        playbackControls.previousButton.setOnClickListener(new FullScreenClickListener(this, 3));
        playbackControls.nextButton.setOnClickListener(new FullScreenClickListener(this, 4));
        ViewPager2 viewPager2 = getBinding().participantPager;
        viewPager2.setPageTransformer(new SimplePageTransformer(6));
        viewPager2.setAdapter((ParticipantPagerAdapter) this.pagerAdapter.getValue());
        getBinding().pageIndicator.attach(viewPager2);
        // The callback object outlives views, but each view creation brings a new pager, so it is
        // registered once per pager.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        // The first observer is on the full-screen view model; the other six observe
        // RaceReplayViewModel streams, each with the view lifecycle owner so they are dropped when
        // the view is destroyed.
        RaceReplayFullScreenViewModel raceReplayFullScreenViewModel = (RaceReplayFullScreenViewModel) fullScreenViewModel.getValue();
        LifecycleOwner stateOwner = getViewLifecycleOwner();
        FullScreenAction onState = new FullScreenAction(this, 1);
        LiveDataObserver stateObserver = new LiveDataObserver(5, onState);
        raceReplayFullScreenViewModel.replayStateFlow.observe(stateOwner, stateObserver);
        RaceReplayViewModel positionsModel = this.getViewModel();
        LifecycleOwner positionsOwner = getViewLifecycleOwner();
        FullScreenAction onPositions = new FullScreenAction(this, 2);
        LiveDataObserver positionsObserver = new LiveDataObserver(5, onPositions);
        positionsModel.positions.observe(positionsOwner, positionsObserver);
        RaceReplayViewModel elapsedModel = this.getViewModel();
        LifecycleOwner elapsedOwner = getViewLifecycleOwner();
        FullScreenAction onElapsed = new FullScreenAction(this, 3);
        LiveDataObserver elapsedObserver = new LiveDataObserver(5, onElapsed);
        elapsedModel.elapsed.observe(elapsedOwner, elapsedObserver);
        RaceReplayViewModel durationModel = this.getViewModel();
        LifecycleOwner durationOwner = getViewLifecycleOwner();
        FullScreenAction onDuration = new FullScreenAction(this, 4);
        LiveDataObserver durationObserver = new LiveDataObserver(5, onDuration);
        durationModel.duration.observe(durationOwner, durationObserver);
        RaceReplayViewModel selectionModel = this.getViewModel();
        LifecycleOwner selectionOwner = getViewLifecycleOwner();
        FullScreenAction onSelection = new FullScreenAction(this, 5);
        LiveDataObserver selectionObserver = new LiveDataObserver(5, onSelection);
        selectionModel.selection.observe(selectionOwner, selectionObserver);
        RaceReplayViewModel playingModel = this.getViewModel();
        LifecycleOwner playingOwner = getViewLifecycleOwner();
        FullScreenAction onPlaying = new FullScreenAction(this, 6);
        LiveDataObserver playingObserver = new LiveDataObserver(5, onPlaying);
        playingModel.playing.observe(playingOwner, playingObserver);
        RaceReplayViewModel speedModel = this.getViewModel();
        LifecycleOwner speedOwner = getViewLifecycleOwner();
        FullScreenAction onSpeed = new FullScreenAction(this, 7);
        LiveDataObserver speedObserver = new LiveDataObserver(5, onSpeed);
        speedModel.speed.observe(speedOwner, speedObserver);
    }

    public final void restartPlayback() {
        // The selection is cleared before seeking, so the seek applies with nothing selected.
        this.getViewModel().select(null);
        RaceReplayViewModel raceReplayViewModel = this.getViewModel();
        ViewReplayControlsBinding playbackControls = this.getBinding().bottomSheet.content;
        float sliderValue = playbackControls.slider.getValue();
        // Casting to long truncates toward zero: a slider value of 125.8 seeks to
        // Duration.ofSeconds(125), and -0.5 seeks to zero.
        long seconds = (long) sliderValue;
        raceReplayViewModel.seekTo(Duration.ofSeconds(seconds));
        ((Navigator) this.viewLazy.getValue()).navigateBack();
    }

    @Override
    public final void onPause() {
        super.onPause();
        RaceReplayViewModel raceReplayViewModel = this.getViewModel();
        // A null or false playing value both save false, so onResume never finds null after a
        // pause.
        Boolean playing = AppGlobals.areEqual(this.getViewModel().playing.getValue(), Boolean.TRUE);
        // Saved before pause() runs, so it holds the state the user left in.
        raceReplayViewModel.savedState.set("playing_state", playing);
        this.getViewModel().pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        RaceReplayViewModel raceReplayViewModel = this.getViewModel();
        Boolean playing = (Boolean) raceReplayViewModel.savedState.get("playing_state");
        // Null means no pause has saved the flag yet; both null and false leave playback stopped.
        if (playing == null || !playing.booleanValue()) {
            return;
        }
        this.getViewModel().play();
    }

    // Moves the map up by half of the space between the parent bottom and the sheet, and pads it by the same amount
    public static final void applyBottomSheetOffset(RaceReplayFullScreenFragment raceReplayFullScreenFragment, int parentHeight, float sheetTop) {
        // Example: parentHeight 2000 and sheetTop 1400 give an offset of 300, so the container
        // moves to y -300 and the map gets 300 padding. A sheetTop below the parent bottom gives a
        // negative offset and moves the map down.
        float offset = (float) (parentHeight - sheetTop) / 2f;
        raceReplayFullScreenFragment.getBinding().mapContainer.setY(0 - offset);
        MapHandle mapPadding = ((RaceReplayMap) raceReplayFullScreenFragment.mapController.getValue()).map;
        // When the controller holds no map handle, only the container moves and no padding is
        // applied.
        if (mapPadding != null) {
            // The int cast truncates, so an offset of 300.5 pads 300.
            int padding = (int) offset;
            mapPadding.applyPadding(padding, padding);
        }
    }


    public final RaceReplayViewModel getViewModel() {
        // The first call resolves the lazy and, through it, the shared backStackEntry lazy.
        return (RaceReplayViewModel) viewModel.getValue();
    }

    public final RaceReplayDetailAnalytics getAnalytics() {
        RaceReplayDetailAnalytics detailAnalytics = analytics;
        if (detailAnalytics != null) {
            return detailAnalytics;
        }
        // The throw null after the reporting call exists only because Java requires the method to
        // end in a return or a throw.
        AppGlobals.throwUninitialized("analytics");
        throw null;
    }

    static {
        // Gives the binding delegate a KProperty for binding, with a getter signature that names
        // the full-screen binding class.
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(
                RaceReplayFullScreenFragment.class,
                "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentRaceReplayFullScreenBinding;", 0);
        $$delegatedProperties = new KProperty[]{bindingProperty};
    }
}
