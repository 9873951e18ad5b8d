/*
 * Shows a comparison screen built around a map. onViewCreated asks MapReadyHelper for the map from
 * the embedded SupportMapFragment and styles and wires the action button and a second button. It
 * then observes the view model's profile and participant streams for the view's lifetime. The
 * constructor sets up the binding, view model and argument delegates plus the map helper before
 * any lifecycle callback runs. Participant updates and the map-ready event both go to
 * CompareMapCallback, selected by the integers 0 and 1.
 */
package nu.veldezo.event_core.feature.plus.compare;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelLazy;

import callbacks.ObserverLambda;

import com.google.android.gms.maps.SupportMapFragment;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import compare.BindingFactory;
import compare.CompareArgs;
import compare.CompareClickListener;
import compare.CompareMapCallback;

import kotlin.LazyKt;

import databinding.FragmentCompareBinding;

import extensions.FragmentExtensions;

import fragments.ViewLifecycleOwner;

import kotlin.LazyThreadSafetyMode;

import lambdas.ObserverWrapper;
import lambdas.OwnerLambda;

import maps.MapReadyHelper;

import androidx.navigation.NavArgsLazy;

import nu.veldezo.event_core.components.EventActionButton;

import producers.StoreOwnerLambda;

import kotlin.reflect.KProperty;

import providers.DaggerProvider;
import kotlin.Lazy;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import viewbinding.ViewBindingProperty;

import viewmodels.CreationExtrasLambda;
import viewmodels.FactoryLambda;
import viewmodels.ViewModelStoreLambda;

public final class CompareFragment extends Hilt_CompareFragment {

	/**
	 * Read through getBinding, which passes bindingProperties[0] as the key.
	 */
	public final ViewBindingProperty bindingDelegate;
	public final ViewModelLazy viewModelDelegate;
	public final DaggerProvider daggerProvider;
	public final NavArgsLazy navArgs;
	/**
	 * Built in the constructor with this fragment and used in onViewCreated to fetch the map.
	 */
	public final MapReadyHelper mapReadyHelper;

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		AppGlobals.checkNotNullParameter("view", view);
		FragmentCompareBinding binding = getBinding();
		FragmentContainerView map = binding.map;
		AppGlobals.checkNotNullExpressionValue("map", map);
		// The container must host a SupportMapFragment, otherwise this cast throws
		// ClassCastException.
		SupportMapFragment mapFragment = (SupportMapFragment) map.getFragment();
		CompareMapCallback mapCallback = new CompareMapCallback(this, 1);
		// The map is delivered asynchronously to a CompareMapCallback instance that holds this
		// fragment.
		mapReadyHelper.getMapAsync(mapFragment, mapCallback);

		EventActionButton actionButton = binding.actionButton;
		// The ripple colour is resolved from the colorSecondary theme attribute through the
		// button, so it follows the current theme.
		actionButton.setRippleColor(FragmentExtensions.resolveColor(R.attr.colorSecondary, actionButton));

		actionButton.setOnClickListener(new CompareClickListener(this, 0));

		CompareClickListener buttonListener = new CompareClickListener(this, 1);
		binding.button.setOnClickListener(buttonListener);

		ViewModelLazy viewModelDelegate = this.viewModelDelegate;
		// ViewModelLazy caches its value, so this and the later getValue call return the same view
		// model instance.
		CompareViewModel profileModel = (CompareViewModel) viewModelDelegate.getValue();
		ViewLifecycleOwner profileOwner = getViewLifecycleOwner();
		ObserverLambda profileCallback = new ObserverLambda(26);
		ObserverWrapper profileObserver = new ObserverWrapper(3, profileCallback);
		// Observed with the view lifecycle owner, so updates stop when the view is destroyed.
		profileModel.profile.observe(profileOwner, profileObserver);

		CompareViewModel participantModel = (CompareViewModel) viewModelDelegate.getValue();
		ViewLifecycleOwner participantOwner = getViewLifecycleOwner();
		CompareMapCallback participantCallback = new CompareMapCallback(this, 0);
		ObserverWrapper participantObserver = new ObserverWrapper(3, participantCallback);
		// Participant changes go to a CompareMapCallback instance, separate from the map-ready
		// one.
		participantModel.participant.observe(participantOwner, participantObserver);
	}

	/**
	 * Only valid while a view exists, since it reads through the binding delegate.
	 */
	public final FragmentCompareBinding getBinding() {
		KProperty property = bindingProperties[0];
		return (FragmentCompareBinding) bindingDelegate.getValue(this, property);
	}

	public static final KProperty[] bindingProperties;

	static {
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl reference = new PropertyReference1Impl(CompareFragment.class, "binding", "getBinding()Lnu/veldezo/event_core/databinding/FragmentCompareBinding;", 0);
		properties[0] = reference;
		bindingProperties = properties;
	}

	/**
	 * Delegates are created here, before any lifecycle callback, so they are ready when
	 * onViewCreated first reads them.
	 */
	public CompareFragment() {
		super();
		this.bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, BindingFactory.FACTORY);
		StoreOwnerLambda ownerProducer = new StoreOwnerLambda(20, this);
		// NONE thread-safety: the owner is resolved without locking, which assumes access from a
		// single thread.
		Lazy findParentOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(ownerProducer, 2));
		// All three lambdas share the lazy owner, so the view model is stored in that owner's
		// store and created on first getValue.
		this.viewModelDelegate = FragmentExtensions.fragmentViewModels(this, Reflection.getOrCreateKotlinClass(CompareViewModel.class), new ViewModelStoreLambda(findParentOwner, 28), new CreationExtrasLambda(findParentOwner, 28), new FactoryLambda(this, findParentOwner, 28));
		this.daggerProvider = AppGlobals.provideDagger(this);
		// Arguments are parsed only when navArgs.getValue is first called.
		this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CompareArgs.class), new StoreOwnerLambda(19, this));
		this.mapReadyHelper = new MapReadyHelper(this);
	}
}
