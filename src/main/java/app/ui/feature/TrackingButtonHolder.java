/*
 * Mirrors the live tracking row with the same binding type, but hands FeatureViews.applyForFeature
 * an ActionDispatcher tagged 1. That branch styles the button the same way as tag 0 and passes
 * this holder to the click wiring. The icon gets the accent tint.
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

public final class TrackingButtonHolder extends RecyclerView.ViewHolder {
    public final LiveTrackingBinding binding;
    public static final int DEFAULT_INDEX = 0;

    public TrackingButtonHolder(LiveTrackingBinding binding, LiveTrackingClickHandler onButtonClick) {
        super(binding.root);
        this.binding = binding;
        FeatureViews.applyForFeature((AppCompatButton) binding.button, new Feature[]{Feature.LIVE_TRACKING}, true, new ActionDispatcher(this, 1, onButtonClick));
        ((ImageView) binding.icon).setImageTintList(ThemeColors.accentTint());
    }
}
