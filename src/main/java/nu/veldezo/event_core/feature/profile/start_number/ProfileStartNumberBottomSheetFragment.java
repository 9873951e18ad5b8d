/*
 * Bottom sheet for connecting a start number to the user's profile. The constructor sets up lazy
 * access to a ProfileStartNumberViewModel scoped to a lazily resolved owner, a MainViewModel from
 * separate providers, and ProfileStartNumberArgs from navigation arguments. When the view is
 * created, the fragment logs an analytics view event and prepares the animations, tints, input
 * listener and buttons. It shows the content and hides the loader. It then observes the profile
 * from MainViewModel and the start-number view model's refresh, participant, combinedState,
 * startNumberState and showInput streams. Each observer is bound to the view lifecycle owner, so
 * it stops when the view is destroyed.
 */
package nu.veldezo.event_core.feature.profile.start_number;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import observers.ScreenUpdateCallback;
import androidx.lifecycle.LiveData;
import mainview.ActivityExtrasProducer;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import binding.FragmentBindingProperty;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import config.AppConfig;

import databinding.FragmentProfileStartNumberBottomSheetBinding;

import kotlin.Lazy;
import delegates.NavigationHelper;

import ext.Extensions;

import viewmodels.CreationExtrasLambda;

import helpers.FragmentHelpers;

import fragmentview.FragmentObserver;
import fragments.ViewLifecycleOwner;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import viewmodels.FactoryLambda;

import androidx.navigation.NavArgsLazy;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.main.MainViewModel;

import lambdas.OwnerLambda;
import observers.ObserverAdapter;

import kotlin.reflect.KProperty;

import app.profile.LazyFragmentProvider;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import viewmodels.ViewModelStoreLambda;

import startnumber.FragmentBinder;
import startnumber.ProfileStartNumberArgs;
import startnumber.StartNumberCallbacks;
import startnumber.StartNumberClickListener;
import startnumber.StartNumberRepository;

import util.EditTextUtils;

public final class ProfileStartNumberBottomSheetFragment extends Hilt_ProfileStartNumberBottomSheetFragment {
    /**
     * Reached through getBinding, which passes the property reference from delegatedProperties as
     * the key.
     */
    public final FragmentBindingProperty bindingProperty = Extensions.viewBinding(this, FragmentBinder.INSTANCE);
    public final Lazy startNumberViewModelLazy;
    public final Lazy mainViewModelLazy;
    public final NavigationHelper navigationHelper;
    public Animation shakeAnimation;
    public final NavArgsLazy secondaryViewModelLazy;
    public static final KProperty[] delegatedProperties;

