/*
 * Builds the app's Moshi from an AppModule with no context and parses an Event. It checks the
 * date, the country, the sports, the overlay and the features. Unknown enum names must fall back
 * rather than fail, and the event must survive a round trip.
 */
package app.json

import app.di.AppModule
import app.di.ApplicationContextModule
import java.time.ZonedDateTime
import nl.darkbyte.country_data.model.Country
import nu.veldezo.event_core.data.model.DynamicOverlayType
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Test

class EventJsonTest {

    @Test
    fun eventRoundTripsAndUnknownEnumValuesFallBack() {
        val moshi = AppModule(ApplicationContextModule(null)).moshiProvider.get() as JsonMoshi
        val adapter = moshi.adapter(Event::class.java)
        // KAYAK, TELEPORT and HOLOGRAM are not known values, and the country code is lowercase.
        val json = """{"id":149,"name":"City Marathon","date_from":"2024-05-01T09:30:00+02:00","country":"nl",
            "all_sports":["RUNNING","KAYAK"],"state":"upcoming","is_favorite":true,
            "selfie_overlay_type":"HOLOGRAM","features":["PROFILE","TELEPORT"],"access_denied":false}"""

        val event = adapter.fromJson(json)!!
        assertEquals(ZonedDateTime.parse("2024-05-01T09:30:00+02:00"), event.startDate)
        assertEquals(Country("NL"), event.country)
        assertEquals(listOf(Sport.RUNNING, Sport.UNKNOWN), event.allSports)
        // An unknown overlay name falls back to TRACX, not to an UNKNOWN value.
        assertEquals(DynamicOverlayType.TRACX, event.selfieOverlayType)
        assertEquals(listOf(Feature.PROFILE, Feature.UNKNOWN), event.features)
        assertEquals(true, event.isFavourite)

        // Equality after toJson and then fromJson means writing neither drops nor alters a field.
        assertEquals(event, adapter.fromJson(adapter.toJson(event)))
    }
}
