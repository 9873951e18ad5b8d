/*
 * Drives the selfie camera screen. It asks for camera access, and below Android 10 also for
 * storage write access, and starts the camera only when those are held and no picture is captured.
 * It also lays out a pager of selfies, an overlay list and a bottom panel of actions. Click,
 * checkbox and page-change callbacks are attached in onViewCreated, while LiveData from
 * SelfieViewModel and MainViewModel and the share, save and error events are observed with the
 * view lifecycle. The permission launcher and back callback are registered before the view exists,
 * and the camera controller is built lazily on first use.
 */
package nu.veldezo.event_core.feature.selfie;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.circuitbreaker.ViewModelProducer;

import common.AppGlobals;

import androidx.fragment.app.FragmentActivity;
import c.BackCallback;
import androidx.activity.OnBackPressedDispatcher;

import dl.FragmentOwnerLambda;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Context;
import android.content.pm.PackageManager;

import viewmodels.ViewModelFactoryProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.navigation.NavController;

import f6.PageChangeListener;
import followers.UiEventDispatcher;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import kotlin.properties.ReadOnlyProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import files.ImageFiles;

import config.AppConfig;

import selfie.CameraController;
import selfie.FragmentSelfieBindingFactory;
import selfie.OverlayAdapter;
import selfie.SelfieAdapter;
import selfie.SelfieAnalytics;
import selfie.SelfieCallback;
import selfie.SelfieEventObserver;
import selfie.SelfieFunction;
import selfie.SelfieListener;

import java.util.ArrayList;

import kotlin.LazyKt;

import kb.CheckedChangeListener;

import app.participants.jobs.LazyInitializer;
import observers.ObserverAdapter;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.main.MainViewModel;

import kotlin.Lazy;

import sk.CreationExtrasProducer;

import ti.FragmentSelfieBinding;
import ti.SelfieBottomBinding;

import androidx.core.content.ContextCompat;

import profile.setup.image.ViewModelStoreProducer;

