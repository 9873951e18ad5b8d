/*
 * Drives a pin-code entry screen. onCreate registers a listener for scanned-QR results and seeds
 * the view model's pinCode from the navigation arguments. onViewCreated then wires the back,
 * clear, backspace and ten digit buttons to listener objects. It also subscribes to the view
 * model's loading, pinCodeState, navigation, error and message streams. Every subscription uses
 * the view lifecycle owner, so each view instance gets its own observers and they stop when that
 * view is destroyed. The view model, binding and arguments are all lazy delegates, resolved on
 * first use.
 */
package nu.veldezo.event_core.feature.pincode;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import kotlin.collections.CollectionsKt;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import kotlin.LazyKt;

import databinding.FragmentFollowPinCodeBinding;
import databinding.KeypadBinding;

import extensions.FragmentExtensions;

import androidx.fragment.app.FragmentKt;

import fragments.ViewLifecycleOwner;
import fragments.ViewStateObserver;

import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.LazyThreadSafetyMode;

import lambdas.ObserverWrapper;
import lambdas.OwnerLambda;

import listeners.ViewClickListener;

import androidx.navigation.NavArgsLazy;

import pincode.BindingFactory;
import pincode.FollowPinCodeArgs;
import pincode.PinCodeClickListener;
import pincode.PinCodeEventHandler;
import pincode.PinCodeObserver;

import producers.StoreOwnerLambda;

import kotlin.reflect.KProperty;

import providers.DaggerProvider;
import kotlin.Lazy;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntProgression;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import scanning.ScanResultCallback;

import config.AppConfig;

import app.util.AppUtils;

import viewbinding.ViewBindingProperty;

import viewmodels.CreationExtrasLambda;
import viewmodels.FactoryLambda;
import viewmodels.ViewModelStoreLambda;

/**
 * Enter a pincode to follow a participant
 */
public final class FollowPinCodeFragment extends Hilt_FollowPinCodeFragment {

