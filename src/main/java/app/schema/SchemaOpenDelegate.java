package app.schema;

import ib.d_2;

import java.util.HashMap;
import java.util.HashSet;

import nu.veldezo.event_core.data.db.EventDatabase_Impl;
import nu.veldezo.sportid.data.db.SportIdDatabase_Impl;

import androidx.room.RoomDatabase;
import q5.d0_2;

import r5.a_2;
import r5.e_2;

import u5.b_2;

/**
 * One delegate serves two databases. The field schemaKind decides which schema createTables() creates and validateSchema()
 * checks. In each branch, the CREATE statements and the expected columns must describe the same
 * tables. A column changed in one place but not the other makes a freshly created database fail
 * its own check.
 */
public final class SchemaOpenDelegate extends d_2 {
   // 0 selects the event database schema, any other value the SportID user schema
   public final int schemaKind;
   /**
    * Holds the database passed to whichever constructor ran. Both database types are stored under
    * the same field type.
    */
   public final RoomDatabase database;

   /**
    * Used for the SportID database. Setting schemaKind to 1 sends both createTables() and validateSchema() to their default
    * branch, the user table.
    */
   public SchemaOpenDelegate(SportIdDatabase_Impl database) {
      // The superclass receives 4 here and 240 in the event-database constructor. The two values
      // are kept per database and are not linked to schemaKind.
      super(4);
      this.schemaKind = 1;
      this.database = database;
   }

