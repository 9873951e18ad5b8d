package nu.veldezo.event_core.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AthleteDao;
import app.dao.AthleteDao_Impl;
import app.dao.CheckpointDao;
import app.dao.CheckpointDao_Impl;
import app.dao.ConfigDao;
import app.dao.EventDao;
import app.dao.EventSettingsDao;
import app.dao.LapDao;
import app.dao.LapDao_Impl;
import app.dao.LocationDao;
import app.dao.OnboardingDao;
import app.dao.OverlayDao;
import app.dao.ParticipantDao;
import app.dao.PassingDao;
import app.dao.ProfileDao;
import app.dao.ProfileDao_Impl;
import app.dao.RaceDao;
import app.dao.RankingDao;
import app.dao.ResultDao;
import app.dao.ResultSyncDao;
import app.dao.RoomOpenHelpers;
import app.dao.SessionDao;
import app.dao.ShortcutDao;
import app.dao.ShortcutDao_Impl;
import app.dao.SplitDao;
import app.dao.SportDao;
import app.dao.StageDao;
import app.dao.TeamDao;
import app.dao.TrackDao;
import app.dao.TriggerDao;
import app.dao.VideoDao;
import app.dao.WaypointDao;
import app.db.MoshiConverter;
import app.schema.RoomTypeConverter;
import app.schema.SchemaOpenDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Room implementation of EventDatabase, in the style of Room's generated code. DAOs without
 * methods are empty implementations of their interface.
 */
public final class EventDatabase_Impl extends EventDatabase {
    private static final String[] TABLES = {"event", "timeline", "live_passing", "race", "participant",
            "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache", "contact_info",
            "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache", "poi_cache",
            "events_overview", "favourite_events_cache", "event_filter", "article", "list_shortcuts_cache", "shortcuts",
            "anonymous_settings", "gps_live_tracking_session", "participant_passings"};

    private final Map<Class<?>, Object> daos = new HashMap<>();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return RoomOpenHelpers.create(config, new SchemaOpenDelegate(this), "77177638819e7670e309d56bdf6afe07",
                () -> mCallbacks, db -> {
                    mDatabase = db;
                    internalInitInvalidationTracker(db);
                }, TABLES);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        performClear(false, TABLES);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        List<Class<?>> both = List.of(MoshiConverter.class, RoomTypeConverter.class);
        return Map.of(ProfileDao.class, both, CheckpointDao.class, both, LapDao.class, both,
                AthleteDao.class, List.of(MoshiConverter.class));
    }

    private synchronized <T> T dao(Class<T> type, Function<RoomDatabase, T> create) {
        return type.cast(daos.computeIfAbsent(type, t -> create.apply(this)));
    }

    @Override
    public EventDao eventDao() {
        return dao(EventDao.class, db -> new EventDao() {});
    }

    @Override
    public ProfileDao profileDao() {
        return dao(ProfileDao.class, ProfileDao_Impl::new);
    }

    @Override
    public OverlayDao overlayDao() {
        return dao(OverlayDao.class, db -> new OverlayDao() {});
    }

    @Override
    public EventSettingsDao eventSettingsDao() {
        return dao(EventSettingsDao.class, db -> new EventSettingsDao() {});
    }

    @Override
    public OnboardingDao onboardingDao() {
        return dao(OnboardingDao.class, db -> new OnboardingDao() {});
    }

    @Override
    public TriggerDao triggerDao() {
        return dao(TriggerDao.class, db -> new TriggerDao() {});
    }

    @Override
    public CheckpointDao checkpointDao() {
        return dao(CheckpointDao.class, CheckpointDao_Impl::new);
    }

    @Override
    public RaceDao raceDao() {
        return dao(RaceDao.class, app.dao.TimetableDao_Impl::new);
    }

    @Override
    public SplitDao splitDao() {
        return dao(SplitDao.class, db -> new SplitDao() {});
    }

    @Override
    public RankingDao rankingDao() {
        return dao(RankingDao.class, db -> new RankingDao() {});
    }

    @Override
    public LapDao lapDao() {
        return dao(LapDao.class, LapDao_Impl::new);
    }

    @Override
    public SessionDao sessionDao() {
        return dao(SessionDao.class, db -> new SessionDao() {});
    }

    @Override
    public TeamDao teamDao() {
        return dao(TeamDao.class, db -> new TeamDao() {});
    }

    @Override
    public PassingDao passingDao() {
        return dao(PassingDao.class, db -> new PassingDao() {});
    }

    @Override
    public AthleteDao athleteDao() {
        return dao(AthleteDao.class, AthleteDao_Impl::new);
    }

    @Override
    public ResultSyncDao resultSyncDao() {
        return dao(ResultSyncDao.class, db -> new ResultSyncDao() {});
    }

    @Override
    public StageDao stageDao() {
        return dao(StageDao.class, db -> new StageDao() {});
    }

    @Override
    public ResultDao resultDao() {
        return dao(ResultDao.class, db -> new ResultDao() {});
    }

    @Override
    public ConfigDao configDao() {
        return dao(ConfigDao.class, db -> new ConfigDao() {});
    }

    @Override
    public SportDao sportDao() {
        return dao(SportDao.class, db -> new SportDao() {});
    }

    @Override
    public WaypointDao waypointDao() {
        return dao(WaypointDao.class, db -> new WaypointDao() {});
    }

    @Override
    public VideoDao videoDao() {
        return dao(VideoDao.class, db -> new VideoDao() {});
    }

    @Override
    public TrackDao trackDao() {
        return dao(TrackDao.class, db -> new TrackDao() {});
    }

    @Override
    public LocationDao locationDao() {
        return dao(LocationDao.class, db -> new LocationDao() {});
    }

    @Override
    public ParticipantDao participantDao() {
        return dao(ParticipantDao.class, app.dao.TimetableDao_Impl::new);
    }

    @Override
    public ShortcutDao shortcutDao() {
        return dao(ShortcutDao.class, ShortcutDao_Impl::new);
    }
}
