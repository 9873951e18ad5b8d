package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.MoshiConverter;
import app.schema.RoomTypeConverter;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nl.darkbyte.country_data.model.Country;

import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.global.Feature;

public final class LapDao_Impl implements LapDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

    private MoshiConverter __moshiConverter;
    private RoomTypeConverter __roomTypeConverter;

    private static final Type __type_Event_dateFrom = ZonedDateTime.class;
    private static final Type __type_Event_country = Country.class;
    private static final Type __type_Event_allSports = Types.newParameterizedType(List.class, Sport.class);
    private static final Type __type_Event_selfieOverlayType = DynamicOverlayType.class;
    private static final Type __type_Event_features = Types.newParameterizedType(List.class, Feature.class);

    public LapDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `event` (`id`,`name`,`image_url`,`logo_url`,`timeline_welcome_image_url`,`timeline_welcome_title`,`timeline_welcome_text`,`tracking_image_url`,`live_tracking_title`,`live_tracking_text`,`date_from`,`color_primary`,`color_secondary`,`color_primary_dark`,`color_secondary_dark`,`city`,`country`,`latitude`,`longitude`,`description`,`all_sports`,`state`,`register_url`,`website`,`active_runner_count`,`application`,`is_favorite`,`privacy_policy_url`,`terms_conditions_url`,`selfie_overlay_type`,`results_url`,`features`,`access_denied`,`hide_country_option`,`external_link`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Event entity) {
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.name);
                if (entity.imageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.imageUrl);
                }
                if (entity.logoUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.logoUrl);
                }
                if (entity.timelineWelcomeImageUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.timelineWelcomeImageUrl);
                }
                if (entity.timelineWelcomeTitle == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.timelineWelcomeTitle);
                }
                if (entity.timelineWelcomeText == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.timelineWelcomeText);
                }
                if (entity.trackingImageUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.trackingImageUrl);
                }
                if (entity.liveTrackingTitle == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.liveTrackingTitle);
                }
                if (entity.liveTrackingText == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.liveTrackingText);
                }
                final String _tmp11 = __roomTypeConverter().toText(entity.startDate, __type_Event_dateFrom);
                if (_tmp11 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp11);
                }
                if (entity.colorPrimary == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.colorPrimary);
                }
                if (entity.colorSecondary == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.colorSecondary);
                }
                if (entity.colorPrimaryDark == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.colorPrimaryDark);
                }
                if (entity.colorSecondaryDark == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.colorSecondaryDark);
                }
                if (entity.city == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.city);
                }
                final String _tmp17 = __roomTypeConverter().toText(entity.country, __type_Event_country);
                if (_tmp17 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp17);
                }
                if (entity.latitude == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.latitude);
                }
                if (entity.longitude == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.longitude);
                }
                if (entity.description == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.description);
                }
                final String _tmp21 = __moshiConverter().toJson(entity.allSports, __type_Event_allSports);
                if (_tmp21 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp21);
                }
                statement.bindString(22, entity.state);
                if (entity.registerUrl == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.registerUrl);
                }
                if (entity.website == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.website);
                }
                if (entity.activeRunnerCount == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.activeRunnerCount);
                }
                if (entity.application == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.application);
                }
                statement.bindLong(27, entity.isFavourite ? 1L : 0L);
                if (entity.privacyPolicyUrl == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.privacyPolicyUrl);
                }
                if (entity.termsConditionsUrl == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.termsConditionsUrl);
                }
                final String _tmp30 = __roomTypeConverter().toText(entity.selfieOverlayType, __type_Event_selfieOverlayType);
                if (_tmp30 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmp30);
                }
                if (entity.resultsUrl == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.resultsUrl);
                }
                final String _tmp32 = __moshiConverter().toJson(entity.features, __type_Event_features);
                if (_tmp32 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmp32);
                }
                statement.bindLong(33, entity.accessDenied ? 1L : 0L);
                statement.bindLong(34, entity.hideCountryOption ? 1L : 0L);
                if (entity.externalLink == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.externalLink);
                }
            }
        };
    }

    @Override
    public Object saveEvents(final List<Event> events, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEvent.insert(events);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getEvent(final long id, final Continuation<? super Event> $completion) {
        final String _sql = "SELECT * FROM event WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Event>() {
            @Override
            public Event call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_Event(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Event> observeEvent(final long id) {
        final String _sql = "SELECT * FROM event WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"event"}, new Callable<Event>() {
            @Override
            public Event call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_Event(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private Event __entityCursorConverter_Event(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
        final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
        final int _cursorIndexOfTimelineWelcomeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_image_url");
        final int _cursorIndexOfTimelineWelcomeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_title");
        final int _cursorIndexOfTimelineWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_text");
        final int _cursorIndexOfTrackingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_image_url");
        final int _cursorIndexOfLiveTrackingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tracking_title");
        final int _cursorIndexOfLiveTrackingText = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tracking_text");
        final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
        final int _cursorIndexOfColorPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "color_primary");
        final int _cursorIndexOfColorSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "color_secondary");
        final int _cursorIndexOfColorPrimaryDark = CursorUtil.getColumnIndexOrThrow(_cursor, "color_primary_dark");
        final int _cursorIndexOfColorSecondaryDark = CursorUtil.getColumnIndexOrThrow(_cursor, "color_secondary_dark");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfAllSports = CursorUtil.getColumnIndexOrThrow(_cursor, "all_sports");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfRegisterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "register_url");
        final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
        final int _cursorIndexOfActiveRunnerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_runner_count");
        final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
        final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
        final int _cursorIndexOfTermsConditionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_conditions_url");
        final int _cursorIndexOfSelfieOverlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_overlay_type");
        final int _cursorIndexOfResultsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "results_url");
        final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
        final int _cursorIndexOfAccessDenied = CursorUtil.getColumnIndexOrThrow(_cursor, "access_denied");
        final int _cursorIndexOfHideCountryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_country_option");
        final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "external_link");
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
        final String _tmpTimelineWelcomeImageUrl = _cursor.isNull(_cursorIndexOfTimelineWelcomeImageUrl) ? null : _cursor.getString(_cursorIndexOfTimelineWelcomeImageUrl);
        final String _tmpTimelineWelcomeTitle = _cursor.isNull(_cursorIndexOfTimelineWelcomeTitle) ? null : _cursor.getString(_cursorIndexOfTimelineWelcomeTitle);
        final String _tmpTimelineWelcomeText = _cursor.isNull(_cursorIndexOfTimelineWelcomeText) ? null : _cursor.getString(_cursorIndexOfTimelineWelcomeText);
        final String _tmpTrackingImageUrl = _cursor.isNull(_cursorIndexOfTrackingImageUrl) ? null : _cursor.getString(_cursorIndexOfTrackingImageUrl);
        final String _tmpLiveTrackingTitle = _cursor.isNull(_cursorIndexOfLiveTrackingTitle) ? null : _cursor.getString(_cursorIndexOfLiveTrackingTitle);
        final String _tmpLiveTrackingText = _cursor.isNull(_cursorIndexOfLiveTrackingText) ? null : _cursor.getString(_cursorIndexOfLiveTrackingText);
        final ZonedDateTime _tmpDateFrom = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfDateFrom) ? null : _cursor.getString(_cursorIndexOfDateFrom), __type_Event_dateFrom);
        final String _tmpColorPrimary = _cursor.isNull(_cursorIndexOfColorPrimary) ? null : _cursor.getString(_cursorIndexOfColorPrimary);
        final String _tmpColorSecondary = _cursor.isNull(_cursorIndexOfColorSecondary) ? null : _cursor.getString(_cursorIndexOfColorSecondary);
        final String _tmpColorPrimaryDark = _cursor.isNull(_cursorIndexOfColorPrimaryDark) ? null : _cursor.getString(_cursorIndexOfColorPrimaryDark);
        final String _tmpColorSecondaryDark = _cursor.isNull(_cursorIndexOfColorSecondaryDark) ? null : _cursor.getString(_cursorIndexOfColorSecondaryDark);
        final String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
        final Country _tmpCountry = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry), __type_Event_country);
        final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
        final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
        final List<Sport> _tmpAllSports = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfAllSports) ? null : _cursor.getString(_cursorIndexOfAllSports), __type_Event_allSports);
        final String _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpRegisterUrl = _cursor.isNull(_cursorIndexOfRegisterUrl) ? null : _cursor.getString(_cursorIndexOfRegisterUrl);
        final String _tmpWebsite = _cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite);
        final Integer _tmpActiveRunnerCount = _cursor.isNull(_cursorIndexOfActiveRunnerCount) ? null : _cursor.getInt(_cursorIndexOfActiveRunnerCount);
        final String _tmpApplication = _cursor.isNull(_cursorIndexOfApplication) ? null : _cursor.getString(_cursorIndexOfApplication);
        final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        final String _tmpPrivacyPolicyUrl = _cursor.isNull(_cursorIndexOfPrivacyPolicyUrl) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
        final String _tmpTermsConditionsUrl = _cursor.isNull(_cursorIndexOfTermsConditionsUrl) ? null : _cursor.getString(_cursorIndexOfTermsConditionsUrl);
        final DynamicOverlayType _tmpSelfieOverlayType = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfSelfieOverlayType) ? null : _cursor.getString(_cursorIndexOfSelfieOverlayType), __type_Event_selfieOverlayType);
        final String _tmpResultsUrl = _cursor.isNull(_cursorIndexOfResultsUrl) ? null : _cursor.getString(_cursorIndexOfResultsUrl);
        final List<Feature> _tmpFeatures = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures), __type_Event_features);
        final boolean _tmpAccessDenied = _cursor.getInt(_cursorIndexOfAccessDenied) != 0;
        final boolean _tmpHideCountryOption = _cursor.getInt(_cursorIndexOfHideCountryOption) != 0;
        final String _tmpExternalLink = _cursor.isNull(_cursorIndexOfExternalLink) ? null : _cursor.getString(_cursorIndexOfExternalLink);
        return new Event(_tmpId, _tmpName, _tmpImageUrl, _tmpLogoUrl, _tmpTimelineWelcomeImageUrl, _tmpTimelineWelcomeTitle, _tmpTimelineWelcomeText, _tmpTrackingImageUrl, _tmpLiveTrackingTitle, _tmpLiveTrackingText, _tmpDateFrom, _tmpColorPrimary, _tmpColorSecondary, _tmpColorPrimaryDark, _tmpColorSecondaryDark, _tmpCity, _tmpCountry, _tmpLatitude, _tmpLongitude, _tmpDescription, _tmpAllSports, _tmpState, _tmpRegisterUrl, _tmpWebsite, _tmpActiveRunnerCount, _tmpApplication, _tmpIsFavorite, _tmpPrivacyPolicyUrl, _tmpTermsConditionsUrl, _tmpSelfieOverlayType, _tmpResultsUrl, _tmpFeatures, _tmpAccessDenied, _tmpHideCountryOption, _tmpExternalLink);
    }

    private synchronized MoshiConverter __moshiConverter() {
        if (__moshiConverter == null) {
            __moshiConverter = __db.getTypeConverter(MoshiConverter.class);
        }
        return __moshiConverter;
    }

    private synchronized RoomTypeConverter __roomTypeConverter() {
        if (__roomTypeConverter == null) {
            __roomTypeConverter = __db.getTypeConverter(RoomTypeConverter.class);
        }
        return __roomTypeConverter;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(MoshiConverter.class, RoomTypeConverter.class);
    }
}
