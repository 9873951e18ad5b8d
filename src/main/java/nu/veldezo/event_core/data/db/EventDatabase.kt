package nu.veldezo.event_core.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.AthleteDao
import app.dao.CheckpointDao
import app.dao.ConfigDao
import app.dao.EventDao
import app.dao.EventSettingsDao
import app.dao.LapDao
import app.dao.LocationDao
import app.dao.OnboardingDao
import app.dao.OverlayDao
import app.dao.ParticipantDao
import app.dao.PassingDao
import app.dao.ProfileDao
import app.dao.RaceDao
import app.dao.RankingDao
import app.dao.ResultDao
import app.dao.ResultSyncDao
import app.dao.SessionDao
import app.dao.ShortcutDao
import app.dao.SplitDao
import app.dao.SportDao
import app.dao.StageDao
import app.dao.TeamDao
import app.dao.TrackDao
import app.dao.TriggerDao
import app.dao.VideoDao
import app.dao.WaypointDao
import app.model.EventShortcuts
import nu.veldezo.event_core.data.model.AnonymousSettings
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilter
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.FavouriteEventsCache
import nu.veldezo.event_core.data.model.GpsLiveTrackingSession
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.NotificationsCache
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantMellaRelStats
import nu.veldezo.event_core.data.model.ParticipantPassings
import nu.veldezo.event_core.data.model.ParticipantSplits
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingsCache
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimetableCache

/** The event cache (file database_event.db); its schema is app.schema.SchemaOpenDelegate. */
@Database(
    entities = [
        Event::class,
        Timeline::class,
        LivePassing::class,
        Race::class,
        Participant::class,
        ParticipantSplits::class,
        ParticipantMellaRelStats::class,
        RankingFilter::class,
        TimetableCache::class,
        ContactInfo::class,
        SponsorCategory::class,
        Profile::class,
        NotificationsCache::class,
        Ranking::class,
        RankingsCache::class,
        PoiCache::class,
        EventsOverview::class,
        FavouriteEventsCache::class,
        EventFilter::class,
        Article::class,
        EventShortcuts::class,
        Shortcut::class,
        AnonymousSettings::class,
        GpsLiveTrackingSession::class,
        ParticipantPassings::class,
    ],
    version = 240,
    exportSchema = false,
)
abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun profileDao(): ProfileDao
    abstract fun overlayDao(): OverlayDao
    abstract fun eventSettingsDao(): EventSettingsDao
    abstract fun onboardingDao(): OnboardingDao
    abstract fun triggerDao(): TriggerDao
    abstract fun checkpointDao(): CheckpointDao
    abstract fun raceDao(): RaceDao
    abstract fun splitDao(): SplitDao
    abstract fun rankingDao(): RankingDao
    abstract fun lapDao(): LapDao
    abstract fun sessionDao(): SessionDao
    abstract fun teamDao(): TeamDao
    abstract fun passingDao(): PassingDao
    abstract fun athleteDao(): AthleteDao
    abstract fun resultSyncDao(): ResultSyncDao
    abstract fun stageDao(): StageDao
    abstract fun resultDao(): ResultDao
    abstract fun configDao(): ConfigDao
    abstract fun sportDao(): SportDao
    abstract fun waypointDao(): WaypointDao
    abstract fun videoDao(): VideoDao
    abstract fun trackDao(): TrackDao
    abstract fun locationDao(): LocationDao
    abstract fun participantDao(): ParticipantDao
    abstract fun shortcutDao(): ShortcutDao
}
