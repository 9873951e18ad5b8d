/*
 * Builds, on demand, one of the app's shared dependencies chosen by an integer id: the JSON
 * mapper, HTTP client, two Retrofit instances, the Room event database, its DAOs, the Retrofit API
 * interfaces, the repositories and a few app-wide trackers. Each call to get() runs the switch
 * anew and keeps no cache of its own. A branch obtains its inputs through the provider fields of
 * the held AppModule, so asking for a repository can in turn build APIs, the Retrofit, the HTTP
 * client, the database and the JSON mapper through those providers. Any reuse of instances
 * therefore depends on how those provider fields are wrapped.
 */
package app.di;

import android.app.Application;


import app.adapter.EnumAdapterBuilder;
import analytics.AnalyticsTracker;
import app.api.AthleteApi;
import app.api.CheckpointApi;
import app.api.ConfigApi;
import app.api.EventApi;
import app.api.LapApi;
import app.api.LocationApi;
import app.api.OverlayApi;
import app.api.ParticipantApi;
import app.api.RankingApi;
import app.api.ResultApi;
import app.api.SessionApi;
import app.api.SplitApi;
import app.api.SportApi;
import app.api.StageApi;
import app.api.TeamApi;
import app.api.TrackApi;
import app.api.TriggerApi;
import app.api.VideoApi;
import app.api.WaypointApi;
import app.auth.AuthHeaderInterceptor;
import app.auth.TokenAuthenticator;
import app.config.ConfigStore;
import config.AppConfig;
import app.converter.GpsConverterFactory;
import app.crash.CrashReporter;
import app.dao.AthleteDao;
import app.dao.CheckpointDao;
import app.dao.ConfigDao;
import app.dao.EventDao;
import app.dao.EventSettingsDao;
import app.dao.LapDao;
import app.dao.LocationDao;
import app.dao.OnboardingDao;
import app.dao.OverlayDao;
import app.dao.ParticipantDao;
import app.dao.PassingDao;
import app.dao.ProfileDao;
import app.dao.RaceDao;
import app.dao.RankingDao;
import app.dao.ResultDao;
import app.dao.ResultSyncDao;
import app.dao.SessionDao;
import app.dao.SplitDao;
import app.dao.SportDao;
import app.dao.StageDao;
import app.dao.TeamDao;
import app.dao.TrackDao;
import app.dao.TriggerDao;
import app.dao.VideoDao;
import app.dao.WaypointDao;
import app.db.MoshiConverter;
import okhttp3.internal.Util;
import app.header.HeaderInterceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import app.json.DateAdapterBuilder;
import app.json.JsonMoshi;
import app.lifecycle.AppLifecycleTracker;
import app.model.EnumFallbackAdapter;
import app.moshi.MoshiBuilder;
import app.repository.AppStateRepository;
import app.repository.CheckpointRepository;
import app.repository.ConfigRepository;
import app.repository.ContactRepository;
import app.repository.GpsLiveTrackingRepository;
import app.repository.LapRepository;
import app.repository.LocationRepository;
import app.repository.NotificationsRepository;
import app.repository.OverlayRepository;
import app.repository.ParticipantRepository;
import app.repository.PassingRepository;
import app.repository.ProfileRepository;
import app.repository.RaceRepository;
import app.repository.RankingRepository;
import app.repository.ResultRepository;
import app.repository.SplitRepository;
import app.repository.SportRepository;
import app.repository.TeamRepository;
import app.repository.TimingRepository;
import app.repository.TrackRepository;
import app.repository.WaypointRepository;
import app.response.ResponseAdapterFactory;
import app.response.ResponseConverterFactory;
import retrofit2.Retrofit;
import app.room.RoomDatabaseBuilder;
import app.room.RoomDatabaseFactory;
import app.schema.RoomTypeConverter;
import app.serialization.ConverterFactory;
import app.timeout.TimeoutInterceptor;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.darkbyte.country_data.moshi.CountryAdapter;

import nu.veldezo.event_core.data.db.EventDatabase;
import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.RankingStatus;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoopType;
import nu.veldezo.event_core.data.moshi.DurationAdapter;
import nu.veldezo.event_core.data.moshi.LocalDateAdapter;
import nu.veldezo.event_core.data.moshi.OnboardingPartAdapter;
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter;
import nu.veldezo.event_core.global.Feature;