	/**
	 * Read only through getBinding, which passes the static bindingProperties[0] as the property
	 * key.
	 */
	public final ViewBindingProperty bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, BindingFactory.FACTORY);
	public final ViewModelLazy viewModelDelegate;
	public final DaggerProvider daggerProvider;
	public final NavArgsLazy navArgs;

	public FollowPinCodeFragment() {
		StoreOwnerLambda ownerProducer = new StoreOwnerLambda(18, this);
		// LazyThreadSafetyMode.NONE resolves the owner without locking, so this lazy must only be
		// touched from one thread, here the main thread through the lambdas below.
		Lazy findParentOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(ownerProducer, 1));
		// The store, creation-extras and factory lambdas share the same lazy owner, so the view
		// model is created in that owner's store on the first getViewModel call and reused
		// afterwards.
		this.viewModelDelegate = FragmentExtensions.fragmentViewModels(this, Reflection.getOrCreateKotlinClass(FollowPinCodeViewModel.class), new ViewModelStoreLambda(findParentOwner, 27), new CreationExtrasLambda(findParentOwner, 27), new FactoryLambda(this, findParentOwner, 27));
		this.daggerProvider = AppGlobals.provideDagger(this);
		// Arguments are parsed on the first getValue, which happens in onCreate.
		this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FollowPinCodeArgs.class), new StoreOwnerLambda(17, this));
	}

	/**
	 * Loaded in onViewCreated, so it is null before the first view exists.
	 */
	public Animation shakeAnimation;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The androidx extension listens on the parent fragment manager for results posted under
		// this key; the callback holds this fragment.
		FragmentKt.setFragmentResultListener(this, "request_scanned_qr", new ScanResultCallback(3, this));

		FollowPinCodeViewModel model = getViewModel();
		FollowPinCodeArgs args = (FollowPinCodeArgs) navArgs.getValue();
		// pinCodeState is mapped from pinCode in the view model, so this value becomes the first
		// state the screen renders.
		model.pinCode.setValue(args.pinCode);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		AppGlobals.checkNotNullParameter("view", view);

		// Reloaded for each new view so the animation uses the current context.
		shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake);

		// Tint the progress indicator
		getBinding().progressBar.setIndeterminateTintList(AppConfig.getTintList());

		// Setup clear and backspace buttons
		getBinding().backButton.setOnClickListener(new PinCodeClickListener(this, 0));
		KeypadBinding keypad = getBinding().keypad;
		keypad.clearButton.setOnClickListener(new PinCodeClickListener(this, 1));
		PinCodeClickListener backspaceListener = new PinCodeClickListener(this, 2);
		keypad.backspaceButton.setOnClickListener(backspaceListener);

		// Setup digits and listen for keypad input
		View grid = keypad.grid;
		AppGlobals.checkNotNullExpressionValue("grid", grid);
		// Counts down from 9 to 0 in steps of -1, giving ten values: 9, 8, ..., 0.
		IntProgression digits = IntProgression.Companion.fromClosedRange(9, 0, -1);
		// IntProgression is not a Collection, so collectionSizeOrDefault falls back to the given
		// 10, matching the ten digits.
		ArrayList views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digits, 10));
		Iterator digitIterator = digits.iterator();
		while (((IntProgressionIterator) digitIterator).hasNext()) {
			// Looks up tags "digit9" down to "digit0" inside the keypad grid, so the layout must
			// tag every digit view this way.
			views.add((TextView) grid.findViewWithTag("digit" + ((IntIterator) digitIterator).nextInt()));
		}
		Iterator viewIterator = views.iterator();
		while (viewIterator.hasNext()) {
			View digit = (TextView) viewIterator.next();
			// Each digit gets its own listener instance holding that view, so the handler can tell
			// which digit was pressed.
			digit.setOnClickListener(new ViewClickListener(this, 9, digit));
		}

		LiveData loading = getViewModel().loading;
		ViewLifecycleOwner loadingOwner = getViewLifecycleOwner();
		PinCodeObserver loadingObserver = new PinCodeObserver(this, 0);
		// Bound to the view lifecycle, so loading updates stop after onDestroyView and resume for
		// the next view.
		loading.observe(loadingOwner, new ObserverWrapper(2, loadingObserver));

		FollowPinCodeViewModel model = getViewModel();
		ViewLifecycleOwner stateOwner = getViewLifecycleOwner();
		ViewStateObserver stateObserver = new ViewStateObserver(8, this);
		// Each new pinCode value, from onCreate or from keypad input, produces a mapped state
		// delivered here.
		model.pinCodeState.observe(stateOwner, stateObserver);

		BaseViewModel navigationModel = getViewModel();
		ViewLifecycleOwner navigationOwner = getViewLifecycleOwner();
		PinCodeEventHandler navigationHandler = new PinCodeEventHandler(this, 0);
		// Navigation and message go through AppUtils.observeOnce, unlike loading and error, which
		// use plain observe.
		AppUtils.observeOnce(navigationModel.navigation, navigationOwner, navigationHandler);

		LiveData error = getViewModel().error;
		ViewLifecycleOwner errorOwner = getViewLifecycleOwner();
		PinCodeObserver errorObserver = new PinCodeObserver(this, 1);
		error.observe(errorOwner, new ObserverWrapper(2, errorObserver));

		BaseViewModel messageModel = getViewModel();
		ViewLifecycleOwner messageOwner = getViewLifecycleOwner();
		PinCodeEventHandler messageHandler = new PinCodeEventHandler(this, 1);
		AppUtils.observeOnce(messageModel.message, messageOwner, messageHandler);
	}

	/**
	 * Goes through the delegate each time, so it must only be called while a view exists.
	 */
	public final FragmentFollowPinCodeBinding getBinding() {
		KProperty property = bindingProperties[0];
		return (FragmentFollowPinCodeBinding) bindingDelegate.getValue(this, property);
	}

	/**
	 * The first call creates or fetches the view model from the owner's store; later calls return
	 * the cached instance.
	 */
	public final FollowPinCodeViewModel getViewModel() {
		return (FollowPinCodeViewModel) viewModelDelegate.getValue();
	}

	public static final KProperty[] bindingProperties;

	static {
		KProperty[] properties = new KProperty[1];
		// The reference names the "binding" property and its getter signature; it is only used as
		// the key handed to the binding delegate.
		PropertyReference1Impl reference = new PropertyReference1Impl(FollowPinCodeFragment.class, "binding", "getBinding()Lnu/veldezo/event_core/databinding/FragmentFollowPinCodeBinding;", 0);
		properties[0] = reference;
		bindingProperties = properties;
	}

}
