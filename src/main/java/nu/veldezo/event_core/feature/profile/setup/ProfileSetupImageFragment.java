/*
 * Setup step where the user picks a profile image and crops it. It uses two view models.
 * ProfileSetupImageViewModel is taken from an owner supplied by LazyFragmentProvider.
 * ProfileSetupViewModel is taken from the profileSetup back stack entry, the same destination the
 * host fragment uses. The constructor registers four activity-result launchers: three with
 * ImageResultContract and one with CropResultContract. startCrop feeds the crop launcher an
 * explicit intent for CropImageActivity. onViewCreated sets the title from the current image and
 * profile, wires the back and select buttons, and observes the image view model's state.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import bindings.FragmentProfileSetupImageBinding;

import com.canhub.cropper.CropImageActivity;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import contract.CropResultContract;
import contract.ImageResultContract;

import com.canhub.cropper.CropImageOptions;

import viewmodels.CreationExtrasProvider;

import app.profile.LazyFragmentProvider;

import fragmentutils.FragmentUtils;

import common.AppGlobals;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import kotlin.LazyKt;

import navigation.NavBackStackEntryProvider;
import navigation.ViewModelStoreProvider;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Profile;

import observers.FunctionObserver;
import observers.ViewModelOwnerProvider;

import profilesetup.ImageLauncherProvider;
import profilesetup.ProfileSetupImageBindingFactory;
import profilesetup.ProfileSetupImageCallback;
import profilesetup.ProfileSetupImageClickListener;
import profilesetup.ProfileSetupImageEventObserver;
import profilesetup.ProfileSetupImageFragmentCompanion;
import profilesetup.ProfileSetupImageObserver;
import profilesetup.ProfileSetupImageResultCallback;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.activity.result.ActivityResultLauncher;

import config.AppConfig;

import kotlin.properties.ReadOnlyProperty;

import viewmodelstate.ViewModelFactoryHolder;

import app.util.AppUtils;

public final class ProfileSetupImageFragment extends Hilt_ProfileSetupImageFragment {
    public static final KProperty[] delegatedProperties;
    public static final ProfileSetupImageFragmentCompanion Companion;
    public final ReadOnlyProperty binding = AppUtils.createFragmentLifecycleDefault(this, ProfileSetupImageBindingFactory.BINDING_FACTORY);
    public final ViewModelLazy viewModel;
    public final ViewModelLazy profileViewModel;
    public final ActivityResultLauncher galleryLauncher;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher cropLauncher;
    public final Lazy galleryLazy;
    public final Lazy cameraLazy;
    public final Lazy cropLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(ProfileSetupImageFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupImageBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
        Companion = new ProfileSetupImageFragmentCompanion();
    }

    public ProfileSetupImageFragment() {
        LazyFragmentProvider fragmentProvider = new LazyFragmentProvider(8, this);
        // LazyThreadSafetyMode.NONE skips locking, so this owner lazy must only be read from a
        // single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider, 11));
        this.viewModel = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupImageViewModel.class), new ViewModelStoreProvider(ownerLazy, 17), new CreationExtrasProvider(ownerLazy, 7), new ViewModelFactoryHolder(this, ownerLazy, 12));
        NavBackStackEntryProvider entryProvider = new NavBackStackEntryProvider(this, R.id.profileSetup, 4);
        // The entry is resolved on first use, because the constructor runs before the fragment is
        // attached.
        Lazy entryLazy = LazyKt.lazy(entryProvider);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(entryLazy, 15);
        this.profileViewModel = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeProvider, new ViewModelStoreProvider(entryLazy, 16), new ViewModelFactoryHolder(this, entryLazy, 11));
        ImageResultContract galleryContract = new ImageResultContract(1);
        // registerForActivityResult has to be called before the fragment reaches CREATED, or it
        // throws. Registering all launchers in the constructor meets that rule. Each launcher's
        // result goes to ProfileSetupImageResultCallback with a different index from 0 to 3.
        this.galleryLauncher = this.registerForActivityResult(galleryContract, new ProfileSetupImageResultCallback(this, 0));
        ImageResultContract permissionContract = new ImageResultContract(2);
        this.permissionLauncher = this.registerForActivityResult(permissionContract, new ProfileSetupImageResultCallback(this, 1));
        ImageResultContract cameraContract = new ImageResultContract(0);
        this.cameraLauncher = this.registerForActivityResult(cameraContract, new ProfileSetupImageResultCallback(this, 2));
        CropResultContract cropContract = new CropResultContract();
        this.cropLauncher = this.registerForActivityResult(cropContract, new ProfileSetupImageResultCallback(this, 3));
        ImageLauncherProvider galleryProvider = new ImageLauncherProvider(this, 0);
        // Each ImageLauncherProvider is wrapped in a lazy, so it is built only when first read,
        // after registration is done.
        this.galleryLazy = LazyKt.lazy(galleryProvider);
        ImageLauncherProvider cameraProvider = new ImageLauncherProvider(this, 1);
        this.cameraLazy = LazyKt.lazy(cameraProvider);
        ImageLauncherProvider cropProvider = new ImageLauncherProvider(this, 2);
        this.cropLazy = LazyKt.lazy(cropProvider);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        TextView titleView = this.getBinding().titleText;
        CharSequence imageUri = (CharSequence) this.getViewModel().imageUri.getValue();
        String title;
        // When imageUri is null or empty, the plain avatar title is shown. When it holds any
        // non-empty text, the selected title is formatted with the profile's first name. That name
        // becomes "" if the profile or its firstName is null.
        if (imageUri != null && imageUri.length() != 0) {
            Object[] args = new Object[1];
            Profile profile = (Profile) this.getViewModel().profile.getValue();
            String name;
            if (profile == null || (name = profile.firstName) == null) {
                name = "";
            }
            args[0] = name;
            title = this.getString(R.string.profile_setup_avatar_title_selected, args);
        } else {
            title = this.getString(R.string.profile_setup_avatar_title);
        }
        titleView.setText(title);
        this.getBinding().backButton.setOnClickListener(new ProfileSetupImageClickListener(this, 0));
        EventButton selectButton = this.getBinding().selectButton;
        // The select button uses the configured accent color, the same one the host fragment uses
        // for its page indicator.
        selectButton.setTextColor(AppConfig.getAccentColor());
        selectButton.setOnClickListener(new ProfileSetupImageClickListener(this, 1));
        this.getViewModel().profile.observe(this.getViewLifecycleOwner(), new ProfileSetupImageObserver(this, 0));
        // loading and error are observed through AppUtils.observeLiveDataEvent. The other sources
        // are observed directly, and four of them through FunctionObserver-wrapped callbacks with
        // indices 0 to 3.
        AppUtils.observeLiveDataEvent(this.getViewModel().loading, this.getViewLifecycleOwner(), new ProfileSetupImageEventObserver(this, 0));
        AppUtils.observeLiveDataEvent(this.getViewModel().error, this.getViewLifecycleOwner(), new ProfileSetupImageEventObserver(this, 1));
        this.getViewModel().imageUri.observe(this.getViewLifecycleOwner(), new ProfileSetupImageObserver(this, 1));
        this.getViewModel().titleState.observe(this.getViewLifecycleOwner(), new FunctionObserver(12, new ProfileSetupImageCallback(this, 0)));
        this.getViewModel().buttonState.observe(this.getViewLifecycleOwner(), new FunctionObserver(12, new ProfileSetupImageCallback(this, 1)));
        this.getViewModel().canSubmit.observe(this.getViewLifecycleOwner(), new FunctionObserver(12, new ProfileSetupImageCallback(this, 2)));
        this.getViewModel().showHint.observe(this.getViewLifecycleOwner(), new FunctionObserver(12, new ProfileSetupImageCallback(this, 3)));
    }

    public final FragmentProfileSetupImageBinding getBinding() {
        return (FragmentProfileSetupImageBinding) this.binding.getValue(this, ProfileSetupImageFragment.delegatedProperties[0]);
    }

    public final ProfileSetupImageViewModel getViewModel() {
        return (ProfileSetupImageViewModel) this.viewModel.getValue();
    }

    public final void startCrop(Uri uri) {
        CropImageOptions options = new CropImageOptions();
        // Rotation and flipping are turned off, and the aspect ratio is fixed at 1:1, so the crop
        // frame is always square. Output is compressed at quality 90 on the 0 to 100 scale.
        options.allowCounterRotation = false;
        options.allowRotation = false;
        options.allowFlipping = false;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        options.outputCompressQuality = 90;
        Context context = this.requireContext();
        // Validating here makes bad options fail before the crop activity starts.
        // options.validate(): cropper 4.7 validates the options itself when the crop screen reads them.
        Intent intent = new Intent();
        // An explicit intent targets CropImageActivity directly. The source URI and options are
        // nested in a Bundle under CROP_IMAGE_EXTRA_BUNDLE, which is where the crop screen reads
        // them.
        intent.setClass(context, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        // The cropped result comes back to ProfileSetupImageResultCallback with index 3,
        // registered in the constructor.
        this.cropLauncher.launch(intent);
    }
}
