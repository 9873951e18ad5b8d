/*
 * Implements LapDao by hand on RoomDao, mapping Event to and from the event table. saveEvents
 * inserts the whole list through one INSERT OR REPLACE adapter inside a single transaction, so a
 * failure on any event rolls back all of them. getEvent runs BY_ID once, and observeEvent reruns
 * it on each event table invalidation. event(Cursor) rebuilds the row with the same converters and
 * types the insert used.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nl.darkbyte.country_data.model.Country;

import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.global.Feature;

public final class LapDao_Impl extends RoomDao implements LapDao {
    /**
     * Keeping the element type makes Moshi write all_sports as a list of Sport and read it back
     * into Sport objects.
     */
    private static final Type SPORTS = Types.newParameterizedType(List.class, Sport.class);
    /**
     * Same role for features: a JSON list decoded back into Feature values.
     */
    private static final Type FEATURES = Types.newParameterizedType(List.class, Feature.class);
    /**
     * Shared by getEvent and observeEvent, with id as the only bound argument.
     */
    private static final String BY_ID = "SELECT * FROM event WHERE id = ?";

    /**
     * 35 columns bound positionally in this order. Property and column names differ in places:
     * startDate is stored in date_from and isFavourite in is_favorite. date_from, country and
     * selfie_overlay_type go through the text converter and the two lists through JSON, and
     * event(Cursor) must decode them with the same types.
     */
    private final EntityInsertionAdapter<Event> insert = inserter("event", "id,name,image_url,logo_url,"
            + "timeline_welcome_image_url,timeline_welcome_title,timeline_welcome_text,tracking_image_url,"
            + "live_tracking_title,live_tracking_text,date_from,color_primary,color_secondary,color_primary_dark,"
            + "color_secondary_dark,city,country,latitude,longitude,description,all_sports,state,register_url,website,"
            + "active_runner_count,application,is_favorite,privacy_policy_url,terms_conditions_url,selfie_overlay_type,"
            + "results_url,features,access_denied,hide_country_option,external_link", (s, e) -> bind(s,
            e.id, e.name, e.imageUrl, e.logoUrl, e.timelineWelcomeImageUrl, e.timelineWelcomeTitle,
            e.timelineWelcomeText, e.trackingImageUrl, e.liveTrackingTitle, e.liveTrackingText,
            text(e.startDate, ZonedDateTime.class), e.colorPrimary, e.colorSecondary, e.colorPrimaryDark,
            e.colorSecondaryDark, e.city, text(e.country, Country.class), e.latitude, e.longitude, e.description,
            json(e.allSports, SPORTS), e.state, e.registerUrl, e.website, e.activeRunnerCount, e.application,
            e.isFavourite, e.privacyPolicyUrl, e.termsConditionsUrl, text(e.selfieOverlayType, DynamicOverlayType.class),
            e.resultsUrl, json(e.features, FEATURES), e.accessDenied, e.hideCountryOption, e.externalLink));

    public LapDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveEvents(List<Event> events, Continuation<? super Unit> completion) {
        // insert(Iterable) runs the single prepared statement once per event within write's
        // transaction; an empty list commits without writing anything.
        return write(() -> insert.insert(events), completion);
    }

    @Override
    public Object getEvent(long id, Continuation<? super Event> completion) {
        // Null when no event has this id.
        return query(first(this::event), completion, BY_ID, id);
    }

    @Override
    public Flow<Event> observeEvent(long id) {
        // Emits on each invalidation of the event table, including writes that only touch other
        // events.
        return observe("event", first(this::event), BY_ID, id);
    }

    /**
     * latitude, longitude and active_runner_count come back as null when NULL. id, is_favorite,
     * access_denied and hide_country_option use primitive reads with no null check.
     */
    private Event event(Cursor c) {
        return new Event(getLong(c, "id"), string(c, "name"), string(c, "image_url"), string(c, "logo_url"),
                string(c, "timeline_welcome_image_url"), string(c, "timeline_welcome_title"),
                string(c, "timeline_welcome_text"), string(c, "tracking_image_url"), string(c, "live_tracking_title"),
                string(c, "live_tracking_text"), text(c, "date_from", ZonedDateTime.class), string(c, "color_primary"),
                string(c, "color_secondary"), string(c, "color_primary_dark"), string(c, "color_secondary_dark"),
                string(c, "city"), text(c, "country", Country.class), doubleOrNull(c, "latitude"),
                doubleOrNull(c, "longitude"), string(c, "description"), json(c, "all_sports", SPORTS), string(c, "state"),
                string(c, "register_url"), string(c, "website"), intOrNull(c, "active_runner_count"),
                string(c, "application"), bool(c, "is_favorite"), string(c, "privacy_policy_url"),
                string(c, "terms_conditions_url"), text(c, "selfie_overlay_type", DynamicOverlayType.class),
                string(c, "results_url"), json(c, "features", FEATURES), bool(c, "access_denied"),
                bool(c, "hide_country_option"), string(c, "external_link"));
    }
}