   /**
    * This checks the 25 event-database tables in a fixed order against their expected columns,
    * foreign keys and indices. It returns on the first table that differs and never examines later
    * ones, so a failure names only one table even when several are out of step. The result is true
    * with a null message only when every table matches.
    */
   private static d0_2 validateEventSchema(b_2 db) {
      // Each entry mirrors the column in the CREATE statement in createTables(). The boolean is true exactly
      // where the statement says NOT NULL. The integer is the column's position in PRIMARY KEY: 1
      // for `id` here, 0 for columns outside the key. The capacity 35 equals the column count and
      // only sizes the map.
      HashMap columnsEvent = new HashMap(35);
      columnsEvent.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsEvent.put("name", new a_2("name", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("image_url", new a_2("image_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("logo_url", new a_2("logo_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("timeline_welcome_image_url", new a_2("timeline_welcome_image_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("timeline_welcome_title", new a_2("timeline_welcome_title", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("timeline_welcome_text", new a_2("timeline_welcome_text", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("tracking_image_url", new a_2("tracking_image_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("live_tracking_title", new a_2("live_tracking_title", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("live_tracking_text", new a_2("live_tracking_text", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("date_from", new a_2("date_from", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_primary", new a_2("color_primary", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_secondary", new a_2("color_secondary", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_primary_dark", new a_2("color_primary_dark", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_secondary_dark", new a_2("color_secondary_dark", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("city", new a_2("city", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("country", new a_2("country", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("latitude", new a_2("latitude", "REAL", false, 0, (String)null, 1));
      columnsEvent.put("longitude", new a_2("longitude", "REAL", false, 0, (String)null, 1));
      columnsEvent.put("description", new a_2("description", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("all_sports", new a_2("all_sports", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("state", new a_2("state", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("register_url", new a_2("register_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("website", new a_2("website", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("active_runner_count", new a_2("active_runner_count", "INTEGER", false, 0, (String)null, 1));
      columnsEvent.put("application", new a_2("application", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("is_favorite", new a_2("is_favorite", "INTEGER", true, 0, (String)null, 1));
      columnsEvent.put("privacy_policy_url", new a_2("privacy_policy_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("terms_conditions_url", new a_2("terms_conditions_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("selfie_overlay_type", new a_2("selfie_overlay_type", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("results_url", new a_2("results_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("features", new a_2("features", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("access_denied", new a_2("access_denied", "INTEGER", true, 0, (String)null, 1));
      columnsEvent.put("hide_country_option", new a_2("hide_country_option", "INTEGER", true, 0, (String)null, 1));
      columnsEvent.put("external_link", new a_2("external_link", "TEXT", false, 0, (String)null, 1));
      HashSet _foreignKeysEvent = new HashSet(0);
      HashSet _indicesEvent = new HashSet(0);
      // The empty foreign-key and index sets mean this table is expected to have neither. An index
      // added to the CREATE statements must also be added to the matching set, or the check fails.
      e_2 _infoEvent = new e_2("event", columnsEvent, _foreignKeysEvent, _indicesEvent);
      e_2 _existingEvent = f3.TableInfoReader.read(db, "event");
      // The comparison is against what f3.TableInfoReader.read returns for the same table name, so the name
      // string must equal the name used in CREATE TABLE.
      if (!_infoEvent.equals(_existingEvent)) {
         // The failure message carries the table name, the model class, and then the expected and
         // found descriptions, so the two can be compared side by side in a log.
         return new d0_2(false, "event(nu.veldezo.event_core.data.model.Event).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
      }

      HashMap columnsTimeline = new HashMap(5);
      columnsTimeline.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsTimeline.put("pagination", new a_2("pagination", "TEXT", false, 0, (String)null, 1));
      columnsTimeline.put("header", new a_2("header", "TEXT", true, 0, (String)null, 1));
      columnsTimeline.put("shortcuts", new a_2("shortcuts", "TEXT", true, 0, (String)null, 1));
      columnsTimeline.put("updates", new a_2("updates", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysTimeline = new HashSet(0);
      HashSet _indicesTimeline = new HashSet(0);
      e_2 _infoTimeline = new e_2("timeline", columnsTimeline, _foreignKeysTimeline, _indicesTimeline);
      e_2 _existingTimeline = f3.TableInfoReader.read(db, "timeline");
      if (!_infoTimeline.equals(_existingTimeline)) {
         return new d0_2(false, "timeline(nu.veldezo.event_core.data.model.Timeline).\n Expected:\n" + _infoTimeline + "\n Found:\n" + _existingTimeline);
      }

      HashMap columnsLivePassing = new HashMap(10);
      columnsLivePassing.put("chip_code", new a_2("chip_code", "TEXT", true, 1, (String)null, 1));
      columnsLivePassing.put("participant", new a_2("participant", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("passing_time", new a_2("passing_time", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("speed", new a_2("speed", "REAL", true, 0, (String)null, 1));
      columnsLivePassing.put("timeline", new a_2("timeline", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("timeline_name", new a_2("timeline_name", "TEXT", true, 0, (String)null, 1));
      // race_id is key position 2 after chip_code (position 1), in the same order as PRIMARY
      // KEY(`chip_code`, `race_id`). Swapping the two numbers no longer matches the statement.
      columnsLivePassing.put("race_id", new a_2("race_id", "INTEGER", true, 2, (String)null, 1));
      columnsLivePassing.put("distance_from_start", new a_2("distance_from_start", "REAL", true, 0, (String)null, 1));
      columnsLivePassing.put("lap", new a_2("lap", "INTEGER", true, 0, (String)null, 1));
      columnsLivePassing.put("delayed_time", new a_2("delayed_time", "INTEGER", false, 0, (String)null, 1));
      HashSet _foreignKeysLivePassing = new HashSet(0);
      HashSet _indicesLivePassing = new HashSet(0);
      e_2 _infoLivePassing = new e_2("live_passing", columnsLivePassing, _foreignKeysLivePassing, _indicesLivePassing);
      e_2 _existingLivePassing = f3.TableInfoReader.read(db, "live_passing");
      if (!_infoLivePassing.equals(_existingLivePassing)) {
         return new d0_2(false, "live_passing(nu.veldezo.event_core.data.model.LivePassing).\n Expected:\n" + _infoLivePassing + "\n Found:\n" + _existingLivePassing);
      }

      HashMap columnsRace = new HashMap(14);
      columnsRace.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsRace.put("name", new a_2("name", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("start", new a_2("start", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("distance", new a_2("distance", "REAL", true, 0, (String)null, 1));
      columnsRace.put("state", new a_2("state", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("sport", new a_2("sport", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("start_type", new a_2("start_type", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("statistics", new a_2("statistics", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("route", new a_2("route", "TEXT", false, 0, (String)null, 1));
      columnsRace.put("has_gps_timelines", new a_2("has_gps_timelines", "INTEGER", true, 0, (String)null, 1));
      columnsRace.put("timelines", new a_2("timelines", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("register_url", new a_2("register_url", "TEXT", false, 0, (String)null, 1));
      columnsRace.put("trigger_type", new a_2("trigger_type", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("average_speed", new a_2("average_speed", "REAL", true, 0, (String)null, 1));
      HashSet _foreignKeysRace = new HashSet(0);
      HashSet _indicesRace = new HashSet(0);
      e_2 _infoRace = new e_2("race", columnsRace, _foreignKeysRace, _indicesRace);
      e_2 _existingRace = f3.TableInfoReader.read(db, "race");
      if (!_infoRace.equals(_existingRace)) {
         return new d0_2(false, "race(nu.veldezo.event_core.data.model.Race).\n Expected:\n" + _infoRace + "\n Found:\n" + _existingRace);
      }

      HashMap columnsParticipant = new HashMap(26);
      columnsParticipant.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsParticipant.put("first_name", new a_2("first_name", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("last_name", new a_2("last_name", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("chip_code", new a_2("chip_code", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("start_number", new a_2("start_number", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("start", new a_2("start", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("ranking_start", new a_2("ranking_start", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("finish_time", new a_2("finish_time", "TEXT", false, 0, (String)null, 1));
      // Unlike in live_passing and ranking, race_id here is an ordinary NOT NULL column (position
      // 0), because participant is keyed on id alone.
      columnsParticipant.put("race_id", new a_2("race_id", "INTEGER", true, 0, (String)null, 1));
      columnsParticipant.put("race_distance", new a_2("race_distance", "REAL", true, 0, (String)null, 1));
      columnsParticipant.put("current_position", new a_2("current_position", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("gender", new a_2("gender", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("state", new a_2("state", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("positions", new a_2("positions", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("speed", new a_2("speed", "REAL", true, 0, (String)null, 1));
      columnsParticipant.put("is_following", new a_2("is_following", "INTEGER", true, 0, (String)null, 1));
      columnsParticipant.put("is_linked_participant", new a_2("is_linked_participant", "INTEGER", true, 0, (String)null, 1));
      columnsParticipant.put("profile", new a_2("profile", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("event", new a_2("event", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("race", new a_2("race", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("last_passing", new a_2("last_passing", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("paused_at", new a_2("paused_at", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("order", new a_2("order", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("gps_enabled", new a_2("gps_enabled", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("can_be_followed", new a_2("can_be_followed", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("tracx_plus", new a_2("tracx_plus", "INTEGER", false, 0, (String)null, 1));
      HashSet _foreignKeysParticipant = new HashSet(0);
      // The four expected indices must match the four CREATE INDEX statements in createTables() by name,
      // column list and sort order. The false in each lines up with none of them being declared
      // UNIQUE.
      HashSet _indicesParticipant = new HashSet(4);
      _indicesParticipant.add(new r5.d_2("Order", false, kotlin.collections.CollectionsKt.listOf("order"), kotlin.collections.CollectionsKt.listOf("ASC")));
      _indicesParticipant.add(new r5.d_2("Start number", false, kotlin.collections.CollectionsKt.listOf("start_number"), kotlin.collections.CollectionsKt.listOf("ASC")));
      _indicesParticipant.add(new r5.d_2("Following", false, kotlin.collections.CollectionsKt.listOf("is_following"), kotlin.collections.CollectionsKt.listOf("ASC")));
      // In the composite index, the column list and the order list are parallel with two entries
      // each. is_following comes first and race_id second, as in the CREATE INDEX statement.
      // Reordering one list and not the other breaks the match.
      _indicesParticipant.add(new r5.d_2("Following + Race ID", false, java.util.Arrays.asList(new String[]{"is_following", "race_id"}), java.util.Arrays.asList(new String[]{"ASC", "ASC"})));
      e_2 _infoParticipant = new e_2("participant", columnsParticipant, _foreignKeysParticipant, _indicesParticipant);
      e_2 _existingParticipant = f3.TableInfoReader.read(db, "participant");
      if (!_infoParticipant.equals(_existingParticipant)) {
         return new d0_2(false, "participant(nu.veldezo.event_core.data.model.Participant).\n Expected:\n" + _infoParticipant + "\n Found:\n" + _existingParticipant);
      }

      HashMap columnsParticipantSplits = new HashMap(2);
      columnsParticipantSplits.put("participantId", new a_2("participantId", "INTEGER", true, 1, (String)null, 1));
      columnsParticipantSplits.put("splits", new a_2("splits", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysParticipantSplits = new HashSet(0);
      HashSet _indicesParticipantSplits = new HashSet(0);
      e_2 _infoParticipantSplits = new e_2("participant_splits", columnsParticipantSplits, _foreignKeysParticipantSplits, _indicesParticipantSplits);
      e_2 _existingParticipantSplits = f3.TableInfoReader.read(db, "participant_splits");
      if (!_infoParticipantSplits.equals(_existingParticipantSplits)) {
         return new d0_2(false, "participant_splits(nu.veldezo.event_core.data.model.ParticipantSplits).\n Expected:\n" + _infoParticipantSplits + "\n Found:\n" + _existingParticipantSplits);
      }

      HashMap columnsParticipantMellarelStats = new HashMap(2);
      columnsParticipantMellarelStats.put("participantId", new a_2("participantId", "INTEGER", true, 1, (String)null, 1));
      columnsParticipantMellarelStats.put("stats", new a_2("stats", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysParticipantMellarelStats = new HashSet(0);
      HashSet _indicesParticipantMellarelStats = new HashSet(0);
      e_2 _infoParticipantMellarelStats = new e_2("participant_mellarel_stats", columnsParticipantMellarelStats, _foreignKeysParticipantMellarelStats, _indicesParticipantMellarelStats);
      e_2 _existingParticipantMellarelStats = f3.TableInfoReader.read(db, "participant_mellarel_stats");
      if (!_infoParticipantMellarelStats.equals(_existingParticipantMellarelStats)) {
         return new d0_2(false, "participant_mellarel_stats(nu.veldezo.event_core.data.model.ParticipantMellaRelStats).\n Expected:\n" + _infoParticipantMellarelStats + "\n Found:\n" + _existingParticipantMellarelStats);
      }

      HashMap columnsRankingFilter = new HashMap(4);
      columnsRankingFilter.put("rankingId", new a_2("rankingId", "INTEGER", true, 1, (String)null, 1));
      // ranking_filter is keyed on rankingId (position 1) and then eventId (position 2), matching
      // PRIMARY KEY(`rankingId`, `eventId`).
      columnsRankingFilter.put("eventId", new a_2("eventId", "INTEGER", true, 2, (String)null, 1));
      columnsRankingFilter.put("name", new a_2("name", "TEXT", true, 0, (String)null, 1));
      columnsRankingFilter.put("parameters", new a_2("parameters", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysRankingFilter = new HashSet(0);
      HashSet _indicesRankingFilter = new HashSet(0);
      e_2 _infoRankingFilter = new e_2("ranking_filter", columnsRankingFilter, _foreignKeysRankingFilter, _indicesRankingFilter);
      e_2 _existingRankingFilter = f3.TableInfoReader.read(db, "ranking_filter");
      if (!_infoRankingFilter.equals(_existingRankingFilter)) {
         return new d0_2(false, "ranking_filter(nu.veldezo.event_core.data.model.RankingFilter).\n Expected:\n" + _infoRankingFilter + "\n Found:\n" + _existingRankingFilter);
      }

      HashMap columnsTimetableCache = new HashMap(2);
      columnsTimetableCache.put("raceId", new a_2("raceId", "INTEGER", true, 1, (String)null, 1));
      columnsTimetableCache.put("items", new a_2("items", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysTimetableCache = new HashSet(0);
      HashSet _indicesTimetableCache = new HashSet(0);
      e_2 _infoTimetableCache = new e_2("timetable_cache", columnsTimetableCache, _foreignKeysTimetableCache, _indicesTimetableCache);
      e_2 _existingTimetableCache = f3.TableInfoReader.read(db, "timetable_cache");
      if (!_infoTimetableCache.equals(_existingTimetableCache)) {
         return new d0_2(false, "timetable_cache(nu.veldezo.event_core.data.model.TimetableCache).\n Expected:\n" + _infoTimetableCache + "\n Found:\n" + _existingTimetableCache);
      }

      HashMap columnsContactInfo = new HashMap(7);
      columnsContactInfo.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsContactInfo.put("description", new a_2("description", "TEXT", true, 0, (String)null, 1));
      columnsContactInfo.put("address", new a_2("address", "TEXT", true, 0, (String)null, 1));
      columnsContactInfo.put("phone_number", new a_2("phone_number", "TEXT", false, 0, (String)null, 1));
      columnsContactInfo.put("email_address", new a_2("email_address", "TEXT", false, 0, (String)null, 1));
      columnsContactInfo.put("website", new a_2("website", "TEXT", false, 0, (String)null, 1));
      columnsContactInfo.put("social_links", new a_2("social_links", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysContactInfo = new HashSet(0);
      HashSet _indicesContactInfo = new HashSet(0);
      e_2 _infoContactInfo = new e_2("contact_info", columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
      e_2 _existingContactInfo = f3.TableInfoReader.read(db, "contact_info");
      if (!_infoContactInfo.equals(_existingContactInfo)) {
         return new d0_2(false, "contact_info(nu.veldezo.event_core.data.model.ContactInfo).\n Expected:\n" + _infoContactInfo + "\n Found:\n" + _existingContactInfo);
      }

      HashMap columnsSponsorCategory = new HashMap(4);
      columnsSponsorCategory.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsSponsorCategory.put("title", new a_2("title", "TEXT", false, 0, (String)null, 1));
      columnsSponsorCategory.put("items", new a_2("items", "TEXT", true, 0, (String)null, 1));
      columnsSponsorCategory.put("description", new a_2("description", "TEXT", false, 0, (String)null, 1));
      HashSet _foreignKeysSponsorCategory = new HashSet(0);
      HashSet _indicesSponsorCategory = new HashSet(0);
      e_2 _infoSponsorCategory = new e_2("sponsor_category", columnsSponsorCategory, _foreignKeysSponsorCategory, _indicesSponsorCategory);
      e_2 _existingSponsorCategory = f3.TableInfoReader.read(db, "sponsor_category");
      if (!_infoSponsorCategory.equals(_existingSponsorCategory)) {
         return new d0_2(false, "sponsor_category(nu.veldezo.event_core.data.model.SponsorCategory).\n Expected:\n" + _infoSponsorCategory + "\n Found:\n" + _existingSponsorCategory);
      }

      HashMap columnsProfile = new HashMap(15);
      columnsProfile.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsProfile.put("first_name", new a_2("first_name", "TEXT", true, 0, (String)null, 1));
      columnsProfile.put("last_name", new a_2("last_name", "TEXT", true, 0, (String)null, 1));
      columnsProfile.put("date_of_birth", new a_2("date_of_birth", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("email", new a_2("email", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("country", new a_2("country", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("pincode", new a_2("pincode", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("gender", new a_2("gender", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("avatar_url", new a_2("avatar_url", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("is_private", new a_2("is_private", "INTEGER", true, 0, (String)null, 1));
      columnsProfile.put("newsletter", new a_2("newsletter", "INTEGER", true, 0, (String)null, 1));
      columnsProfile.put("event_settings", new a_2("event_settings", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("participant", new a_2("participant", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("following_count", new a_2("following_count", "INTEGER", true, 0, (String)null, 1));
      columnsProfile.put("followers_count", new a_2("followers_count", "INTEGER", true, 0, (String)null, 1));
      HashSet _foreignKeysProfile = new HashSet(0);
      HashSet _indicesProfile = new HashSet(0);
      e_2 _infoProfile = new e_2("profile", columnsProfile, _foreignKeysProfile, _indicesProfile);
      e_2 _existingProfile = f3.TableInfoReader.read(db, "profile");
      if (!_infoProfile.equals(_existingProfile)) {
         return new d0_2(false, "profile(nu.veldezo.event_core.data.model.Profile).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile);
      }

      HashMap columnsNotificationsCache = new HashMap(2);
      columnsNotificationsCache.put("eventId", new a_2("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsNotificationsCache.put("notifications", new a_2("notifications", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysNotificationsCache = new HashSet(0);
      HashSet _indicesNotificationsCache = new HashSet(0);
      e_2 _infoNotificationsCache = new e_2("notifications_cache", columnsNotificationsCache, _foreignKeysNotificationsCache, _indicesNotificationsCache);
      e_2 _existingNotificationsCache = f3.TableInfoReader.read(db, "notifications_cache");
      if (!_infoNotificationsCache.equals(_existingNotificationsCache)) {
         return new d0_2(false, "notifications_cache(nu.veldezo.event_core.data.model.NotificationsCache).\n Expected:\n" + _infoNotificationsCache + "\n Found:\n" + _existingNotificationsCache);
      }

      HashMap columnsRanking = new HashMap(5);
      columnsRanking.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsRanking.put("name", new a_2("name", "TEXT", true, 0, (String)null, 1));
      columnsRanking.put("race_id", new a_2("race_id", "INTEGER", true, 2, (String)null, 1));
      columnsRanking.put("status", new a_2("status", "TEXT", true, 0, (String)null, 1));
      columnsRanking.put("filterable", new a_2("filterable", "INTEGER", true, 0, (String)null, 1));
      HashSet _foreignKeysRanking = new HashSet(0);
      HashSet _indicesRanking = new HashSet(0);
      e_2 _infoRanking = new e_2("ranking", columnsRanking, _foreignKeysRanking, _indicesRanking);
      e_2 _existingRanking = f3.TableInfoReader.read(db, "ranking");
      if (!_infoRanking.equals(_existingRanking)) {
         return new d0_2(false, "ranking(nu.veldezo.event_core.data.model.Ranking).\n Expected:\n" + _infoRanking + "\n Found:\n" + _existingRanking);
      }

      HashMap columnsRankingsCache = new HashMap(3);
      columnsRankingsCache.put("eventId", new a_2("eventId", "INTEGER", true, 1, (String)null, 1));
      // rankings_cache puts eventId first and rankingId second, the reverse of ranking_filter.
      // Each table must match its own CREATE statement, not the other's.
      columnsRankingsCache.put("rankingId", new a_2("rankingId", "INTEGER", true, 2, (String)null, 1));
      columnsRankingsCache.put("rankings", new a_2("rankings", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysRankingsCache = new HashSet(0);
      HashSet _indicesRankingsCache = new HashSet(0);
      e_2 _infoRankingsCache = new e_2("rankings_cache", columnsRankingsCache, _foreignKeysRankingsCache, _indicesRankingsCache);
      e_2 _existingRankingsCache = f3.TableInfoReader.read(db, "rankings_cache");
      if (!_infoRankingsCache.equals(_existingRankingsCache)) {
         return new d0_2(false, "rankings_cache(nu.veldezo.event_core.data.model.RankingsCache).\n Expected:\n" + _infoRankingsCache + "\n Found:\n" + _existingRankingsCache);
      }

      HashMap columnsPoiCache = new HashMap(3);
      columnsPoiCache.put("eventId", new a_2("eventId", "INTEGER", true, 1, (String)null, 1));
      // poi_cache is keyed on the pair (eventId, raceId), so one event can hold a row for each of
      // its races.
      columnsPoiCache.put("raceId", new a_2("raceId", "INTEGER", true, 2, (String)null, 1));
      columnsPoiCache.put("pois", new a_2("pois", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysPoiCache = new HashSet(0);
      HashSet _indicesPoiCache = new HashSet(0);
      e_2 _infoPoiCache = new e_2("poi_cache", columnsPoiCache, _foreignKeysPoiCache, _indicesPoiCache);
      e_2 _existingPoiCache = f3.TableInfoReader.read(db, "poi_cache");
      if (!_infoPoiCache.equals(_existingPoiCache)) {
         return new d0_2(false, "poi_cache(nu.veldezo.event_core.data.model.PoiCache).\n Expected:\n" + _infoPoiCache + "\n Found:\n" + _existingPoiCache);
      }

      HashMap columnsEventsOverview = new HashMap(6);
      columnsEventsOverview.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsEventsOverview.put("sports", new a_2("sports", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("today", new a_2("today", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("upcoming", new a_2("upcoming", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("finished", new a_2("finished", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("countries", new a_2("countries", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysEventsOverview = new HashSet(0);
      HashSet _indicesEventsOverview = new HashSet(0);
      e_2 _infoEventsOverview = new e_2("events_overview", columnsEventsOverview, _foreignKeysEventsOverview, _indicesEventsOverview);
      e_2 _existingEventsOverview = f3.TableInfoReader.read(db, "events_overview");
      if (!_infoEventsOverview.equals(_existingEventsOverview)) {
         return new d0_2(false, "events_overview(nu.veldezo.event_core.data.model.EventsOverview).\n Expected:\n" + _infoEventsOverview + "\n Found:\n" + _existingEventsOverview);
      }

      HashMap columnsFavouriteEventsCache = new HashMap(2);
      columnsFavouriteEventsCache.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsFavouriteEventsCache.put("events", new a_2("events", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysFavouriteEventsCache = new HashSet(0);
      HashSet _indicesFavouriteEventsCache = new HashSet(0);
      e_2 _infoFavouriteEventsCache = new e_2("favourite_events_cache", columnsFavouriteEventsCache, _foreignKeysFavouriteEventsCache, _indicesFavouriteEventsCache);
      e_2 _existingFavouriteEventsCache = f3.TableInfoReader.read(db, "favourite_events_cache");
      if (!_infoFavouriteEventsCache.equals(_existingFavouriteEventsCache)) {
         return new d0_2(false, "favourite_events_cache(nu.veldezo.event_core.data.model.FavouriteEventsCache).\n Expected:\n" + _infoFavouriteEventsCache + "\n Found:\n" + _existingFavouriteEventsCache);
      }

      HashMap columnsEventFilter = new HashMap(11);
      columnsEventFilter.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsEventFilter.put("query", new a_2("query", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("sport", new a_2("sport", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("date", new a_2("date", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("date_after", new a_2("date_after", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("country", new a_2("country", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("distance", new a_2("distance", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("state", new a_2("state", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("radius", new a_2("radius", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("sort_by", new a_2("sort_by", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("sort_desc", new a_2("sort_desc", "INTEGER", false, 0, (String)null, 1));
      HashSet _foreignKeysEventFilter = new HashSet(0);
      HashSet _indicesEventFilter = new HashSet(0);
      e_2 _infoEventFilter = new e_2("event_filter", columnsEventFilter, _foreignKeysEventFilter, _indicesEventFilter);
      e_2 _existingEventFilter = f3.TableInfoReader.read(db, "event_filter");
      if (!_infoEventFilter.equals(_existingEventFilter)) {
         return new d0_2(false, "event_filter(nu.veldezo.event_core.data.model.EventFilter).\n Expected:\n" + _infoEventFilter + "\n Found:\n" + _existingEventFilter);
      }

      HashMap columnsArticle = new HashMap(11);
      columnsArticle.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsArticle.put("type", new a_2("type", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("image_url", new a_2("image_url", "TEXT", false, 0, (String)null, 1));
      columnsArticle.put("title", new a_2("title", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("subtitle", new a_2("subtitle", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("contents", new a_2("contents", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("btn_text", new a_2("btn_text", "TEXT", false, 0, (String)null, 1));
      columnsArticle.put("btn_url", new a_2("btn_url", "TEXT", false, 0, (String)null, 1));
      columnsArticle.put("published_from", new a_2("published_from", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("featured", new a_2("featured", "INTEGER", true, 0, (String)null, 1));
      columnsArticle.put("sponsored", new a_2("sponsored", "INTEGER", true, 0, (String)null, 1));
      HashSet _foreignKeysArticle = new HashSet(0);
      HashSet _indicesArticle = new HashSet(0);
      e_2 _infoArticle = new e_2("article", columnsArticle, _foreignKeysArticle, _indicesArticle);
      e_2 _existingArticle = f3.TableInfoReader.read(db, "article");
      if (!_infoArticle.equals(_existingArticle)) {
         return new d0_2(false, "article(nu.veldezo.event_core.data.model.Article).\n Expected:\n" + _infoArticle + "\n Found:\n" + _existingArticle);
      }

      HashMap columnsListShortcutsCache = new HashMap(2);
      columnsListShortcutsCache.put("eventId", new a_2("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsListShortcutsCache.put("items", new a_2("items", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysListShortcutsCache = new HashSet(0);
      HashSet _indicesListShortcutsCache = new HashSet(0);
      e_2 _infoListShortcutsCache = new e_2("list_shortcuts_cache", columnsListShortcutsCache, _foreignKeysListShortcutsCache, _indicesListShortcutsCache);
      e_2 _existingListShortcutsCache = f3.TableInfoReader.read(db, "list_shortcuts_cache");
      if (!_infoListShortcutsCache.equals(_existingListShortcutsCache)) {
         return new d0_2(false, "list_shortcuts_cache(nu.veldezo.event_core.data.model.ListShortcutsCache).\n Expected:\n" + _infoListShortcutsCache + "\n Found:\n" + _existingListShortcutsCache);
      }

      HashMap columnsShortcuts = new HashMap(6);
      columnsShortcuts.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsShortcuts.put("name", new a_2("name", "TEXT", true, 0, (String)null, 1));
      columnsShortcuts.put("subtitle", new a_2("subtitle", "TEXT", true, 0, (String)null, 1));
      columnsShortcuts.put("description", new a_2("description", "TEXT", false, 0, (String)null, 1));
      columnsShortcuts.put("btn_url", new a_2("btn_url", "TEXT", false, 0, (String)null, 1));
      columnsShortcuts.put("btn_text", new a_2("btn_text", "TEXT", false, 0, (String)null, 1));
      HashSet _foreignKeysShortcuts = new HashSet(0);
      HashSet _indicesShortcuts = new HashSet(0);
      e_2 _infoShortcuts = new e_2("shortcuts", columnsShortcuts, _foreignKeysShortcuts, _indicesShortcuts);
      e_2 _existingShortcuts = f3.TableInfoReader.read(db, "shortcuts");
      if (!_infoShortcuts.equals(_existingShortcuts)) {
         return new d0_2(false, "shortcuts(nu.veldezo.event_core.data.model.Shortcut).\n Expected:\n" + _infoShortcuts + "\n Found:\n" + _existingShortcuts);
      }

      HashMap columnsAnonymousSettings = new HashMap(2);
      columnsAnonymousSettings.put("eventId", new a_2("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsAnonymousSettings.put("settings", new a_2("settings", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysAnonymousSettings = new HashSet(0);
      HashSet _indicesAnonymousSettings = new HashSet(0);
      e_2 _infoAnonymousSettings = new e_2("anonymous_settings", columnsAnonymousSettings, _foreignKeysAnonymousSettings, _indicesAnonymousSettings);
      e_2 _existingAnonymousSettings = f3.TableInfoReader.read(db, "anonymous_settings");
      if (!_infoAnonymousSettings.equals(_existingAnonymousSettings)) {
         return new d0_2(false, "anonymous_settings(nu.veldezo.event_core.data.model.AnonymousSettings).\n Expected:\n" + _infoAnonymousSettings + "\n Found:\n" + _existingAnonymousSettings);
      }

      HashMap columnsGpsLiveTrackingSession = new HashMap(6);
      columnsGpsLiveTrackingSession.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
      columnsGpsLiveTrackingSession.put("participantId", new a_2("participantId", "INTEGER", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("race", new a_2("race", "TEXT", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("lastPassing", new a_2("lastPassing", "TEXT", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("serviceType", new a_2("serviceType", "TEXT", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("state", new a_2("state", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysGpsLiveTrackingSession = new HashSet(0);
      HashSet _indicesGpsLiveTrackingSession = new HashSet(0);
      e_2 _infoGpsLiveTrackingSession = new e_2("gps_live_tracking_session", columnsGpsLiveTrackingSession, _foreignKeysGpsLiveTrackingSession, _indicesGpsLiveTrackingSession);
      e_2 _existingGpsLiveTrackingSession = f3.TableInfoReader.read(db, "gps_live_tracking_session");
      if (!_infoGpsLiveTrackingSession.equals(_existingGpsLiveTrackingSession)) {
         return new d0_2(false, "gps_live_tracking_session(nu.veldezo.event_core.data.model.GpsLiveTrackingSession).\n Expected:\n" + _infoGpsLiveTrackingSession + "\n Found:\n" + _existingGpsLiveTrackingSession);
      }

      HashMap columnsParticipantPassings = new HashMap(2);
      columnsParticipantPassings.put("participantId", new a_2("participantId", "INTEGER", true, 1, (String)null, 1));
      columnsParticipantPassings.put("passings", new a_2("passings", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysParticipantPassings = new HashSet(0);
      HashSet _indicesParticipantPassings = new HashSet(0);
      e_2 _infoParticipantPassings = new e_2("participant_passings", columnsParticipantPassings, _foreignKeysParticipantPassings, _indicesParticipantPassings);
      e_2 _existingParticipantPassings = f3.TableInfoReader.read(db, "participant_passings");
      if (!_infoParticipantPassings.equals(_existingParticipantPassings)) {
         return new d0_2(false, "participant_passings(nu.veldezo.event_core.data.model.ParticipantPassings).\n Expected:\n" + _infoParticipantPassings + "\n Found:\n" + _existingParticipantPassings);
      }

      // This is reached only after all 25 tables have matched. A true result comes with a null
      // message.
      return new d0_2(true, (String)null);
   }

   /**
    * Creates the tables for the schema chosen by schemaKind: 0 builds the event schema, any other
    * value the single user table. Both branches end by writing their own hash row.
    */
   @Override
   public final void createTables(b_2 db) {
      switch (this.schemaKind) {
         case 0:
            // Every statement uses IF NOT EXISTS, so running this on a database that already holds
            // some tables skips those and creates the rest. An existing table whose columns differ
            // is left as it is and shows up as a mismatch in validateEventSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT, `logo_url` TEXT, `timeline_welcome_image_url` TEXT, `timeline_welcome_title` TEXT, `timeline_welcome_text` TEXT, `tracking_image_url` TEXT, `live_tracking_title` TEXT, `live_tracking_text` TEXT, `date_from` TEXT, `color_primary` TEXT, `color_secondary` TEXT, `color_primary_dark` TEXT, `color_secondary_dark` TEXT, `city` TEXT, `country` TEXT, `latitude` REAL, `longitude` REAL, `description` TEXT, `all_sports` TEXT NOT NULL, `state` TEXT NOT NULL, `register_url` TEXT, `website` TEXT, `active_runner_count` INTEGER, `application` TEXT, `is_favorite` INTEGER NOT NULL, `privacy_policy_url` TEXT, `terms_conditions_url` TEXT, `selfie_overlay_type` TEXT, `results_url` TEXT, `features` TEXT NOT NULL, `access_denied` INTEGER NOT NULL, `hide_country_option` INTEGER NOT NULL, `external_link` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `timeline` (`id` INTEGER NOT NULL, `pagination` TEXT, `header` TEXT NOT NULL, `shortcuts` TEXT NOT NULL, `updates` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Composite key: the pair (chip_code, race_id) is unique, so one chip code can have
            // one row per race rather than one row overall.
            db.execSQL("CREATE TABLE IF NOT EXISTS `live_passing` (`chip_code` TEXT NOT NULL, `participant` TEXT NOT NULL, `passing_time` TEXT NOT NULL, `speed` REAL NOT NULL, `timeline` TEXT NOT NULL, `timeline_name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `distance_from_start` REAL NOT NULL, `lap` INTEGER NOT NULL, `delayed_time` INTEGER, PRIMARY KEY(`chip_code`, `race_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `race` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start` TEXT NOT NULL, `distance` REAL NOT NULL, `state` TEXT NOT NULL, `sport` TEXT NOT NULL, `start_type` TEXT NOT NULL, `statistics` TEXT NOT NULL, `route` TEXT, `has_gps_timelines` INTEGER NOT NULL, `timelines` TEXT NOT NULL, `register_url` TEXT, `trigger_type` TEXT NOT NULL, `average_speed` REAL NOT NULL, PRIMARY KEY(`id`))");
            // `order` is an SQL keyword, so the backticks around column names here and in the
            // `Order` index are needed, not just style.
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `chip_code` TEXT, `start_number` TEXT, `start` TEXT NOT NULL, `ranking_start` TEXT, `finish_time` TEXT, `race_id` INTEGER NOT NULL, `race_distance` REAL NOT NULL, `current_position` INTEGER, `gender` TEXT, `state` TEXT NOT NULL, `positions` TEXT NOT NULL, `speed` REAL NOT NULL, `is_following` INTEGER NOT NULL, `is_linked_participant` INTEGER NOT NULL, `profile` TEXT, `event` TEXT, `race` TEXT, `last_passing` TEXT, `paused_at` TEXT, `order` INTEGER, `gps_enabled` INTEGER, `can_be_followed` INTEGER, `tracx_plus` INTEGER, PRIMARY KEY(`id`))");
            // The indices come after the participant table because CREATE INDEX fails on a table
            // that does not exist yet, so moving them above it breaks creation of a fresh
            // database. The names contain spaces and capitals, so they need the backticks. They
            // must match the index names expected in validateEventSchema character for character.
            db.execSQL("CREATE INDEX IF NOT EXISTS `Order` ON `participant` (`order`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `Start number` ON `participant` (`start_number`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `Following` ON `participant` (`is_following`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `Following + Race ID` ON `participant` (`is_following`, `race_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant_splits` (`participantId` INTEGER NOT NULL, `splits` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant_mellarel_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `ranking_filter` (`rankingId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `parameters` TEXT NOT NULL, PRIMARY KEY(`rankingId`, `eventId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`raceId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `contact_info` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `phone_number` TEXT, `email_address` TEXT, `website` TEXT, `social_links` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // sponsor_category is the only table that declares its key inline as INTEGER PRIMARY
            // KEY AUTOINCREMENT. The expected columns still give id as NOT NULL and key position
            // 1, and the two must keep agreeing.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sponsor_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `items` TEXT NOT NULL, `description` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT, `email` TEXT, `country` TEXT, `pincode` TEXT, `gender` TEXT, `avatar_url` TEXT, `is_private` INTEGER NOT NULL, `newsletter` INTEGER NOT NULL, `event_settings` TEXT, `participant` TEXT, `following_count` INTEGER NOT NULL, `followers_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
            // ranking is keyed on (id, race_id), so the same id may appear once for each race.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ranking` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `filterable` INTEGER NOT NULL, PRIMARY KEY(`id`, `race_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `rankings_cache` (`eventId` INTEGER NOT NULL, `rankingId` INTEGER NOT NULL, `rankings` TEXT NOT NULL, PRIMARY KEY(`eventId`, `rankingId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `poi_cache` (`eventId` INTEGER NOT NULL, `raceId` INTEGER NOT NULL, `pois` TEXT NOT NULL, PRIMARY KEY(`eventId`, `raceId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `events_overview` (`id` INTEGER NOT NULL, `sports` TEXT NOT NULL, `today` TEXT NOT NULL, `upcoming` TEXT NOT NULL, `finished` TEXT NOT NULL, `countries` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_events_cache` (`id` INTEGER NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `event_filter` (`id` INTEGER NOT NULL, `query` TEXT, `sport` TEXT, `date` TEXT, `date_after` TEXT, `country` TEXT, `distance` TEXT, `state` TEXT, `radius` TEXT, `sort_by` TEXT, `sort_desc` INTEGER, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `image_url` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `contents` TEXT NOT NULL, `btn_text` TEXT, `btn_url` TEXT, `published_from` TEXT NOT NULL, `featured` INTEGER NOT NULL, `sponsored` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `list_shortcuts_cache` (`eventId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `shortcuts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT, `btn_url` TEXT, `btn_text` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `anonymous_settings` (`eventId` INTEGER NOT NULL, `settings` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `gps_live_tracking_session` (`id` INTEGER NOT NULL, `participantId` INTEGER NOT NULL, `race` TEXT NOT NULL, `lastPassing` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant_passings` (`participantId` INTEGER NOT NULL, `passings` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
            // The master table is created only after every data table and index above. If an
            // earlier statement throws, the hash row is never inserted, so a half-built schema is
            // never paired with this hash.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The row is always written under id 42, so INSERT OR REPLACE overwrites any earlier
            // hash instead of adding a second row. The quoted hash belongs to this exact set of
            // event tables and differs from the one the user branch writes.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77177638819e7670e309d56bdf6afe07')");
            return;
         default:
            db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` INTEGER, `email` TEXT, `country` TEXT, `gender` TEXT, `avatar` TEXT NOT NULL, `age` INTEGER, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This uses the same single-row overwrite on id 42 as the event branch, but with the
            // hash for the one-table user schema. The two databases never write the same hash
            // value.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b64ac29c2f9b50812c10a5ef7c6f4364')");
            return;
      }
   }

   /**
    * Checks whichever schema schemaKind selects. The event check lives in its own method because it
    * covers 25 tables. The user check is inline because it covers one.
    */
   @Override
   public final d0_2 validateSchema(b_2 db) {
      switch (this.schemaKind) {
         case 0:
            return validateEventSchema(db);
         default:
            HashMap columnsUser = new HashMap(9);
            columnsUser.put("id", new a_2("id", "INTEGER", true, 1, (String)null, 1));
            columnsUser.put("first_name", new a_2("first_name", "TEXT", true, 0, (String)null, 1));
            columnsUser.put("last_name", new a_2("last_name", "TEXT", true, 0, (String)null, 1));
            // In the user table date_of_birth is INTEGER, while the event schema's profile table
            // stores it as TEXT. The two schemas are created and checked separately, so changing
            // one does not touch the other.
            columnsUser.put("date_of_birth", new a_2("date_of_birth", "INTEGER", false, 0, (String)null, 1));
            columnsUser.put("email", new a_2("email", "TEXT", false, 0, (String)null, 1));
            columnsUser.put("country", new a_2("country", "TEXT", false, 0, (String)null, 1));
            columnsUser.put("gender", new a_2("gender", "TEXT", false, 0, (String)null, 1));
            // avatar is NOT NULL here, matching `avatar` TEXT NOT NULL in the user CREATE
            // statement, while gender, country and email may be null.
            columnsUser.put("avatar", new a_2("avatar", "TEXT", true, 0, (String)null, 1));
            columnsUser.put("age", new a_2("age", "INTEGER", false, 0, (String)null, 1));
            HashSet _foreignKeysUser = new HashSet(0);
            HashSet _indicesUser = new HashSet(0);
            e_2 _infoUser = new e_2("user", columnsUser, _foreignKeysUser, _indicesUser);
            e_2 _existingUser = f3.TableInfoReader.read(db, "user");
            // A mismatch in the only user table fails the whole check at once, and the message
            // names the table, the model class, and the expected and found descriptions.
            if (!_infoUser.equals(_existingUser)) {
               return new d0_2(false, "user(nu.veldezo.sportid.data.model.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
            }

            return new d0_2(true, (String)null);
      }
   }

   /**
    * Used for the event database. schemaKind 0 is the only value that selects the event schema in createTables()
    * and h().
    */
   public SchemaOpenDelegate(EventDatabase_Impl database) {
      super(240);
      this.schemaKind = 0;
      this.database = database;
   }
}
