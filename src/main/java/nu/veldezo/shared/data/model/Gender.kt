/*
 * JSON-mapped gender with lower-case keys and one string resource per constant.
 */
package nu.veldezo.shared.data.model

import com.mylaps.eventapp.quadcitiesmarathon.R
import com.squareup.moshi.Json

enum class Gender(val key: String) {
    @Json(name = "male") MALE("male"),
    @Json(name = "female") FEMALE("female"),
    @Json(name = "other") OTHER("other"),
    ;

    /**
     * The array is indexed by ordinal, so it must follow the declaration order: FEMALE, ordinal 1,
     * gives gender_female.
     */
    val translatedName: Int get() = arrayOf(R.string.gender_male, R.string.gender_female, R.string.gender_other)[ordinal]
}
