/*
 * Shows the notifications step of profile setup: a title, a next or finish button, and
 * notification rows styled through bindNotificationRow. Each onResume reads whether the "general"
 * and "live_tracking" channels are enabled, builds a map from channel id to flag, and pushes it
 * into the fragment-scoped ProfileSetupNotificationsViewModel. onViewCreated observes that same
 * LiveData, so the observer callback gets fresh channel states each time the screen resumes. A
 * second view model of type ProfileSetupViewModel is resolved through the profileSetup navigation
 * graph rather than this fragment, and a lazily computed last-step flag chooses the button label.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import com.google.android.material.color.MaterialColors;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import kotlin.collections.MapsKt;

import kotlin.Lazy;

import gd.ViewBindingDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import config.AppConfig;

import java.util.Arrays;
import java.util.Map;

import kotlin.LazyKt;

import app.participants.jobs.FragmentStoreOwnerProvider;
import observers.ObserverAdapter;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nk.LazyStoreSupplier;
import nk.NavGraphProvider;

import p8.FragmentClickListener;

import pk.LazyOwnerFactoryProvider;

import app.repository.FragmentCallback;

import kotlin.Pair;

import sk.LazyOwnerExtrasProvider;

import ti.FragmentProfileSetupNotificationsBinding;
import ti.NotificationRowBinding;

import app.profile.LazyFragmentProvider;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import profile.setup.image.IsLastStepProvider;
import profile.setup.image.NotificationsBindingFactory;
import profile.setup.image.ProfileSetupNotificationsCompanion;

import fragments.ViewLifecycleOwner;

import androidx.core.graphics.ColorUtils;

public final class ProfileSetupNotificationsFragment extends Hilt_ProfileSetupNotificationsFragment {
    /**
     * Holds one reference to the binding property, built once in the static block; getBinding
     * passes it to the delegate on every read.
     */
    public static final KProperty[] delegatedProperties;
    public static final ProfileSetupNotificationsCompanion companion;
    /**
     * Creates and holds the view binding through NotificationsBindingFactory with a
     * lifecycle-aware default; getBinding is the only reader in this class.
     */
    public final ViewBindingDelegate bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, NotificationsBindingFactory.INSTANCE);
    /**
     * Fragment-scoped view model holding the channel map; it is created on the first getValue, not
     * in the constructor.
     */
    public final Lazy viewModel;
    /**
     * ProfileSetupViewModel whose store comes from the profileSetup navigation graph entry instead
     * of from this fragment.
     */
    public final Lazy sharedViewModel;
    /**
     * Lazy Boolean that onViewCreated reads to pick between the finish and next labels.
     */
    public final Lazy isLastStep;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl binding = new MutablePropertyReference1Impl(ProfileSetupNotificationsFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupNotificationsBinding;", 0);
        properties[0] = binding;
        delegatedProperties = properties;
        companion = new ProfileSetupNotificationsCompanion();
    }

    public ProfileSetupNotificationsFragment() {
        super();
        final LazyFragmentProvider fragmentProvider = new LazyFragmentProvider(9, this);
        // NONE skips Kotlin's lazy locking, so the first read must come from a single thread; this
        // class reads its view models only in main-thread lifecycle callbacks.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentStoreOwnerProvider(fragmentProvider, 12));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupNotificationsViewModel.class), new LazyStoreSupplier(lazy, 22), new LazyOwnerExtrasProvider(lazy, 8), new LazyOwnerFactoryProvider(this, lazy, 15));
        final NavGraphProvider navGraph = new NavGraphProvider(this, R.id.profileSetup, 6);
        final Lazy navGraphViewModel = LazyKt.lazy(navGraph);
        final LazyStoreSupplier storeSupplier = new LazyStoreSupplier(navGraphViewModel, 20);
        // Store, extras and factory for the shared view model all come from the same lazily
        // resolved graph entry, which keeps the three consistent with each other.
        this.sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeSupplier, new LazyStoreSupplier(navGraphViewModel, 21), new LazyOwnerFactoryProvider(this, navGraphViewModel, 14));
        IsLastStepProvider isLastStepProvider = new IsLastStepProvider(this, 0);
        this.isLastStep = LazyKt.lazy(isLastStepProvider);
    }

    /**
     * Styles one notification row: the icon gets the primary tint and a bell image, the title
     * comes from titleRes, and the divider shows only when showDivider is true. The switch
     * reflects the channel state through both checked and enabled. For example, with enabled false
     * the switch is unchecked and cannot be used, and icon, title and switch are dimmed to 0.3
     * opacity.
     */
    public static void bindNotificationRow(NotificationRowBinding binding, int titleRes, boolean showDivider, boolean enabled) {
        ImageView imageView = binding.icon;
        imageView.setImageTintList(AppConfig.getPrimaryTint());
        // Entries are tried in order: the first state set matches checked switches, and the second
        // uses a negated attribute to match unchecked ones, so a checked thumb takes the primary
        // color and an unchecked one the theme's colorOnBackground.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{AppConfig.getPrimaryColor(), MaterialColors.getColor(binding.getRoot(), R.attr.colorOnBackground)});
        SwitchMaterial toggle = binding.toggle;
        toggle.setThumbTintList(colorStateList);
        // When checked, the track uses the primary color at alpha 130 of 255, about 51 percent;
        // otherwise it uses a fixed resource color.
        toggle.setTrackTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{ColorUtils.setAlphaComponent(AppConfig.getPrimaryColor(), 130), ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_on_background_12)}));
        imageView.setImageResource(R.drawable.ic_bell_padded);
        TextView textView = binding.title;
        textView.setText(titleRes);
        // Checked and enabled share one flag, so a channel that is off shows unchecked and cannot
        // be switched from this row.
        toggle.setChecked(enabled);
        toggle.setEnabled(enabled);
        View divider = binding.divider;
        AppGlobals.checkNotNullExpressionValue("divider", divider);
        // GONE, so a hidden divider takes no space.
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // Dims disabled rows: with enabled false, icon, title and switch drop to 0.3 opacity; with
        // true they stay fully opaque.
        float alpha = enabled ? 1.0f : 0.3f;
        imageView.setAlpha(alpha);
        textView.setAlpha(alpha);
        toggle.setAlpha(alpha);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Builds a two-entry map keyed by channel id. It is re-read on every resume, so a channel
        // change made while the screen was in the background shows when the user returns.
        Pair[] pairs = new Pair[2];
        Context context = requireContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean general = helpers.AppCalls.isChannelEnabled(notificationManager, "general");
        boolean liveTracking = helpers.AppCalls.isChannelEnabled(notificationManager, "live_tracking");
        ProfileSetupNotificationsViewModel notificationsViewModel = (ProfileSetupNotificationsViewModel) this.viewModel.getValue();
        pairs[0] = new Pair("general", Boolean.valueOf(general));
        pairs[1] = new Pair("live_tracking", Boolean.valueOf(liveTracking));
        Map notificationSettings = MapsKt.mapOf(pairs);
        // Setting the value on the main thread delivers the map to the observer registered in
        // onViewCreated, once the view is at least started.
        notificationsViewModel.mutableNotificationSettings.setValue(notificationSettings);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        TextView textView = getBinding().title;
        String title = getString(R.string.profile_setup_notifications_title);
        AppGlobals.checkNotNullExpressionValue("getString(...)", title);
        // Formatting with an empty argument array only resolves escapes such as %% in the
        // resource; a placeholder that needs an argument would throw
        // MissingFormatArgumentException.
        String formattedTitle = String.format(title, Arrays.copyOf(new Object[0], 0));
        AppGlobals.checkNotNullExpressionValue("format(...)", formattedTitle);
        textView.setText(formattedTitle);
        // isLastStep true gives the finish label, false the next label.
        getBinding().button.setText(!((Boolean) this.isLastStep.getValue()).booleanValue() ? R.string.general_next : R.string.general_finish);
        getBinding().button.setOnClickListener(new FragmentClickListener(17, this));
        LiveData liveData = ((ProfileSetupNotificationsViewModel) this.viewModel.getValue()).notificationSettings;
        ViewLifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentCallback callback = new FragmentCallback(25, this);
        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, so a recreated view does not pile up observers.
        liveData.observe(viewLifecycleOwner, new ObserverAdapter(13, callback));
    }

    /**
     * Reads the binding through the delegate, using the stored property reference.
     */
    public final FragmentProfileSetupNotificationsBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentProfileSetupNotificationsBinding) this.bindingDelegate.getValue(this, property);
    }
}
