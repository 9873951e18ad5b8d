/*
 * An event that Moshi reads from the API and Room caches in table event, keyed by id. Its @Json
 * annotations map snake_case JSON keys to camelCase fields, and date_from maps to startDate. Only
 * id, name and state have no default, so every other key may be left out. Moshi needs adapters,
 * and Room needs converters, before it can read or store the ZonedDateTime, Country, Sport,
 * Feature and DynamicOverlayType fields and the lists.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.time.ZonedDateTime
import nl.darkbyte.country_data.model.Country
import nu.veldezo.event_core.global.Feature

/**
 * isFavourite is the only var, so a held instance can have its favourite flag flipped without a
 * copy. Because it is a data class field, flipping it also changes equals and hashCode, so an
 * Event used as a map key or set member must not be changed in place. Colours stay as raw strings
 * here. accessDenied and hideCountryOption both default to false.
 */
@Entity(tableName = "event")
data class Event(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val name: String,
    @Json(name = "image_url") @JvmField val imageUrl: String? = null,
    @Json(name = "logo_url") @JvmField val logoUrl: String? = null,
    @Json(name = "timeline_welcome_image_url") @JvmField val timelineWelcomeImageUrl: String? = null,
    @Json(name = "timeline_welcome_title") @JvmField val timelineWelcomeTitle: String? = null,
    @Json(name = "timeline_welcome_text") @JvmField val timelineWelcomeText: String? = null,
    @Json(name = "tracking_image_url") @JvmField val trackingImageUrl: String? = null,
    @Json(name = "live_tracking_title") @JvmField val liveTrackingTitle: String? = null,
    @Json(name = "live_tracking_text") @JvmField val liveTrackingText: String? = null,
    @Json(name = "date_from") @JvmField val startDate: ZonedDateTime? = null,
    @Json(name = "color_primary") @JvmField val colorPrimary: String? = null,
    @Json(name = "color_secondary") @JvmField val colorSecondary: String? = null,
    @Json(name = "color_primary_dark") @JvmField val colorPrimaryDark: String? = null,
    @Json(name = "color_secondary_dark") @JvmField val colorSecondaryDark: String? = null,
    @JvmField val city: String? = null,
    @JvmField val country: Country? = null,
    @JvmField val latitude: Double? = null,
    @JvmField val longitude: Double? = null,
    @JvmField val description: String? = null,
    @Json(name = "all_sports") @JvmField val allSports: List<Sport> = emptyList(),
    @JvmField val state: String,
    @Json(name = "register_url") @JvmField val registerUrl: String? = null,
    @JvmField val website: String? = null,
    @Json(name = "active_runner_count") @JvmField val activeRunnerCount: Int? = null,
    @JvmField val application: String? = null,
    @Json(name = "is_favorite") @JvmField var isFavourite: Boolean = false,
    @Json(name = "privacy_policy_url") @JvmField val privacyPolicyUrl: String? = null,
    @Json(name = "terms_conditions_url") @JvmField val termsConditionsUrl: String? = null,
    @Json(name = "selfie_overlay_type") @JvmField val selfieOverlayType: DynamicOverlayType? = null,
    @Json(name = "results_url") @JvmField val resultsUrl: String? = null,
    @JvmField val features: List<Feature> = emptyList(),
    @Json(name = "access_denied") @JvmField val accessDenied: Boolean = false,
    @Json(name = "hide_country_option") @JvmField val hideCountryOption: Boolean = false,
    @Json(name = "external_link") @JvmField val externalLink: String? = null,
)
