/*
 * Bottom sheet that explains rankings. After its view is created, it stops layout animations from
 * reaching parent views, tints icons and highlight views with the app's configured colours, and
 * wires the action button. Its dialog opens fully expanded. The view binding is read through a
 * Kotlin delegate keyed by a property reference.
 */
package nu.veldezo.event_core.feature.ranking;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import clicks.ViewClickListener;

import common.AppGlobals;

import databinding.FragmentRankingInfoBottomSheetBinding;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import rankings.BottomSheetBindingFactory;

import kotlin.jvm.internal.PropertyReference1Impl;

import config.AppConfig;

import app.util.AppUtils;

public final class RankingInfoBottomSheetFragment extends Hilt_RankingInfoBottomSheetFragment {

    /**
     * Read with getValue and bindingProperties[0] each time, rather than through a getter.
     */
    public final ReadOnlyProperty binding =
            AppUtils.viewBinding(this, BottomSheetBindingFactory.INSTANCE);

    public static final KProperty[] bindingProperties;

    static {
        // Built once at class load; the single reference in the array is the key that every
        // binding read passes to the delegate.
        PropertyReference1Impl reference =
                new PropertyReference1Impl(RankingInfoBottomSheetFragment.class,
                        "binding",
                        "getBinding()Lnu/veldezo/event_core/databinding/FragmentRankingInfoBottomSheetBinding;", 0);
        bindingProperties = new KProperty[]{reference};
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkParameterNotNull("view", view);
        super.onViewCreated(view, savedInstanceState);
        KProperty bindingProperty = bindingProperties[0];
        FragmentRankingInfoBottomSheetBinding binding = ((FragmentRankingInfoBottomSheetBinding) this.binding.getValue(this, bindingProperty));
        // With parent hierarchy animation off, changes inside contentLayout animate only that
        // layout, not the sheet around it.
        binding.contentLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        binding = (FragmentRankingInfoBottomSheetBinding) this.binding.getValue(this, bindingProperties[0]);
        // The second item's icon is the only view given the secondary tint; every other tint here
        // is the primary one.
        binding.firstItem.icon.setImageTintList(AppConfig.primaryTint());
        binding.secondItem.icon.setImageTintList(AppConfig.secondaryTint());
        binding.highlightView.setBackgroundTintList(AppConfig.primaryTint());
        binding.firstIcon.setImageTintList(AppConfig.primaryTint());
        binding.secondIcon.setImageTintList(AppConfig.primaryTint());
        binding.accentView.setBackgroundTintList(AppConfig.primaryTint());
        binding.thirdIcon.setImageTintList(AppConfig.primaryTint());
        binding.actionButton.setTextColor(AppConfig.primaryColor());
        ((FragmentRankingInfoBottomSheetBinding) this.binding.getValue(this, bindingProperties[0])).actionButton.setOnClickListener(new ViewClickListener(19, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the base class builds a BottomSheetDialog; any other type fails with
        // ClassCastException.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Skipping the collapsed state means the sheet never rests at its peek height, and the
        // state set below opens it at full height.
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }
}
