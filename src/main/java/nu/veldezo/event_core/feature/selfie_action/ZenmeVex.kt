package nu.veldezo.event_core.feature.selfie_action

import com.mylaps.eventapp.quadcitiesmarathon.R

/** The selfie action sheet's actions: take a new selfie, share this one, remove it. */
enum class ZenmeVex(@JvmField val label: Int) {
    NEW(R.string.selfie_action_new),
    SHARE(R.string.selfie_action_share),
    REMOVE(R.string.selfie_action_remove),
}
