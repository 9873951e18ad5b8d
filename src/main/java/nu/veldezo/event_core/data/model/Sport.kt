package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.quadcitiesmarathon.R

enum class Sport {
    RUNNING, CYCLING, SWIMMING, UNKNOWN;

    val iconRes: Int get() = R.drawable.ic_sport

    /** The value the rankings filter sends as sport_type. */
    val key: String get() = name

    val nameRes: Int get() = arrayOf(R.string.sport_running, R.string.sport_cycling, R.string.sport_swimming, R.string.sport_unknown)[ordinal]
}