/**
 * Switching provider: builds the dependency selected by {@code providerId}
 * from the other providers of the component.
 */
public final class DependencyFactory implements dagger.internal.Provider {

    /**
     * Source of every input a branch needs, through its provider fields and its contextModule.
     * Cases 0, 1 and 2 build their result without touching it.
     */
    public final AppModule component;
    /**
     * Selects the branch of get(). The switch covers ids 0 to 73; any other value is only detected
     * when get() runs and throws an AssertionError.
     */
    public final int providerId;

    /**
     * Stores both values as given, with no range check on providerId and no null check on
     * component. A bad id or a null module surfaces on the first get() call, not here.
     */
    public DependencyFactory(AppModule component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    /**
     * Returns the dependency for providerId as a plain Object, so callers must cast to the type
     * that branch builds. Each call constructs a new object or a new Retrofit proxy, except where
     * a branch only returns what a provider or the database hands back.
     */
    @Override
    public Object get() {
        AppModule component = this.component;
        switch (providerId) {
            case 0: {
                // The JSON mapper gets response-wrapper and enum-fallback factories, adapters for
                // java.time and country data, per-enum fallback adapters and a Date adapter. The
                // numeric argument is passed to the builder as it stands.
                MoshiBuilder builder = new MoshiBuilder(1);
                builder.addFactory(new ResponseAdapterFactory());
                builder.addAdapter(new LocalDateAdapter());
                builder.addAdapter(new ZonedDateTimeAdapter());
                builder.addAdapter(new DurationAdapter());
                builder.addFactory(new EnumFallbackAdapter());
                builder.addAdapter(new CountryAdapter());
                builder.addAdapter(new OnboardingPartAdapter());
                // Enum adapters that fall back to a default for unknown values
                builder.addTypeAdapter(Icon.class, EnumAdapterBuilder.create(Icon.class).withFallback(null).build());
                // Icon is registered just above with a null fallback, so code reading an Icon must
                // cope with null. Sport, by contrast, maps any value it can't match to
                // Sport.UNKNOWN, so a payload carrying a sport this build doesn't know still
                // decodes instead of failing.
                builder.addTypeAdapter(Sport.class, EnumAdapterBuilder.create(Sport.class).withFallback(Sport.UNKNOWN).build());
                // An overlay type the app doesn't recognise is decoded as
                // DynamicOverlayType.TRACX, so it is handled like that kind of overlay.
                builder.addTypeAdapter(DynamicOverlayType.class,
                        EnumAdapterBuilder.create(DynamicOverlayType.class).withFallback(DynamicOverlayType.TRACX).build());
                // A timing loop type that can't be matched is decoded as TimingLoopType.SPLIT.
                builder.addTypeAdapter(TimingLoopType.class,
                        EnumAdapterBuilder.create(TimingLoopType.class).withFallback(TimingLoopType.SPLIT).build());
                // A passing trigger type that can't be matched is decoded as
                // PassingTriggerType.TIMELINE.
                builder.addTypeAdapter(PassingTriggerType.class,
                        EnumAdapterBuilder.create(PassingTriggerType.class).withFallback(PassingTriggerType.TIMELINE).build());
                // A feature flag the app doesn't recognise becomes Feature.UNKNOWN rather than an
                // error, so newer server flags don't break decoding.
                builder.addTypeAdapter(Feature.class, EnumAdapterBuilder.create(Feature.class).withFallback(Feature.UNKNOWN).build());
                // A ranking status that can't be matched is decoded as RankingStatus.UNOFFICIAL.
                builder.addTypeAdapter(RankingStatus.class,
                        EnumAdapterBuilder.create(RankingStatus.class).withFallback(RankingStatus.UNOFFICIAL).build());
                // Dates get a dedicated adapter built from DateAdapterBuilder; its constructor
                // argument is passed through as it stands.
                builder.addTypeAdapter(Date.class, new DateAdapterBuilder(9).build());
                // The mapper is created only after every adapter has been registered on the
                // builder. Adapters added after this point would not reach it.
                return new JsonMoshi(builder);
            }
            // Built with no inputs. Its timeout field is read when the HTTP client is built in
            // case 8.
            case 1:
                return new ConfigStore();
            // Built with no inputs. Case 8 passes it to OkHttp as the client's event listener, so
            // it must be an OkHttp EventListener.
            case 2:
                return new CrashReporter();
            case 3: {
                // Resolves the Application from the module's context. checkNotNull then throws a
                // NullPointerException at injection time if none is found, rather than letting a
                // null reach the tracker.
                Application application =
                        dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.context);
                Preconditions.checkNotNull(application);
                return new AppLifecycleTracker(application);
            }
            case 4: {
                Application application =
                        dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.context);
                Preconditions.checkNotNull(application);
                // The analytics instance is obtained for the Application, not for an arbitrary
                // context, and then wrapped by the tracker.
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(application);
                return new AnalyticsTracker(instance);
            }
            case 5: {
                // Repositories take their API from a provider and their DAO from another. The API
                // is therefore a Retrofit proxy and the DAO comes from the Room database.
                ConfigApi configApi = (ConfigApi) component.configApiProvider.get();
                EventDao eventDao = (EventDao) component.eventDaoProvider.get();
                return new ConfigRepository(configApi, eventDao);
            }
            case 6: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                // retrofit.create returns a proxy implementing the interface; each of its methods
                // turns into an HTTP call on the main Retrofit instance.
                return retrofit.create(ConfigApi.class);
            }
            case 7: {
                // The main Retrofit uses the shared HTTP client and the shared JSON mapper. Three
                // converter factories are added, all built from that same mapper.
                OkHttpClient client = (OkHttpClient) component.httpClientProvider.get();
                JsonMoshi moshi = (JsonMoshi) component.moshiProvider.get();
                Retrofit.Builder builder = new Retrofit.Builder();
                // Every call made through this Retrofit runs on the given OkHttp client, so its
                // interceptors, authenticator and event listener apply to all the API interfaces
                // created from it.
                builder.callFactory(client);
                ConverterFactory converterFactory = new ConverterFactory(moshi);
                // converterFactories() returns the builder's own list, so adding to it registers
                // the factories. Retrofit asks factories in list order and uses the first one that
                // returns a converter, so ConverterFactory gets first say, then
                // ResponseConverterFactory, then GpsConverterFactory.
                List converterFactories = builder.converterFactories();
                converterFactories.add(converterFactory);
                ResponseConverterFactory responseConverterFactory = new ResponseConverterFactory(moshi);
                converterFactories.add(responseConverterFactory);
                GpsConverterFactory gpsConverterFactory = new GpsConverterFactory(moshi);
                converterFactories.add(gpsConverterFactory);
                // Retrofit rejects a base URL whose path doesn't end in '/', so
                // AppConfig.getApiUrl() must return one that does or build() throws. Relative
                // paths in the API interfaces resolve against it.
                builder.baseUrl(AppConfig.getApiUrl());
                return builder.build();
            }
            case 8: {
                // Only checks that an Application can be resolved; the value is discarded, and a
                // missing Application aborts building the client with a NullPointerException.
                Preconditions.checkNotNull(
                        dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.context));
                ConfigStore configStore = (ConfigStore) component.configStoreProvider.get();
                // The local name differs from the provider field, but the object is a
                // CrashReporter. It is used below as the client's event listener.
                CrashReporter bugsnagPlugin = (CrashReporter) component.bugsnagPluginProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor();
                // interceptors() is the builder's mutable list of application interceptors.
                // Requests pass through them in insertion order, so the auth header is added
                // first, then the optional timeout, then the remaining headers.
                List interceptors = builder.interceptors();
                interceptors.add(authHeaderInterceptor);
                // A null timeout means no TimeoutInterceptor is installed and the client's
                // defaults apply. A stored 30 becomes TimeoutInterceptor(30L), and a Double such
                // as 12.7 is cut to 12 by longValue().
                Number timeout = configStore.timeout;
                if (timeout != null) {
                    long longValue = timeout.longValue();
                    interceptors.add(new TimeoutInterceptor(longValue));
                }
                // Added last among the interceptors, so it runs after the auth and timeout steps
                // for every request.
                interceptors.add(new HeaderInterceptor());
                // OkHttp calls the authenticator when a response comes back 401. It can then
                // supply a retried request or give up.
                builder.authenticator(new TokenAuthenticator());
                // asFactory returns the same listener for every call, so the single CrashReporter
                // receives the events of all requests made through this client.
                builder.eventListenerFactory(Util.asFactory(bugsnagPlugin));
                return builder.build();
            }
            case 9: {
                // Every DAO branch follows this pattern: get the database, call its accessor and
                // pass the result through checkNotNull. A null DAO then fails here at injection
                // time instead of later at first use.
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                EventDao dao = database.eventDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 10: {
                Application application =
                        dagger.hilt.android.internal.Contexts.getApplication(component.contextModule.context);
                Preconditions.checkNotNull(application);
                JsonMoshi moshi = (JsonMoshi) component.moshiProvider.get();
                // The database file name fixes where the data lives on the device. Changing it
                // starts from an empty database rather than opening the existing file.
                RoomDatabaseBuilder builder =
                        RoomDatabaseFactory.databaseBuilder(application, EventDatabase.class, "database_event.db");
                MoshiConverter moshiConverter = new MoshiConverter(moshi);
                // typeConverters is the builder's own list, mutated in place. Both converters
                // receive the mapper from moshiProvider, the same source the Retrofit converters
                // use.
                ArrayList typeConverters = builder.typeConverters;
                typeConverters.add(moshiConverter);
                typeConverters.add(new RoomTypeConverter(moshi));
                // Destructive migration: no migrations required, downgrades recreate the database
                builder.requireMigration = false;
                builder.allowDestructiveMigrationOnDowngrade = true;
                // build() returns a general database type, so the result is cast to EventDatabase,
                // the class passed to databaseBuilder above.
                return (EventDatabase) builder.build();
            }
            case 11: {
                // Combines one API with three DAOs. The overlay and event-settings DAOs come from
                // the same providers that other repositories here also use.
                AthleteApi athleteApi = (AthleteApi) component.athleteApiProvider.get();
                ProfileDao profileDao = (ProfileDao) component.profileDaoProvider.get();
                OverlayDao overlayDao = (OverlayDao) component.overlayDaoProvider.get();
                EventSettingsDao eventSettingsDao = (EventSettingsDao) component.eventSettingsDaoProvider.get();
                return new ProfileRepository(athleteApi, profileDao, overlayDao, eventSettingsDao);
            }
            case 12: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(AthleteApi.class);
            }
            case 13: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                ProfileDao dao = database.profileDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 14: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                OverlayDao dao = database.overlayDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 15: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                EventSettingsDao dao = database.eventSettingsDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 16: {
                // The widest repository here by inputs: one API plus four DAOs, each from its own
                // provider.
                CheckpointApi checkpointApi = (CheckpointApi) component.checkpointApiProvider.get();
                OverlayDao overlayDao = (OverlayDao) component.overlayDaoProvider.get();
                OnboardingDao onboardingDao = (OnboardingDao) component.onboardingDaoProvider.get();
                TriggerDao triggerDao = (TriggerDao) component.triggerDaoProvider.get();
                CheckpointDao checkpointDao = (CheckpointDao) component.checkpointDaoProvider.get();
                return new CheckpointRepository(checkpointApi, overlayDao, onboardingDao, triggerDao, checkpointDao);
            }
            case 17: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(CheckpointApi.class);
            }
            case 18: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                OnboardingDao dao = database.onboardingDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 19: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                TriggerDao dao = database.triggerDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 20: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                CheckpointDao dao = database.checkpointDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 21: {
                // Pairs the lap API with the race and split DAOs.
                LapApi lapApi = (LapApi) component.lapApiProvider.get();
                RaceDao raceDao = (RaceDao) component.raceDaoProvider.get();
                SplitDao splitDao = (SplitDao) component.splitDaoProvider.get();
                return new RaceRepository(lapApi, raceDao, splitDao);
            }
            case 22: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(LapApi.class);
            }
            case 23: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                RaceDao dao = database.raceDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 24: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                SplitDao dao = database.splitDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 25: {
                // Takes the ranking API and DAO as constructor arguments, whatever the
                // repository's class name suggests.
                RankingApi rankingApi = (RankingApi) component.rankingApiProvider.get();
                RankingDao rankingDao = (RankingDao) component.rankingDaoProvider.get();
                return new ContactRepository(rankingApi, rankingDao);
            }
            case 26: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(RankingApi.class);
            }
            case 27: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                RankingDao dao = database.rankingDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 28: {
                // Needs only its API, with no DAO.
                ResultApi resultApi = (ResultApi) component.resultApiProvider.get();
                return new ResultRepository(resultApi);
            }
            case 29: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(ResultApi.class);
            }
            case 30: {
                // Besides an API and three DAOs it also takes the JSON mapper itself, so it can
                // encode or decode JSON outside Retrofit and Room.
                EventApi eventApi = (EventApi) component.eventApiProvider.get();
                LapDao lapDao = (LapDao) component.lapDaoProvider.get();
                SessionDao sessionDao = (SessionDao) component.sessionDaoProvider.get();
                TeamDao teamDao = (TeamDao) component.teamDaoProvider.get();
                JsonMoshi moshi = (JsonMoshi) component.moshiProvider.get();
                return new TimingRepository(eventApi, lapDao, sessionDao, teamDao, moshi);
            }
            case 31: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(EventApi.class);
            }
            case 32: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                LapDao dao = database.lapDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 33: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                SessionDao dao = database.sessionDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 34: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                TeamDao dao = database.teamDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 35: {
                PassingDao passingDao = (PassingDao) component.passingDaoProvider.get();
                // The CheckpointApi is fetched inline from checkpointApiProvider, the same
                // provider the checkpoint repository in case 16 uses.
                return new PassingRepository(passingDao, (app.api.CheckpointApi) component.checkpointApiProvider.get());
            }
            case 36: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                PassingDao dao = database.passingDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 37: {
                // Takes its DAOs first and its API last, unlike most repositories here, so keep
                // that order when editing the constructor call.
                AthleteDao athleteDao = (AthleteDao) component.athleteDaoProvider.get();
                ResultSyncDao resultSyncDao = (ResultSyncDao) component.resultSyncDaoProvider.get();
                ParticipantApi participantApi = (ParticipantApi) component.participantApiProvider.get();
                return new ParticipantRepository(athleteDao, resultSyncDao, participantApi);
            }
            case 38: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                AthleteDao dao = database.athleteDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 39: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                ResultSyncDao dao = database.resultSyncDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 40: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(ParticipantApi.class);
            }
            case 41: {
                // Pairs the stage API with the stage DAO.
                StageApi stageApi = (StageApi) component.stageApiProvider.get();
                StageDao stageDao = (StageDao) component.stageDaoProvider.get();
                return new NotificationsRepository(stageApi, stageDao);
            }
            case 42: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(StageApi.class);
            }
            case 43: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                StageDao dao = database.stageDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 44: {
                // Needs only its API, with no DAO.
                SportApi sportApi = (SportApi) component.sportApiProvider.get();
                return new SportRepository(sportApi);
            }
            case 45: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(SportApi.class);
            }
            case 46: {
                ResultDao resultDao = (ResultDao) component.resultDaoProvider.get();
                // Depends on another repository through profileRepositoryProvider. Building it
                // therefore also builds a profile repository with all of that repository's own
                // inputs.
                return new GpsLiveTrackingRepository(resultDao, (app.api.CheckpointApi) component.checkpointApiProvider.get(), (app.repository.ProfileRepository) component.profileRepositoryProvider.get());
            }
            case 47: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                ResultDao dao = database.resultDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 48: {
                // Its TrackApi comes from the main Retrofit, while its TriggerApi comes from the
                // separate GPS Retrofit, so the two calls go to different base URLs.
                CheckpointDao checkpointDao = (CheckpointDao) component.checkpointDaoProvider.get();
                OverlayDao overlayDao = (OverlayDao) component.overlayDaoProvider.get();
                ConfigDao configDao = (ConfigDao) component.configDaoProvider.get();
                TrackApi trackApi = (TrackApi) component.trackApiProvider.get();
                TriggerApi triggerApi = (TriggerApi) component.triggerApiProvider.get();
                return new TrackRepository(checkpointDao, overlayDao, configDao, trackApi, triggerApi);
            }
            case 49: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                ConfigDao dao = database.configDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 50: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(TrackApi.class);
            }
            case 51: {
                // Unlike every other API branch, this one uses gpsRetrofitProvider instead of
                // retrofitProvider.
                Retrofit retrofit = (Retrofit) component.gpsRetrofitProvider.get();
                return retrofit.create(TriggerApi.class);
            }
            case 52: {
                // Reuses the same HTTP client, so the interceptors, authenticator and event
                // listener also apply to GPS calls.
                OkHttpClient client = (OkHttpClient) component.httpClientProvider.get();
                JsonMoshi moshi = (JsonMoshi) component.moshiProvider.get();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.callFactory(client);
                GpsConverterFactory gpsConverterFactory = new GpsConverterFactory(moshi);
                // Only the GPS converter is registered here. Request and response types of the
                // interfaces created from this Retrofit must be ones it can convert.
                builder.converterFactories().add(gpsConverterFactory);
                // "gps/" keeps the required trailing slash. If getBaseUrl() ends in '/', the path
                // becomes that base followed by gps/; without one, the segment is glued onto the
                // base's last path segment.
                builder.baseUrl(AppConfig.getBaseUrl() + "gps/");
                return builder.build();
            }
            case 53: {
                LocationApi locationApi = (LocationApi) component.locationApiProvider.get();
                // Takes the ConfigStore directly, the same provider whose timeout shapes the HTTP
                // client.
                ConfigStore configStore = (ConfigStore) component.configStoreProvider.get();
                return new LapRepository(locationApi, configStore);
            }
            case 54: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(LocationApi.class);
            }
            case 55: {
                // Pairs the session API with the event-settings DAO.
                SessionApi sessionApi = (SessionApi) component.sessionApiProvider.get();
                EventSettingsDao eventSettingsDao = (EventSettingsDao) component.eventSettingsDaoProvider.get();
                return new LocationRepository(sessionApi, eventSettingsDao);
            }
            case 56: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(SessionApi.class);
            }
            case 57: {
                // Takes its DAO before its API.
                SportDao sportDao = (SportDao) component.sportDaoProvider.get();
                OverlayApi overlayApi = (OverlayApi) component.overlayApiProvider.get();
                return new OverlayRepository(sportDao, overlayApi);
            }
            case 58: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                SportDao dao = database.sportDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 59: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(OverlayApi.class);
            }
            case 60: {
                VideoApi videoApi = (VideoApi) component.videoApiProvider.get();
                WaypointDao waypointDao = (WaypointDao) component.waypointDaoProvider.get();
                VideoDao videoDao = (VideoDao) component.videoDaoProvider.get();
                TrackDao trackDao = (TrackDao) component.trackDaoProvider.get();
                OverlayDao overlayDao = (OverlayDao) component.overlayDaoProvider.get();
                // The last argument is a RankingApi created directly from the main Retrofit. It
                // never goes through rankingApiProvider, so each build of this repository gets a
                // fresh proxy.
                return new RankingRepository(videoApi, waypointDao, videoDao, trackDao, overlayDao, ((Retrofit) component.retrofitProvider.get()).create(app.api.RankingApi.class));
            }
            case 61: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(VideoApi.class);
            }
            case 62: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                WaypointDao dao = database.waypointDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 63: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                VideoDao dao = database.videoDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 64: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                TrackDao dao = database.trackDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 65: {
                // Pairs the split API with the location DAO.
                SplitApi splitApi = (SplitApi) component.splitApiProvider.get();
                LocationDao locationDao = (LocationDao) component.locationDaoProvider.get();
                return new SplitRepository(splitApi, locationDao);
            }
            case 66: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(SplitApi.class);
            }
            case 67: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                LocationDao dao = database.locationDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 68: {
                // Needs only its API.
                TeamApi teamApi = (TeamApi) component.teamApiProvider.get();
                return new TeamRepository(teamApi);
            }
            case 69: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(TeamApi.class);
            }
            case 70: {
                // Pairs the waypoint API with the participant DAO.
                WaypointApi waypointApi = (WaypointApi) component.waypointApiProvider.get();
                ParticipantDao participantDao = (ParticipantDao) component.participantDaoProvider.get();
                return new WaypointRepository(waypointApi, participantDao);
            }
            case 71: {
                Retrofit retrofit = (Retrofit) component.retrofitProvider.get();
                return retrofit.create(WaypointApi.class);
            }
            case 72: {
                EventDatabase database = (EventDatabase) component.databaseProvider.get();
                ParticipantDao dao = database.participantDao();
                Preconditions.checkNotNull(dao);
                return dao;
            }
            case 73: {
                // The lifecycle tracker comes from its provider, and that tracker needs the
                // Application resolved from the module's context.
                AppLifecycleTracker appLifecycleTracker =
                        (AppLifecycleTracker) component.appLifecycleTrackerProvider.get();
                return new AppStateRepository(appLifecycleTracker);
            }
            default:
                // Reached for any id outside 0 to 73. The id is carried in the error so the bad
                // value shows in the stack trace.
                throw new AssertionError(providerId);
        }
    }
}