    static {
        // Holds a single reference describing the "binding" property, whose getter signature
        // returns FragmentProfileStartNumberBottomSheetBinding. getBinding reads element 0.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(ProfileStartNumberBottomSheetFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileStartNumberBottomSheetBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public ProfileStartNumberBottomSheetFragment() {
        LazyFragmentProvider ownerProducer = new LazyFragmentProvider(18, this);
        // LazyThreadSafetyMode.NONE adds no synchronization, so this owner must be first resolved
        // from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(ownerProducer, 1));
        // The store, creation-extras and factory lambdas all read the same ownerLazy, so all three
        // come from one owner.
        startNumberViewModelLazy = FragmentHelpers.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProfileStartNumberViewModel.class),
                new ViewModelStoreLambda(ownerLazy, 27), new CreationExtrasLambda(ownerLazy, 27),
                new FactoryLambda(this, ownerLazy, 27));
        mainViewModelLazy = FragmentHelpers.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new LazyFragmentProvider(15, this), new ActivityExtrasProducer(this, 15), new LazyFragmentProvider(16, this));
        navigationHelper = AppGlobals.navigationHelper(this);
        // NavArgsLazy builds ProfileStartNumberArgs from the bundle that the producer supplies on
        // first access and caches the result.
        secondaryViewModelLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ProfileStartNumberArgs.class),
                new LazyFragmentProvider(17, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // With skip-collapsed set, dragging the sheet down hides it instead of stopping at a
        // collapsed height.
        dialog.getBehavior().setSkipCollapsed(true);
        // Open the sheet fully expanded
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // The view event is tracked on each view creation, so a recreated view logs it again.
        StartNumberRepository repository = getStartNumberViewModel().startNumberRepository;
        repository.getClass();
        AnalyticsEvent event = new AnalyticsEvent("connect_start_number_view", new EventProperties((Long) null, 3));
        repository.tracker.track(event);
        // Each layout transition stops animating its ancestors, so child changes do not animate
        // the sheet itself. These three views must have a LayoutTransition, because
        // getLayoutTransition() returns null otherwise and the call throws.
        getBinding().container.getLayoutTransition().setAnimateParentHierarchy(false);
        getBinding().content.getLayoutTransition().setAnimateParentHierarchy(false);
        ((FrameLayout) getBinding().startNumber.inputContainer).getLayoutTransition().setAnimateParentHierarchy(false);
        // shakeAnimation stays null until the view is created. requireContext throws if the
        // fragment is not attached.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake);
        getBinding().loader.setIndeterminateTintList(AppConfig.primaryTint());
        AppCompatEditText startNumberInput = (AppCompatEditText) getBinding().startNumber.startNumberInput;
        AppGlobals.checkNotNullExpressionValue("startNumberInput", startNumberInput);
        // Each edit of the start-number field is forwarded to a StartNumberCallbacks bound to this
        // fragment.
        EditTextUtils.onTextChanged(startNumberInput, new StartNumberCallbacks(this, 0));
        getBinding().closeButton.setOnClickListener(new StartNumberClickListener(this, 0));
        EventButton connectButton = getBinding().connectButton;
        connectButton.setTextColor(AppConfig.primaryTextColor());
        connectButton.setOnClickListener(new StartNumberClickListener(this, 1));
        View loader = getBinding().loader;
        AppGlobals.checkNotNullExpressionValue("loader", loader);
        // Sets the initial state of loader hidden and content shown before any observer delivers a
        // value.
        loader.setVisibility(View.GONE);
        View content = getBinding().content;
        AppGlobals.checkNotNullExpressionValue("content", content);
        content.setVisibility(View.VISIBLE);
        MainViewModel mainViewModel = (MainViewModel) mainViewModelLazy.getValue();
        ViewLifecycleOwner profileOwner = getViewLifecycleOwner();
        FragmentObserver profileObserver = new FragmentObserver(14, this);
        // The profile comes from MainViewModel and is observed with the view lifecycle, so the
        // sheet follows profile changes made elsewhere.
        mainViewModel.getProfile().observe(profileOwner, profileObserver);
        // refresh is observed through observeEvent, unlike the plain observe calls below.
        Extensions.observeEvent(getStartNumberViewModel().refresh, getViewLifecycleOwner(), new ScreenUpdateCallback(9, this));
        ProfileStartNumberViewModel viewModel = getStartNumberViewModel();
        ViewLifecycleOwner participantOwner = getViewLifecycleOwner();
        StartNumberCallbacks participantCallback = new StartNumberCallbacks(this, 1);
        ObserverAdapter participantObserver = new ObserverAdapter(16, participantCallback);
        // LiveData delivers the latest value once the owner is at least STARTED, so each callback
        // below first runs with any value already set, then again on each change.
        viewModel.participant.observe(participantOwner, participantObserver);
        ProfileStartNumberViewModel combinedViewModel = getStartNumberViewModel();
        ViewLifecycleOwner combinedOwner = getViewLifecycleOwner();
        StartNumberCallbacks combinedCallback = new StartNumberCallbacks(this, 2);
        ObserverAdapter combinedObserver = new ObserverAdapter(16, combinedCallback);
        combinedViewModel.combinedState.observe(combinedOwner, combinedObserver);
        LiveData startNumberState = getStartNumberViewModel().startNumberState;
        ViewLifecycleOwner stateOwner = getViewLifecycleOwner();
        StartNumberCallbacks stateCallback = new StartNumberCallbacks(this, 3);
        startNumberState.observe(stateOwner, new ObserverAdapter(16, stateCallback));
        LiveData showInput = getStartNumberViewModel().showInput;
        ViewLifecycleOwner inputOwner = getViewLifecycleOwner();
        StartNumberCallbacks inputCallback = new StartNumberCallbacks(this, 4);
        showInput.observe(inputOwner, new ObserverAdapter(16, inputCallback));
    }

    public final ProfileStartNumberViewModel getStartNumberViewModel() {
        // The Lazy creates the view model on the first call and returns the same instance
        // afterwards.
        return (ProfileStartNumberViewModel) startNumberViewModelLazy.getValue();
    }

    public final FragmentProfileStartNumberBottomSheetBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentProfileStartNumberBottomSheetBinding) bindingProperty.getValue(this, property);
    }
}
