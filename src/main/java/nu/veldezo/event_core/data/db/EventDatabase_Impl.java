package nu.veldezo.event_core.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AthleteDao;
import app.dao.AthleteDao_Impl;
import app.dao.CheckpointDao;
import app.dao.CheckpointDao_Impl;
import app.dao.ConfigDao;
import app.dao.ConfigDao_Impl;
import app.dao.EventDao;
import app.dao.EventDao_Impl;
import app.dao.EventSettingsDao;
import app.dao.EventSettingsDao_Impl;
import app.dao.LapDao;
import app.dao.LapDao_Impl;
import app.dao.LocationDao;
import app.dao.LocationDao_Impl;
import app.dao.OnboardingDao;
import app.dao.OnboardingDao_Impl;
import app.dao.OverlayDao;
import app.dao.OverlayDao_Impl;
import app.dao.ParticipantDao;
import app.dao.ParticipantDao_Impl;
import app.dao.PassingDao;
import app.dao.PassingDao_Impl;
import app.dao.ProfileDao;
import app.dao.ProfileDao_Impl;
import app.dao.RaceDao;
import app.dao.RaceDao_Impl;
import app.dao.RankingDao;
import app.dao.RankingDao_Impl;
import app.dao.ResultDao;
import app.dao.ResultDao_Impl;
import app.dao.ResultSyncDao;
import app.dao.ResultSyncDao_Impl;
import app.dao.SessionDao;
import app.dao.SessionDao_Impl;
import app.dao.ShortcutDao;
import app.dao.ShortcutDao_Impl;
import app.dao.SplitDao;
import app.dao.SplitDao_Impl;
import app.dao.SportDao;
import app.dao.SportDao_Impl;
import app.dao.StageDao;
import app.dao.StageDao_Impl;
import app.dao.TeamDao;
import app.dao.TeamDao_Impl;
import app.dao.TrackDao;
import app.dao.TrackDao_Impl;
import app.dao.TriggerDao;
import app.dao.TriggerDao_Impl;
import app.dao.VideoDao;
import app.dao.VideoDao_Impl;
import app.dao.WaypointDao;
import app.dao.WaypointDao_Impl;
import app.schema.SchemaOpenDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of EventDatabase, written in the style of Room's generated code. Schema
 * creation and validation come from SchemaOpenDelegate; dropping the tables (destructive migration)
 * and opening (invalidation tracker, callbacks) are added here.
 */