public final class SelfieFragment extends Hilt_SelfieFragment {
    /**
     * Reflected binding property that getBinding reads at index 0.
     */
    public static final KProperty[] propertyDelegates;
    public final ReadOnlyProperty bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, FragmentSelfieBindingFactory.INSTANCE);
    public final Lazy selfieViewModel;
    public final Lazy mainViewModel;
    public final Lazy navController;
    public final SelfieAdapter selfieAdapter;
    public final OverlayAdapter overlayAdapter;
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Built by SelfieCallback on the first getCameraController call; Kotlin's default lazy
     * synchronizes that first build.
     */
    public final Lazy cameraController;

    static {
        // Property metadata for the binding delegate
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(SelfieFragment.class, "binding", "getBinding()Lnu/veldezo/event_core/databinding/FragmentSelfieBinding;", 0);
        properties[0] = bindingProperty;
        propertyDelegates = properties;
    }

    public SelfieFragment() {
        FragmentOwnerLambda ownerProducer = new FragmentOwnerLambda(8, this);
        // The unsynchronized lazy owner is shared by the store, extras and factory producers, so
        // SelfieViewModel is resolved against one owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, 26));
        this.selfieViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelfieViewModel.class), new ViewModelStoreProducer(ownerLazy, 12), new CreationExtrasProducer(ownerLazy, 22), new ViewModelFactoryProvider(this, ownerLazy, 2));
        this.mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new FragmentOwnerLambda(6, this), new ViewModelProducer(this, 19), new FragmentOwnerLambda(7, this));
        this.navController = AppGlobals.navControllerLazyProperty(this);
        this.selfieAdapter = new SelfieAdapter(SelfieAdapter.DIFF_CALLBACK);
        this.overlayAdapter = new OverlayAdapter(new SelfieFunction(this, 0));
        ActivityResultContracts.RequestMultiplePermissions permissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        // Registering during construction meets the rule that result launchers be registered
        // before the fragment is created; the grant results go to UiEventDispatcher.
        this.permissionLauncher = registerForActivityResult(permissionsContract, new UiEventDispatcher(13, this));
        SelfieCallback cameraControllerInitializer = new SelfieCallback(this, 0);
        this.cameraController = LazyKt.lazy(cameraControllerInitializer);
    }

    public final FragmentSelfieBinding getBinding() {
        return (FragmentSelfieBinding) this.bindingDelegate.getValue(this, propertyDelegates[0]);
    }

    public final CameraController getCameraController() {
        return (CameraController) this.cameraController.getValue();
    }

    public final SelfieViewModel getSelfieViewModel() {
        return (SelfieViewModel) this.selfieViewModel.getValue();
    }

    public final boolean hasCameraPermission() {
        // requireContext throws when the fragment is not attached, so this is only valid while
        // attached.
        return ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // With the fragment as lifecycle owner, the callback is active only while the
                // fragment is started and is removed when it is destroyed.
                onBackPressedDispatcher.addCallback(this, new BackCallback(this));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without camera permission the request is made and start returns, so the camera starts
        // only on a later onStart that finds the permission held.
        if (!hasCameraPermission()) {
            requestPermissions();
            return;
        }
        // Below API 29, storage write permission is also needed, and ImageFiles.context must
        // already be set or the uninitialized-property exception is thrown. Example: on API 28
        // with camera granted but storage denied, storage is requested and the camera stays off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Context context = ImageFiles.context;
            if (context == null) {
                AppGlobals.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions();
                return;
            }
        }
        // The camera is left off while a captured image is held; the repeated permission check
        // only matters below API 29, where both checks above have passed.
        if (getSelfieViewModel().capturedImage.getValue() != null || !hasCameraPermission()) {
            return;
        }
        getCameraController().startCamera();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppGlobals.checkNotNullParameter("view", view);
        SelfieAnalytics analytics = getSelfieViewModel().analytics;
        analytics.getClass();
        // The view event is sent each time onViewCreated runs, so a recreated view logs it again.
        AnalyticsEvent viewEvent = new AnalyticsEvent("selfie_view", new EventProperties((Long) null, 3));
        analytics.tracker.track(viewEvent);
        // Asks for any missing permissions as soon as the view exists; requestPermissions launches
        // nothing when all are already held.
        requestPermissions();
        getBinding().closeButton.setOnClickListener(new SelfieListener(this, 0));
        getBinding().switchButton.setOnClickListener(new SelfieListener(this, 1));
        getBinding().galleryButton.setOnClickListener(new SelfieListener(this, 2));
        getBinding().captureButton.setOnClickListener(new SelfieListener(this, 3));
        getBinding().progress.setIndeterminateTintList(AppConfig.getTintList());
        getBinding().overlayList.setAdapter(this.overlayAdapter);
        // A limit of 1 keeps one page on each side of the current page built and attached.
        getBinding().selfiePager.setOffscreenPageLimit(1);
        getBinding().selfiePager.registerOnPageChangeCallback(new PageChangeListener(6, this));
        getBinding().selfiePager.setAdapter(this.selfieAdapter);
        SelfieBottomBinding selfieBottomBinding = getBinding().bottom;
        selfieBottomBinding.actionButton.setOnClickListener(new SelfieListener(this, 4));
        AppCompatCheckBox checkBox = selfieBottomBinding.checkBox;
        checkBox.setBackgroundTintList(AppConfig.getTintList());
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        selfieBottomBinding.eventButton.setOnClickListener(new SelfieListener(this, 5));
        EventButton iconButton = selfieBottomBinding.iconButton;
        iconButton.setIconTint(AppConfig.getTintList());
        iconButton.setTextColor(AppConfig.getTintList());
        iconButton.setOnClickListener(new SelfieListener(this, 6));
        ((MainViewModel) this.mainViewModel.getValue()).selfieCurrentEvent.observe(getViewLifecycleOwner(), new ObserverAdapter(28, new SelfieFunction(this, 1)));
        // All observers use the view lifecycle owner, so they stop with the view and a recreated
        // view does not add duplicates.
        getSelfieViewModel().state.observe(getViewLifecycleOwner(), new ObserverAdapter(28, new SelfieFunction(this, 2)));
        getSelfieViewModel().overlays.observe(getViewLifecycleOwner(), new ObserverAdapter(28, new SelfieFunction(this, 3)));
        getSelfieViewModel().selfies.observe(getViewLifecycleOwner(), new ObserverAdapter(28, new SelfieFunction(this, 4)));
        getSelfieViewModel().capturedImage.observe(getViewLifecycleOwner(), new ObserverAdapter(28, new SelfieFunction(this, 5)));
        // Observed so that it holds the profile's participant when the frame look is picked and drawn.
        getSelfieViewModel().participant.observe(getViewLifecycleOwner(), participant -> { });
        AppUtils.observeEvent(getSelfieViewModel().shareEvent, getViewLifecycleOwner(), new SelfieEventObserver(this, 0));
        AppUtils.observeEvent(getSelfieViewModel().saveEvent, getViewLifecycleOwner(), new SelfieEventObserver(this, 1));
        AppUtils.observeEvent(getSelfieViewModel().errorEvent, getViewLifecycleOwner(), new SelfieEventObserver(this, 2));
    }

    /** Closes the bottom preview when it is shown, otherwise leaves the screen. */
    public final void handleBack() {
        View bottomRoot = getBinding().bottom.scrollRoot;
        AppGlobals.checkNotNullExpressionValue("getRoot(...)", bottomRoot);
        // Visibility of the bottom panel's root picks the branch: visible clears previewItem,
        // while invisible or gone navigates up.
        if (bottomRoot.getVisibility() == View.VISIBLE) {
            getSelfieViewModel().previewItem.setValue(null);
        } else {
            ((NavController) this.navController.getValue()).navigateUp();
        }
    }

    public final void requestPermissions() {
        // Collects only the permissions not yet granted. Example: on API 28 with neither held the
        // list is CAMERA then WRITE_EXTERNAL_STORAGE; on API 29 or later storage is never added.
        ArrayList permissions = new ArrayList();
        if (!hasCameraPermission()) {
            permissions.add("android.permission.CAMERA");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Context context = ImageFiles.context;
            if (context == null) {
                AppGlobals.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        // With nothing missing no request is launched, so no system dialog appears.
        if (permissions.isEmpty()) {
            return;
        }
        ActivityResultLauncher activityResultLauncher = this.permissionLauncher;
        // The multiple-permissions contract takes a String array, so the list is converted before
        // launching.
        Object[] permissionArray = permissions.toArray(new String[0]);
        activityResultLauncher.launch(permissionArray);
    }
}
