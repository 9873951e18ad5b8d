/*
 * Shows the share-profile step. Its text and visible views depend on the isPrivate flag of the
 * navigation arguments, parsed into ProfileTypeArgs. Private profiles get the private description
 * plus the code header and pin flow; public ones get the public description with both hidden. The
 * fragment also observes the user's profile from its view model. Its shared view model comes from
 * AppGlobals.sharedViewModelLazy instead of the hand-built navigation-graph wiring of the other
 * steps, and it has no last-step flag.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.navigation.NavArgsLazy;

import gd.ViewBindingDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import config.AppConfig;

import kotlin.LazyKt;

import app.participants.jobs.FragmentStoreOwnerProvider;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nk.LazyStoreSupplier;

import nu.veldezo.event_core.components.EventButton;

import pk.LazyOwnerFactoryProvider;

import q3.PinFlowView;

import sk.LazyOwnerExtrasProvider;

import ti.FragmentProfileSetupShareProfileBinding;

import app.profile.LazyFragmentProvider;

import profile.setup.image.ProfileTypeArgs;
import profile.setup.image.ShareBindingFactory;
import profile.setup.image.ShareClickListener;

import fragmentview.FragmentObserver;
import fragments.ViewLifecycleOwner;

public final class ProfileSetupShareProfileFragment extends Hilt_ProfileSetupShareProfileFragment {
    /**
     * Holds one reference to the binding property, filled in the static block and passed to the
     * delegate in onViewCreated.
     */
    public static final KProperty[] delegatedProperties;
    public final ViewBindingDelegate bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, ShareBindingFactory.INSTANCE);
    public final Lazy viewModel;
    public final Lazy sharedViewModel;
    /**
     * Navigation arguments parsed into ProfileTypeArgs on first access; isPrivate drives the
     * description and which views show.
     */
    public final NavArgsLazy profileTypeArgs;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl binding = new MutablePropertyReference1Impl(ProfileSetupShareProfileFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupShareProfileBinding;", 0);
        properties[0] = binding;
        delegatedProperties = properties;
    }

    public ProfileSetupShareProfileFragment() {
        super();
        final LazyFragmentProvider fragmentProvider = new LazyFragmentProvider(13, this);
        // NONE skips lazy locking, so this owner must be first read from a single thread.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentStoreOwnerProvider(fragmentProvider, 15));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupShareProfileViewModel.class), new LazyStoreSupplier(lazy, 29), new LazyOwnerExtrasProvider(lazy, 11), new LazyOwnerFactoryProvider(this, lazy, 20));
        // The shared view model is obtained from a helper rather than from the navigation-graph
        // lazies the other setup screens build by hand.
        this.sharedViewModel = AppGlobals.sharedViewModelLazy(this);
        this.profileTypeArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ProfileTypeArgs.class), new LazyFragmentProvider(12, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        KProperty property = delegatedProperties[0];
        FragmentProfileSetupShareProfileBinding binding = (FragmentProfileSetupShareProfileBinding) this.bindingDelegate.getValue(this, property);
        TextView description = binding.description;
        // NavArgsLazy reuses the parsed object while the arguments bundle is unchanged, so the
        // three isPrivate reads here agree. true picks the private description, false the public
        // one.
        description.setText((((ProfileTypeArgs) this.profileTypeArgs.getValue()).isPrivate) ? R.string.profile_setup_share_profile_private_description : R.string.profile_setup_share_profile_public_description);
        View codeHeader = binding.codeHeader;
        AppGlobals.checkNotNullExpressionValue("codeHeader", codeHeader);
        // The code header and pin flow show only for private profiles.
        codeHeader.setVisibility(((ProfileTypeArgs) this.profileTypeArgs.getValue()).isPrivate ? View.VISIBLE : View.GONE);
        PinFlowView pinFlow = binding.pinFlow;
        AppGlobals.checkNotNullExpressionValue("pinFlow", pinFlow);
        // The pin flow follows the same isPrivate rule as the code header.
        pinFlow.setVisibility(((ProfileTypeArgs) this.profileTypeArgs.getValue()).isPrivate ? View.VISIBLE : View.GONE);
        View dismissView = binding.dismissView;
        AppGlobals.checkNotNull(dismissView);
        // Hidden on each view creation; its click listener is attached anyway, so it responds once
        // the view is made visible.
        dismissView.setVisibility(View.GONE);
        dismissView.setOnClickListener(new ShareClickListener(this, 0));
        int primaryColor = AppConfig.getPrimaryColor();
        EventButton submitButton = binding.submitButton;
        submitButton.setTextColor(primaryColor);
        // Submit and dismiss share ShareClickListener and are told apart by index 1 and 0.
        submitButton.setOnClickListener(new ShareClickListener(this, 1));
        ProfileSetupShareProfileViewModel shareViewModel = (ProfileSetupShareProfileViewModel) this.viewModel.getValue();
        ViewLifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentObserver observer = new FragmentObserver(13, this);
        // Profile updates from the repository reach this observer only while the view lifecycle is
        // active.
        shareViewModel.profile.observe(viewLifecycleOwner, observer);
    }
}