public final class EventDatabase_Impl extends EventDatabase {
    private volatile EventDao _eventDao;
    private volatile ProfileDao _profileDao;
    private volatile OverlayDao _overlayDao;
    private volatile EventSettingsDao _eventSettingsDao;
    private volatile OnboardingDao _onboardingDao;
    private volatile TriggerDao _triggerDao;
    private volatile CheckpointDao _checkpointDao;
    private volatile RaceDao _raceDao;
    private volatile SplitDao _splitDao;
    private volatile RankingDao _rankingDao;
    private volatile LapDao _lapDao;
    private volatile SessionDao _sessionDao;
    private volatile TeamDao _teamDao;
    private volatile PassingDao _passingDao;
    private volatile AthleteDao _athleteDao;
    private volatile ResultSyncDao _resultSyncDao;
    private volatile StageDao _stageDao;
    private volatile ResultDao _resultDao;
    private volatile ConfigDao _configDao;
    private volatile SportDao _sportDao;
    private volatile WaypointDao _waypointDao;
    private volatile VideoDao _videoDao;
    private volatile TrackDao _trackDao;
    private volatile LocationDao _locationDao;
    private volatile ParticipantDao _participantDao;
    private volatile ShortcutDao _shortcutDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final SchemaOpenDelegate _schema = new SchemaOpenDelegate(this);
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(((RoomOpenHelper.Delegate) _schema).version) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                _schema.createAllTables(db);
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event`");
                db.execSQL("DROP TABLE IF EXISTS `timeline`");
                db.execSQL("DROP TABLE IF EXISTS `live_passing`");
                db.execSQL("DROP TABLE IF EXISTS `race`");
                db.execSQL("DROP TABLE IF EXISTS `participant`");
                db.execSQL("DROP TABLE IF EXISTS `participant_splits`");
                db.execSQL("DROP TABLE IF EXISTS `participant_mellarel_stats`");
                db.execSQL("DROP TABLE IF EXISTS `ranking_filter`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_cache`");
                db.execSQL("DROP TABLE IF EXISTS `contact_info`");
                db.execSQL("DROP TABLE IF EXISTS `sponsor_category`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `notifications_cache`");
                db.execSQL("DROP TABLE IF EXISTS `ranking`");
                db.execSQL("DROP TABLE IF EXISTS `rankings_cache`");
                db.execSQL("DROP TABLE IF EXISTS `poi_cache`");
                db.execSQL("DROP TABLE IF EXISTS `events_overview`");
                db.execSQL("DROP TABLE IF EXISTS `favourite_events_cache`");
                db.execSQL("DROP TABLE IF EXISTS `event_filter`");
                db.execSQL("DROP TABLE IF EXISTS `article`");
                db.execSQL("DROP TABLE IF EXISTS `list_shortcuts_cache`");
                db.execSQL("DROP TABLE IF EXISTS `shortcuts`");
                db.execSQL("DROP TABLE IF EXISTS `anonymous_settings`");
                db.execSQL("DROP TABLE IF EXISTS `gps_live_tracking_session`");
                db.execSQL("DROP TABLE IF EXISTS `participant_passings`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                return _schema.onValidateSchema(db);
            }
        }, "77177638819e7670e309d56bdf6afe07", "77177638819e7670e309d56bdf6afe07");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event", "timeline", "live_passing", "race", "participant", "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache", "contact_info", "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache", "poi_cache", "events_overview", "favourite_events_cache", "event_filter", "article", "list_shortcuts_cache", "shortcuts", "anonymous_settings", "gps_live_tracking_session", "participant_passings");
    }

    @Override
    public void clearAllTables() {
        super.performClear(false, "event", "timeline", "live_passing", "race", "participant", "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache", "contact_info", "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache", "poi_cache", "events_overview", "favourite_events_cache", "event_filter", "article", "list_shortcuts_cache", "shortcuts", "anonymous_settings", "gps_live_tracking_session", "participant_passings");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OverlayDao.class, OverlayDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EventSettingsDao.class, EventSettingsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OnboardingDao.class, OnboardingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TriggerDao.class, TriggerDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CheckpointDao.class, CheckpointDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RaceDao.class, RaceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SplitDao.class, SplitDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RankingDao.class, RankingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LapDao.class, LapDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PassingDao.class, PassingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AthleteDao.class, AthleteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ResultSyncDao.class, ResultSyncDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(StageDao.class, StageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ResultDao.class, ResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SportDao.class, SportDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WaypointDao.class, WaypointDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ParticipantDao.class, ParticipantDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ShortcutDao.class, ShortcutDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public EventDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        }
        synchronized (this) {
            if (_eventDao == null) {
                _eventDao = new EventDao_Impl(this);
            }
            return _eventDao;
        }
    }

    @Override
    public ProfileDao profileDao() {
        if (_profileDao != null) {
            return _profileDao;
        }
        synchronized (this) {
            if (_profileDao == null) {
                _profileDao = new ProfileDao_Impl(this);
            }
            return _profileDao;
        }
    }

    @Override
    public OverlayDao overlayDao() {
        if (_overlayDao != null) {
            return _overlayDao;
        }
        synchronized (this) {
            if (_overlayDao == null) {
                _overlayDao = new OverlayDao_Impl(this);
            }
            return _overlayDao;
        }
    }

    @Override
    public EventSettingsDao eventSettingsDao() {
        if (_eventSettingsDao != null) {
            return _eventSettingsDao;
        }
        synchronized (this) {
            if (_eventSettingsDao == null) {
                _eventSettingsDao = new EventSettingsDao_Impl(this);
            }
            return _eventSettingsDao;
        }
    }

    @Override
    public OnboardingDao onboardingDao() {
        if (_onboardingDao != null) {
            return _onboardingDao;
        }
        synchronized (this) {
            if (_onboardingDao == null) {
                _onboardingDao = new OnboardingDao_Impl(this);
            }
            return _onboardingDao;
        }
    }

    @Override
    public TriggerDao triggerDao() {
        if (_triggerDao != null) {
            return _triggerDao;
        }
        synchronized (this) {
            if (_triggerDao == null) {
                _triggerDao = new TriggerDao_Impl(this);
            }
            return _triggerDao;
        }
    }

    @Override
    public CheckpointDao checkpointDao() {
        if (_checkpointDao != null) {
            return _checkpointDao;
        }
        synchronized (this) {
            if (_checkpointDao == null) {
                _checkpointDao = new CheckpointDao_Impl(this);
            }
            return _checkpointDao;
        }
    }

    @Override
    public RaceDao raceDao() {
        if (_raceDao != null) {
            return _raceDao;
        }
        synchronized (this) {
            if (_raceDao == null) {
                _raceDao = new RaceDao_Impl(this);
            }
            return _raceDao;
        }
    }

    @Override
    public SplitDao splitDao() {
        if (_splitDao != null) {
            return _splitDao;
        }
        synchronized (this) {
            if (_splitDao == null) {
                _splitDao = new SplitDao_Impl(this);
            }
            return _splitDao;
        }
    }

    @Override
    public RankingDao rankingDao() {
        if (_rankingDao != null) {
            return _rankingDao;
        }
        synchronized (this) {
            if (_rankingDao == null) {
                _rankingDao = new RankingDao_Impl(this);
            }
            return _rankingDao;
        }
    }

    @Override
    public LapDao lapDao() {
        if (_lapDao != null) {
            return _lapDao;
        }
        synchronized (this) {
            if (_lapDao == null) {
                _lapDao = new LapDao_Impl(this);
            }
            return _lapDao;
        }
    }

    @Override
    public SessionDao sessionDao() {
        if (_sessionDao != null) {
            return _sessionDao;
        }
        synchronized (this) {
            if (_sessionDao == null) {
                _sessionDao = new SessionDao_Impl(this);
            }
            return _sessionDao;
        }
    }

    @Override
    public TeamDao teamDao() {
        if (_teamDao != null) {
            return _teamDao;
        }
        synchronized (this) {
            if (_teamDao == null) {
                _teamDao = new TeamDao_Impl(this);
            }
            return _teamDao;
        }
    }

    @Override
    public PassingDao passingDao() {
        if (_passingDao != null) {
            return _passingDao;
        }
        synchronized (this) {
            if (_passingDao == null) {
                _passingDao = new PassingDao_Impl(this);
            }
            return _passingDao;
        }
    }

    @Override
    public AthleteDao athleteDao() {
        if (_athleteDao != null) {
            return _athleteDao;
        }
        synchronized (this) {
            if (_athleteDao == null) {
                _athleteDao = new AthleteDao_Impl(this);
            }
            return _athleteDao;
        }
    }

    @Override
    public ResultSyncDao resultSyncDao() {
        if (_resultSyncDao != null) {
            return _resultSyncDao;
        }
        synchronized (this) {
            if (_resultSyncDao == null) {
                _resultSyncDao = new ResultSyncDao_Impl(this);
            }
            return _resultSyncDao;
        }
    }

    @Override
    public StageDao stageDao() {
        if (_stageDao != null) {
            return _stageDao;
        }
        synchronized (this) {
            if (_stageDao == null) {
                _stageDao = new StageDao_Impl(this);
            }
            return _stageDao;
        }
    }

    @Override
    public ResultDao resultDao() {
        if (_resultDao != null) {
            return _resultDao;
        }
        synchronized (this) {
            if (_resultDao == null) {
                _resultDao = new ResultDao_Impl(this);
            }
            return _resultDao;
        }
    }

    @Override
    public ConfigDao configDao() {
        if (_configDao != null) {
            return _configDao;
        }
        synchronized (this) {
            if (_configDao == null) {
                _configDao = new ConfigDao_Impl(this);
            }
            return _configDao;
        }
    }

    @Override
    public SportDao sportDao() {
        if (_sportDao != null) {
            return _sportDao;
        }
        synchronized (this) {
            if (_sportDao == null) {
                _sportDao = new SportDao_Impl(this);
            }
            return _sportDao;
        }
    }

    @Override
    public WaypointDao waypointDao() {
        if (_waypointDao != null) {
            return _waypointDao;
        }
        synchronized (this) {
            if (_waypointDao == null) {
                _waypointDao = new WaypointDao_Impl(this);
            }
            return _waypointDao;
        }
    }

    @Override
    public VideoDao videoDao() {
        if (_videoDao != null) {
            return _videoDao;
        }
        synchronized (this) {
            if (_videoDao == null) {
                _videoDao = new VideoDao_Impl(this);
            }
            return _videoDao;
        }
    }

    @Override
    public TrackDao trackDao() {
        if (_trackDao != null) {
            return _trackDao;
        }
        synchronized (this) {
            if (_trackDao == null) {
                _trackDao = new TrackDao_Impl(this);
            }
            return _trackDao;
        }
    }

    @Override
    public LocationDao locationDao() {
        if (_locationDao != null) {
            return _locationDao;
        }
        synchronized (this) {
            if (_locationDao == null) {
                _locationDao = new LocationDao_Impl(this);
            }
            return _locationDao;
        }
    }

    @Override
    public ParticipantDao participantDao() {
        if (_participantDao != null) {
            return _participantDao;
        }
        synchronized (this) {
            if (_participantDao == null) {
                _participantDao = new ParticipantDao_Impl(this);
            }
            return _participantDao;
        }
    }

    @Override
    public ShortcutDao shortcutDao() {
        if (_shortcutDao != null) {
            return _shortcutDao;
        }
        synchronized (this) {
            if (_shortcutDao == null) {
                _shortcutDao = new ShortcutDao_Impl(this);
            }
            return _shortcutDao;
        }
    }
}
