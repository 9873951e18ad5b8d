/*
 * Binds a live tracking row. The constructor keeps the binding and passes its button, the
 * LIVE_TRACKING feature and an ActionDispatcher tagged 0 to FeatureViews.applyForFeature. It then
 * tints the icon with the accent colour. Tag 0 is the branch that styles the button and attaches
 * onButtonClick.
 */
package app.ui.feature;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import databinding.LiveTrackingBinding;

import nu.veldezo.event_core.global.Feature;

import app.theme.ThemeColors;

import tracking.LiveTrackingClickHandler;

import util.FeatureViews;

public final class LiveTrackingHolder extends RecyclerView.ViewHolder {
    public final LiveTrackingBinding binding;

    public LiveTrackingHolder(LiveTrackingBinding binding, LiveTrackingClickHandler onButtonClick) {
        super(binding.root);
        this.binding = binding;
        FeatureViews.applyForFeature((AppCompatButton) binding.button, new Feature[]{Feature.LIVE_TRACKING}, true, new ActionDispatcher(this, 0, onButtonClick));
        ((ImageView) binding.icon).setImageTintList(ThemeColors.accentTint());
    }
}
