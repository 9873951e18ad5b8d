package views

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.global.Feature

/** Runs [onClick] only while all [features] are enabled; with [hideIfDisabled] the view is hidden otherwise. */
fun View.setOnFeatureClickListener(features: Array<Feature>, hideIfDisabled: Boolean, onClick: () -> Unit) {
    if (hideIfDisabled) isVisible = features.all { it.isEnabled }
    setOnClickListener { if (features.all { it.isEnabled }) onClick() }
}
