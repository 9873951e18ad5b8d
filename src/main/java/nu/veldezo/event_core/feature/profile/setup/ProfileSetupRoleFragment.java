/*
 * Shows the role step: three RoleToggle views act as a single-choice group, and a next button
 * moves on. Clicks go to RoleClickListener, and selectRole keeps at most one toggle in the roles
 * container checked. The fragment observes its view model's role and the roleLabel derived from
 * it, both bound to the view lifecycle. As in the other steps, a ProfileSetupViewModel comes from
 * the profileSetup navigation graph, and the last-step flag is lazy.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Lazy;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import androidx.fragment.app.FragmentViewModelLazyKt;

import gd.ViewBindingDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import kotlin.LazyKt;

import app.participants.jobs.FragmentStoreOwnerProvider;
import observers.ObserverAdapter;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nk.LazyStoreSupplier;
import nk.NavGraphProvider;

import nu.veldezo.event_core.components.RoleToggle;

import pk.LazyOwnerFactoryProvider;

import app.repository.FragmentCallback;

import sk.LazyOwnerExtrasProvider;

import ti.FragmentProfileSetupRoleBinding;

import app.profile.LazyFragmentProvider;

import profile.setup.image.ProfileSetupRoleCompanion;
import profile.setup.image.RoleBindingFactory;
import profile.setup.image.RoleClickListener;

import fragmentview.FragmentObserver;
import fragments.ViewLifecycleOwner;

public final class ProfileSetupRoleFragment extends Hilt_ProfileSetupRoleFragment {
    public static final KProperty[] delegatedProperties;
    public static final ProfileSetupRoleCompanion companion;
    /**
     * Binding delegate read through getBinding; each call goes through the stored property
     * reference.
     */
    public final ViewBindingDelegate bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, RoleBindingFactory.INSTANCE);
    public final Lazy viewModel;
    public final Lazy sharedViewModel;
    public final Lazy isLastStep;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl binding = new MutablePropertyReference1Impl(ProfileSetupRoleFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupRoleBinding;", 0);
        properties[0] = binding;
        delegatedProperties = properties;
        companion = new ProfileSetupRoleCompanion();
    }

    public ProfileSetupRoleFragment() {
        super();
        final LazyFragmentProvider fragmentProvider = new LazyFragmentProvider(11, this);
        // NONE means the lazy owner is not synchronized; this class touches it only in main-thread
        // lifecycle callbacks.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentStoreOwnerProvider(fragmentProvider, 14));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupRoleViewModel.class), new LazyStoreSupplier(lazy, 28), new LazyOwnerExtrasProvider(lazy, 10), new LazyOwnerFactoryProvider(this, lazy, 19));
        final NavGraphProvider navGraph = new NavGraphProvider(this, R.id.profileSetup, 8);
        final Lazy navGraphViewModel = LazyKt.lazy(navGraph);
        final LazyStoreSupplier storeSupplier = new LazyStoreSupplier(navGraphViewModel, 26);
        // Shared ProfileSetupViewModel, resolved through the profileSetup graph entry rather than
        // this fragment.
        this.sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeSupplier, new LazyStoreSupplier(navGraphViewModel, 27), new LazyOwnerFactoryProvider(this, navGraphViewModel, 18));
        final c.IsLastStepFunction isLastStepFunction = new c.IsLastStepFunction(26, this);
        this.isLastStep = LazyKt.lazy(isLastStepFunction);
    }

    /**
     * Clears every RoleToggle that is a direct child of the roles container, skipping other view
     * types, and then checks the given toggle. Example: with toggleOne checked and toggleTwo
     * passed in, the loop unchecks all three and the last step checks toggleTwo. Checking must
     * come after the loop, or the loop would undo it.
     */
    public static final void selectRole(ProfileSetupRoleFragment fragment, RoleToggle toggle) {
        ViewGroup root = fragment.getBinding().roles.getRoot();
        AppGlobals.checkNotNullExpressionValue("getRoot(...)", root);
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            if (child instanceof RoleToggle) {
                ((RoleToggle) child).setChecked(false);
            }
        }
        toggle.setChecked(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        ((RoleToggle) getBinding().roles.toggleOne).setOnClickListener(new RoleClickListener(this, 0));
        ((RoleToggle) getBinding().roles.toggleTwo).setOnClickListener(new RoleClickListener(this, 1));
        ((RoleToggle) getBinding().roles.toggleThree).setOnClickListener(new RoleClickListener(this, 2));
        getBinding().nextButton.setOnClickListener(new RoleClickListener(this, 3));
        // role starts as PARTICIPANT in the view model, so the first delivery to this observer is
        // that default unless it has already been changed.
        getViewModel().role.observe(getViewLifecycleOwner(), new FragmentObserver(12, this));
        ProfileSetupRoleViewModel roleViewModel = getViewModel();
        ViewLifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentCallback callback = new FragmentCallback(26, this);
        // roleLabel is derived from role, so each role change reaches this callback as a new
        // label.
        roleViewModel.roleLabel.observe(viewLifecycleOwner, new ObserverAdapter(14, callback));
    }

    public final FragmentProfileSetupRoleBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentProfileSetupRoleBinding) this.bindingDelegate.getValue(this, property);
    }

    /**
     * Casts the lazily created fragment-scoped view model; the first call creates it.
     */
    public final ProfileSetupRoleViewModel getViewModel() {
        return (ProfileSetupRoleViewModel) this.viewModel.getValue();
    }
}
