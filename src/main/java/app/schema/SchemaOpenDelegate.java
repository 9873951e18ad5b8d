/*
 * Builds and checks the SQLite tables of two Room databases from a single class, and the
 * constructor that runs decides which one. Each constructor fixes schemaKind, and createTables()
 * and validateSchema() both switch on that value, so one instance keeps to one schema for its
 * whole life. createTables() issues CREATE TABLE and CREATE INDEX statements and then writes a
 * hash row into room_master_table. validateSchema() builds an expected TableInfo for each table
 * from hand-written column and index lists and reads the live table with TableInfo.read. It
 * returns a failing ValidationResult at the first table that differs, or a passing one once every
 * table matches.
 */
package app.schema;

import ib.SchemaDelegate;

import java.util.HashMap;
import java.util.HashSet;

import nu.veldezo.event_core.data.db.EventDatabase_Impl;
import nu.veldezo.sportid.data.db.SportIdDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One delegate serves two databases. The field schemaKind decides which schema createTables() creates and validateSchema()
 * checks. In each branch, the CREATE statements and the expected columns must describe the same
 * tables. A column changed in one place but not the other makes a freshly created database fail
 * its own check.
 */
public final class SchemaOpenDelegate extends SchemaDelegate {
   // 0 selects the event database schema, any other value the SportID user schema
   public final int schemaKind;
   /**
    * Holds whichever database object the chosen constructor received. Its declared type is the
    * shared RoomDatabase supertype, so both constructors, which take different concrete classes,
    * can fill the same final field.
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
      // Both switches test only case 0 and send every other value to default, so any nonzero value
      // here would act the same. Because the field is final, this assignment is the only one the
      // instance ever gets.
      this.schemaKind = 1;
      // Each constructor must assign both final fields exactly once, or the class does not
      // compile.
      this.database = database;
   }

   /**
    * Walks the 25 event tables in the same order that createTables() creates them. Each block
    * builds the expected column map, foreign-key set and index set, reads the live table and
    * compares the two. The first mismatch returns at once, so a failure report names one table
    * even when several have drifted. The method returns a passing result only after all 25
    * comparisons succeed.
    */
   private static RoomOpenHelper.ValidationResult validateEventSchema(SupportSQLiteDatabase db) {
      // Each entry mirrors the column in the CREATE statement in createTables(). The boolean is true exactly
      // where the statement says NOT NULL. The integer is the column's position in PRIMARY KEY: 1
      // for `id` here, 0 for columns outside the key. The capacity 35 equals the column count and
      // only sizes the map.
      HashMap columnsEvent = new HashMap(35);
      // The null argument is the expected default value. It lines up with the CREATE statement,
      // which gives no column a DEFAULT clause.
      columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("timeline_welcome_image_url", new TableInfo.Column("timeline_welcome_image_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("timeline_welcome_title", new TableInfo.Column("timeline_welcome_title", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("timeline_welcome_text", new TableInfo.Column("timeline_welcome_text", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("tracking_image_url", new TableInfo.Column("tracking_image_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("live_tracking_title", new TableInfo.Column("live_tracking_title", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("live_tracking_text", new TableInfo.Column("live_tracking_text", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("date_from", new TableInfo.Column("date_from", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_primary", new TableInfo.Column("color_primary", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_secondary", new TableInfo.Column("color_secondary", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_primary_dark", new TableInfo.Column("color_primary_dark", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("color_secondary_dark", new TableInfo.Column("color_secondary_dark", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("city", new TableInfo.Column("city", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("country", new TableInfo.Column("country", "TEXT", false, 0, (String)null, 1));
      // latitude and longitude are the only REAL columns in event, and both are nullable, so a row
      // may be stored without either value.
      columnsEvent.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, (String)null, 1));
      columnsEvent.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, (String)null, 1));
      columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
      // all_sports and state join name as the NOT NULL TEXT columns of event. An insert that
      // leaves any of them out fails with an SQLite constraint error.
      columnsEvent.put("all_sports", new TableInfo.Column("all_sports", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("state", new TableInfo.Column("state", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("register_url", new TableInfo.Column("register_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("website", new TableInfo.Column("website", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("active_runner_count", new TableInfo.Column("active_runner_count", "INTEGER", false, 0, (String)null, 1));
      columnsEvent.put("application", new TableInfo.Column("application", "TEXT", false, 0, (String)null, 1));
      // is_favorite, access_denied and hide_country_option are INTEGER NOT NULL in both the map
      // and the SQL, so every event row must carry a value for each of them.
      columnsEvent.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, (String)null, 1));
      columnsEvent.put("privacy_policy_url", new TableInfo.Column("privacy_policy_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("terms_conditions_url", new TableInfo.Column("terms_conditions_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("selfie_overlay_type", new TableInfo.Column("selfie_overlay_type", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("results_url", new TableInfo.Column("results_url", "TEXT", false, 0, (String)null, 1));
      columnsEvent.put("features", new TableInfo.Column("features", "TEXT", true, 0, (String)null, 1));
      columnsEvent.put("access_denied", new TableInfo.Column("access_denied", "INTEGER", true, 0, (String)null, 1));
      columnsEvent.put("hide_country_option", new TableInfo.Column("hide_country_option", "INTEGER", true, 0, (String)null, 1));
      columnsEvent.put("external_link", new TableInfo.Column("external_link", "TEXT", false, 0, (String)null, 1));
      // event declares no foreign keys and no indices, so both expected sets start empty with
      // capacity 0. The live table must also report none for equals to hold.
      HashSet _foreignKeysEvent = new HashSet(0);
      HashSet _indicesEvent = new HashSet(0);
      TableInfo _infoEvent = new TableInfo("event", columnsEvent, _foreignKeysEvent, _indicesEvent);
      // Reads the columns, foreign keys and indices of the table as it stands in db right now. The
      // result is compared as a whole against the expected info built above.
      TableInfo _existingEvent = TableInfo.read(db, "event");
      // The comparison is against what TableInfo.read returns for the same table name, so the name
      // string must equal the name used in CREATE TABLE.
      if (!_infoEvent.equals(_existingEvent)) {
         // The message starts with the table name and a model class name, then prints the expected
         // and found descriptions after newlines so both shapes can be compared. Returning here
         // skips every table checked after event.
         return new RoomOpenHelper.ValidationResult(false, "event(nu.veldezo.event_core.data.model.Event).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
      }

      // timeline has five columns, matching the capacity of 5. pagination is its only nullable
      // column, which is why only that entry carries false.
      HashMap columnsTimeline = new HashMap(5);
      columnsTimeline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsTimeline.put("pagination", new TableInfo.Column("pagination", "TEXT", false, 0, (String)null, 1));
      columnsTimeline.put("header", new TableInfo.Column("header", "TEXT", true, 0, (String)null, 1));
      columnsTimeline.put("shortcuts", new TableInfo.Column("shortcuts", "TEXT", true, 0, (String)null, 1));
      columnsTimeline.put("updates", new TableInfo.Column("updates", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysTimeline = new HashSet(0);
      HashSet _indicesTimeline = new HashSet(0);
      TableInfo _infoTimeline = new TableInfo("timeline", columnsTimeline, _foreignKeysTimeline, _indicesTimeline);
      TableInfo _existingTimeline = TableInfo.read(db, "timeline");
      if (!_infoTimeline.equals(_existingTimeline)) {
         return new RoomOpenHelper.ValidationResult(false, "timeline(nu.veldezo.event_core.data.model.Timeline).\n Expected:\n" + _infoTimeline + "\n Found:\n" + _existingTimeline);
      }

      // live_passing keys on two columns. PRIMARY KEY(`chip_code`, `race_id`) gives chip_code
      // position 1 and race_id position 2, so race_id below carries 2 rather than 0. Reordering
      // the columns inside the SQL clause would swap these two numbers, and both places would have
      // to change together.
      HashMap columnsLivePassing = new HashMap(10);
      columnsLivePassing.put("chip_code", new TableInfo.Column("chip_code", "TEXT", true, 1, (String)null, 1));
      columnsLivePassing.put("participant", new TableInfo.Column("participant", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("passing_time", new TableInfo.Column("passing_time", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("speed", new TableInfo.Column("speed", "REAL", true, 0, (String)null, 1));
      columnsLivePassing.put("timeline", new TableInfo.Column("timeline", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("timeline_name", new TableInfo.Column("timeline_name", "TEXT", true, 0, (String)null, 1));
      columnsLivePassing.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 2, (String)null, 1));
      columnsLivePassing.put("distance_from_start", new TableInfo.Column("distance_from_start", "REAL", true, 0, (String)null, 1));
      columnsLivePassing.put("lap", new TableInfo.Column("lap", "INTEGER", true, 0, (String)null, 1));
      // delayed_time is the only nullable column in live_passing, so every other entry in this map
      // has true.
      columnsLivePassing.put("delayed_time", new TableInfo.Column("delayed_time", "INTEGER", false, 0, (String)null, 1));
      HashSet _foreignKeysLivePassing = new HashSet(0);
      HashSet _indicesLivePassing = new HashSet(0);
      TableInfo _infoLivePassing = new TableInfo("live_passing", columnsLivePassing, _foreignKeysLivePassing, _indicesLivePassing);
      TableInfo _existingLivePassing = TableInfo.read(db, "live_passing");
      if (!_infoLivePassing.equals(_existingLivePassing)) {
         return new RoomOpenHelper.ValidationResult(false, "live_passing(nu.veldezo.event_core.data.model.LivePassing).\n Expected:\n" + _infoLivePassing + "\n Found:\n" + _existingLivePassing);
      }

      // race keys on id alone. route and register_url are its two nullable columns. Every other
      // column is NOT NULL, including the REAL columns distance and average_speed.
      HashMap columnsRace = new HashMap(14);
      columnsRace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsRace.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("start", new TableInfo.Column("start", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("distance", new TableInfo.Column("distance", "REAL", true, 0, (String)null, 1));
      columnsRace.put("state", new TableInfo.Column("state", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("sport", new TableInfo.Column("sport", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("start_type", new TableInfo.Column("start_type", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("route", new TableInfo.Column("route", "TEXT", false, 0, (String)null, 1));
      columnsRace.put("has_gps_timelines", new TableInfo.Column("has_gps_timelines", "INTEGER", true, 0, (String)null, 1));
      columnsRace.put("timelines", new TableInfo.Column("timelines", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("register_url", new TableInfo.Column("register_url", "TEXT", false, 0, (String)null, 1));
      columnsRace.put("trigger_type", new TableInfo.Column("trigger_type", "TEXT", true, 0, (String)null, 1));
      columnsRace.put("average_speed", new TableInfo.Column("average_speed", "REAL", true, 0, (String)null, 1));
      HashSet _foreignKeysRace = new HashSet(0);
      HashSet _indicesRace = new HashSet(0);
      TableInfo _infoRace = new TableInfo("race", columnsRace, _foreignKeysRace, _indicesRace);
      TableInfo _existingRace = TableInfo.read(db, "race");
      if (!_infoRace.equals(_existingRace)) {
         return new RoomOpenHelper.ValidationResult(false, "race(nu.veldezo.event_core.data.model.Race).\n Expected:\n" + _infoRace + "\n Found:\n" + _existingRace);
      }

      // participant has 26 columns, which matches the capacity. It is the only table in either
      // schema whose expected index set is non-empty.
      HashMap columnsParticipant = new HashMap(26);
      columnsParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsParticipant.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("chip_code", new TableInfo.Column("chip_code", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("start_number", new TableInfo.Column("start_number", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("start", new TableInfo.Column("start", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("ranking_start", new TableInfo.Column("ranking_start", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("finish_time", new TableInfo.Column("finish_time", "TEXT", false, 0, (String)null, 1));
      // Here race_id is a plain NOT NULL column with key position 0, while in live_passing and
      // ranking it is part of the key. Each table's positions come only from its own PRIMARY KEY
      // clause.
      columnsParticipant.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 0, (String)null, 1));
      columnsParticipant.put("race_distance", new TableInfo.Column("race_distance", "REAL", true, 0, (String)null, 1));
      columnsParticipant.put("current_position", new TableInfo.Column("current_position", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("state", new TableInfo.Column("state", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("positions", new TableInfo.Column("positions", "TEXT", true, 0, (String)null, 1));
      columnsParticipant.put("speed", new TableInfo.Column("speed", "REAL", true, 0, (String)null, 1));
      columnsParticipant.put("is_following", new TableInfo.Column("is_following", "INTEGER", true, 0, (String)null, 1));
      columnsParticipant.put("is_linked_participant", new TableInfo.Column("is_linked_participant", "INTEGER", true, 0, (String)null, 1));
      columnsParticipant.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("event", new TableInfo.Column("event", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("race", new TableInfo.Column("race", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("last_passing", new TableInfo.Column("last_passing", "TEXT", false, 0, (String)null, 1));
      columnsParticipant.put("paused_at", new TableInfo.Column("paused_at", "TEXT", false, 0, (String)null, 1));
      // The column is named order, which is an SQL keyword. The CREATE statement wraps it in
      // backticks, but TableInfo holds the bare name, so no quoting belongs in this string.
      columnsParticipant.put("order", new TableInfo.Column("order", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("gps_enabled", new TableInfo.Column("gps_enabled", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("can_be_followed", new TableInfo.Column("can_be_followed", "INTEGER", false, 0, (String)null, 1));
      columnsParticipant.put("tracx_plus", new TableInfo.Column("tracx_plus", "INTEGER", false, 0, (String)null, 1));
      HashSet _foreignKeysParticipant = new HashSet(0);
      // The four expected indices must match the four CREATE INDEX statements in createTables() by name,
      // column list and sort order. The false in each lines up with none of them being declared
      // UNIQUE.
      HashSet _indicesParticipant = new HashSet(4);
      // Index names are compared exactly as written, including the capital O and the spaces in the
      // other names. The CREATE INDEX statements name no sort order, which SQLite treats as
      // ascending, so each column is expected with ASC.
      _indicesParticipant.add(new TableInfo.Index("Order", false, kotlin.collections.CollectionsKt.listOf("order"), kotlin.collections.CollectionsKt.listOf("ASC")));
      _indicesParticipant.add(new TableInfo.Index("Start number", false, kotlin.collections.CollectionsKt.listOf("start_number"), kotlin.collections.CollectionsKt.listOf("ASC")));
      _indicesParticipant.add(new TableInfo.Index("Following", false, kotlin.collections.CollectionsKt.listOf("is_following"), kotlin.collections.CollectionsKt.listOf("ASC")));
      // The two-column index lists is_following before race_id, in the same order as its CREATE
      // INDEX statement. The order list holds one ASC per column, so its length has to follow the
      // column list whenever a column is added or removed.
      _indicesParticipant.add(new TableInfo.Index("Following + Race ID", false, java.util.Arrays.asList(new String[]{"is_following", "race_id"}), java.util.Arrays.asList(new String[]{"ASC", "ASC"})));
      TableInfo _infoParticipant = new TableInfo("participant", columnsParticipant, _foreignKeysParticipant, _indicesParticipant);
      TableInfo _existingParticipant = TableInfo.read(db, "participant");
      if (!_infoParticipant.equals(_existingParticipant)) {
         return new RoomOpenHelper.ValidationResult(false, "participant(nu.veldezo.event_core.data.model.Participant).\n Expected:\n" + _infoParticipant + "\n Found:\n" + _existingParticipant);
      }

      // participant_splits has the shape shared by several cache tables further down: one INTEGER
      // key column and one NOT NULL TEXT column, with capacity 2.
      HashMap columnsParticipantSplits = new HashMap(2);
      // The column name is camelCase, unlike the snake_case of event and participant. The map key,
      // the Column name and the SQL must all spell it the same way.
      columnsParticipantSplits.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 1, (String)null, 1));
      columnsParticipantSplits.put("splits", new TableInfo.Column("splits", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysParticipantSplits = new HashSet(0);
      HashSet _indicesParticipantSplits = new HashSet(0);
      TableInfo _infoParticipantSplits = new TableInfo("participant_splits", columnsParticipantSplits, _foreignKeysParticipantSplits, _indicesParticipantSplits);
      TableInfo _existingParticipantSplits = TableInfo.read(db, "participant_splits");
      if (!_infoParticipantSplits.equals(_existingParticipantSplits)) {
         return new RoomOpenHelper.ValidationResult(false, "participant_splits(nu.veldezo.event_core.data.model.ParticipantSplits).\n Expected:\n" + _infoParticipantSplits + "\n Found:\n" + _existingParticipantSplits);
      }

      // This table has the same shape as participant_splits. participantId is the whole key, so at
      // most one stats row exists per participantId value.
      HashMap columnsParticipantMellarelStats = new HashMap(2);
      columnsParticipantMellarelStats.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 1, (String)null, 1));
      columnsParticipantMellarelStats.put("stats", new TableInfo.Column("stats", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysParticipantMellarelStats = new HashSet(0);
      HashSet _indicesParticipantMellarelStats = new HashSet(0);
      TableInfo _infoParticipantMellarelStats = new TableInfo("participant_mellarel_stats", columnsParticipantMellarelStats, _foreignKeysParticipantMellarelStats, _indicesParticipantMellarelStats);
      TableInfo _existingParticipantMellarelStats = TableInfo.read(db, "participant_mellarel_stats");
      if (!_infoParticipantMellarelStats.equals(_existingParticipantMellarelStats)) {
         return new RoomOpenHelper.ValidationResult(false, "participant_mellarel_stats(nu.veldezo.event_core.data.model.ParticipantMellaRelStats).\n Expected:\n" + _infoParticipantMellarelStats + "\n Found:\n" + _existingParticipantMellarelStats);
      }

      // ranking_filter keys on (`rankingId`, `eventId`), which gives rankingId position 1 and
      // eventId position 2. Two rows may share a rankingId as long as their eventId values differ.
      HashMap columnsRankingFilter = new HashMap(4);
      columnsRankingFilter.put("rankingId", new TableInfo.Column("rankingId", "INTEGER", true, 1, (String)null, 1));
      columnsRankingFilter.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 2, (String)null, 1));
      columnsRankingFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
      columnsRankingFilter.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysRankingFilter = new HashSet(0);
      HashSet _indicesRankingFilter = new HashSet(0);
      TableInfo _infoRankingFilter = new TableInfo("ranking_filter", columnsRankingFilter, _foreignKeysRankingFilter, _indicesRankingFilter);
      TableInfo _existingRankingFilter = TableInfo.read(db, "ranking_filter");
      if (!_infoRankingFilter.equals(_existingRankingFilter)) {
         return new RoomOpenHelper.ValidationResult(false, "ranking_filter(nu.veldezo.event_core.data.model.RankingFilter).\n Expected:\n" + _infoRankingFilter + "\n Found:\n" + _existingRankingFilter);
      }

      // timetable_cache keys on raceId alone and stores its content in the single NOT NULL items
      // column.
      HashMap columnsTimetableCache = new HashMap(2);
      columnsTimetableCache.put("raceId", new TableInfo.Column("raceId", "INTEGER", true, 1, (String)null, 1));
      columnsTimetableCache.put("items", new TableInfo.Column("items", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysTimetableCache = new HashSet(0);
      HashSet _indicesTimetableCache = new HashSet(0);
      TableInfo _infoTimetableCache = new TableInfo("timetable_cache", columnsTimetableCache, _foreignKeysTimetableCache, _indicesTimetableCache);
      TableInfo _existingTimetableCache = TableInfo.read(db, "timetable_cache");
      if (!_infoTimetableCache.equals(_existingTimetableCache)) {
         return new RoomOpenHelper.ValidationResult(false, "timetable_cache(nu.veldezo.event_core.data.model.TimetableCache).\n Expected:\n" + _infoTimetableCache + "\n Found:\n" + _existingTimetableCache);
      }

      // contact_info requires description, address and social_links on every row. phone_number,
      // email_address and website may be null, and they are the entries marked false.
      HashMap columnsContactInfo = new HashMap(7);
      columnsContactInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsContactInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, (String)null, 1));
      columnsContactInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, (String)null, 1));
      columnsContactInfo.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, (String)null, 1));
      columnsContactInfo.put("email_address", new TableInfo.Column("email_address", "TEXT", false, 0, (String)null, 1));
      columnsContactInfo.put("website", new TableInfo.Column("website", "TEXT", false, 0, (String)null, 1));
      columnsContactInfo.put("social_links", new TableInfo.Column("social_links", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysContactInfo = new HashSet(0);
      HashSet _indicesContactInfo = new HashSet(0);
      TableInfo _infoContactInfo = new TableInfo("contact_info", columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
      TableInfo _existingContactInfo = TableInfo.read(db, "contact_info");
      if (!_infoContactInfo.equals(_existingContactInfo)) {
         return new RoomOpenHelper.ValidationResult(false, "contact_info(nu.veldezo.event_core.data.model.ContactInfo).\n Expected:\n" + _infoContactInfo + "\n Found:\n" + _existingContactInfo);
      }

      // sponsor_category is the only table whose key is declared inline, as INTEGER PRIMARY KEY
      // AUTOINCREMENT NOT NULL, rather than in a trailing PRIMARY KEY clause. TableInfo.read still
      // reports id as NOT NULL at key position 1, so the entry below has the same form as for the
      // other tables.
      HashMap columnsSponsorCategory = new HashMap(4);
      columnsSponsorCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsSponsorCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
      columnsSponsorCategory.put("items", new TableInfo.Column("items", "TEXT", true, 0, (String)null, 1));
      columnsSponsorCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
      HashSet _foreignKeysSponsorCategory = new HashSet(0);
      HashSet _indicesSponsorCategory = new HashSet(0);
      TableInfo _infoSponsorCategory = new TableInfo("sponsor_category", columnsSponsorCategory, _foreignKeysSponsorCategory, _indicesSponsorCategory);
      TableInfo _existingSponsorCategory = TableInfo.read(db, "sponsor_category");
      if (!_infoSponsorCategory.equals(_existingSponsorCategory)) {
         return new RoomOpenHelper.ValidationResult(false, "sponsor_category(nu.veldezo.event_core.data.model.SponsorCategory).\n Expected:\n" + _infoSponsorCategory + "\n Found:\n" + _existingSponsorCategory);
      }

      // profile has 15 columns. It shares names such as first_name, last_name and gender with
      // participant, but it is a separate table with its own expected map, so editing one leaves
      // the other unchanged.
      HashMap columnsProfile = new HashMap(15);
      columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsProfile.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, (String)null, 1));
      columnsProfile.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, (String)null, 1));
      columnsProfile.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, (String)null, 1));
      columnsProfile.put("newsletter", new TableInfo.Column("newsletter", "INTEGER", true, 0, (String)null, 1));
      columnsProfile.put("event_settings", new TableInfo.Column("event_settings", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("participant", new TableInfo.Column("participant", "TEXT", false, 0, (String)null, 1));
      columnsProfile.put("following_count", new TableInfo.Column("following_count", "INTEGER", true, 0, (String)null, 1));
      columnsProfile.put("followers_count", new TableInfo.Column("followers_count", "INTEGER", true, 0, (String)null, 1));
      HashSet _foreignKeysProfile = new HashSet(0);
      HashSet _indicesProfile = new HashSet(0);
      TableInfo _infoProfile = new TableInfo("profile", columnsProfile, _foreignKeysProfile, _indicesProfile);
      TableInfo _existingProfile = TableInfo.read(db, "profile");
      if (!_infoProfile.equals(_existingProfile)) {
         return new RoomOpenHelper.ValidationResult(false, "profile(nu.veldezo.event_core.data.model.Profile).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile);
      }

      // notifications_cache keys on eventId alone, so it holds at most one notifications row per
      // event id.
      HashMap columnsNotificationsCache = new HashMap(2);
      columnsNotificationsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsNotificationsCache.put("notifications", new TableInfo.Column("notifications", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysNotificationsCache = new HashSet(0);
      HashSet _indicesNotificationsCache = new HashSet(0);
      TableInfo _infoNotificationsCache = new TableInfo("notifications_cache", columnsNotificationsCache, _foreignKeysNotificationsCache, _indicesNotificationsCache);
      TableInfo _existingNotificationsCache = TableInfo.read(db, "notifications_cache");
      if (!_infoNotificationsCache.equals(_existingNotificationsCache)) {
         return new RoomOpenHelper.ValidationResult(false, "notifications_cache(nu.veldezo.event_core.data.model.NotificationsCache).\n Expected:\n" + _infoNotificationsCache + "\n Found:\n" + _existingNotificationsCache);
      }

      // ranking keys on (`id`, `race_id`), which gives id position 1 and race_id position 2. The
      // same id may therefore appear once for each distinct race_id.
      HashMap columnsRanking = new HashMap(5);
      columnsRanking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsRanking.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
      columnsRanking.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 2, (String)null, 1));
      columnsRanking.put("status", new TableInfo.Column("status", "TEXT", true, 0, (String)null, 1));
      columnsRanking.put("filterable", new TableInfo.Column("filterable", "INTEGER", true, 0, (String)null, 1));
      HashSet _foreignKeysRanking = new HashSet(0);
      HashSet _indicesRanking = new HashSet(0);
      TableInfo _infoRanking = new TableInfo("ranking", columnsRanking, _foreignKeysRanking, _indicesRanking);
      TableInfo _existingRanking = TableInfo.read(db, "ranking");
      if (!_infoRanking.equals(_existingRanking)) {
         return new RoomOpenHelper.ValidationResult(false, "ranking(nu.veldezo.event_core.data.model.Ranking).\n Expected:\n" + _infoRanking + "\n Found:\n" + _existingRanking);
      }

      // rankings_cache keys on (`eventId`, `rankingId`), the reverse of ranking_filter's
      // (`rankingId`, `eventId`). So eventId has position 1 here and 2 there, and rankingId the
      // opposite.
      HashMap columnsRankingsCache = new HashMap(3);
      columnsRankingsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsRankingsCache.put("rankingId", new TableInfo.Column("rankingId", "INTEGER", true, 2, (String)null, 1));
      columnsRankingsCache.put("rankings", new TableInfo.Column("rankings", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysRankingsCache = new HashSet(0);
      HashSet _indicesRankingsCache = new HashSet(0);
      TableInfo _infoRankingsCache = new TableInfo("rankings_cache", columnsRankingsCache, _foreignKeysRankingsCache, _indicesRankingsCache);
      TableInfo _existingRankingsCache = TableInfo.read(db, "rankings_cache");
      if (!_infoRankingsCache.equals(_existingRankingsCache)) {
         return new RoomOpenHelper.ValidationResult(false, "rankings_cache(nu.veldezo.event_core.data.model.RankingsCache).\n Expected:\n" + _infoRankingsCache + "\n Found:\n" + _existingRankingsCache);
      }

      // poi_cache keys on (`eventId`, `raceId`), which gives eventId position 1 and raceId
      // position 2.
      HashMap columnsPoiCache = new HashMap(3);
      columnsPoiCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsPoiCache.put("raceId", new TableInfo.Column("raceId", "INTEGER", true, 2, (String)null, 1));
      columnsPoiCache.put("pois", new TableInfo.Column("pois", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysPoiCache = new HashSet(0);
      HashSet _indicesPoiCache = new HashSet(0);
      TableInfo _infoPoiCache = new TableInfo("poi_cache", columnsPoiCache, _foreignKeysPoiCache, _indicesPoiCache);
      TableInfo _existingPoiCache = TableInfo.read(db, "poi_cache");
      if (!_infoPoiCache.equals(_existingPoiCache)) {
         return new RoomOpenHelper.ValidationResult(false, "poi_cache(nu.veldezo.event_core.data.model.PoiCache).\n Expected:\n" + _infoPoiCache + "\n Found:\n" + _existingPoiCache);
      }

      // Every one of the six events_overview columns is NOT NULL, so each entry in this map has
      // true.
      HashMap columnsEventsOverview = new HashMap(6);
      columnsEventsOverview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsEventsOverview.put("sports", new TableInfo.Column("sports", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("today", new TableInfo.Column("today", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("upcoming", new TableInfo.Column("upcoming", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("finished", new TableInfo.Column("finished", "TEXT", true, 0, (String)null, 1));
      columnsEventsOverview.put("countries", new TableInfo.Column("countries", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysEventsOverview = new HashSet(0);
      HashSet _indicesEventsOverview = new HashSet(0);
      TableInfo _infoEventsOverview = new TableInfo("events_overview", columnsEventsOverview, _foreignKeysEventsOverview, _indicesEventsOverview);
      TableInfo _existingEventsOverview = TableInfo.read(db, "events_overview");
      if (!_infoEventsOverview.equals(_existingEventsOverview)) {
         return new RoomOpenHelper.ValidationResult(false, "events_overview(nu.veldezo.event_core.data.model.EventsOverview).\n Expected:\n" + _infoEventsOverview + "\n Found:\n" + _existingEventsOverview);
      }

      // favourite_events_cache keys on id and stores events as one NOT NULL TEXT column.
      HashMap columnsFavouriteEventsCache = new HashMap(2);
      columnsFavouriteEventsCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsFavouriteEventsCache.put("events", new TableInfo.Column("events", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysFavouriteEventsCache = new HashSet(0);
      HashSet _indicesFavouriteEventsCache = new HashSet(0);
      TableInfo _infoFavouriteEventsCache = new TableInfo("favourite_events_cache", columnsFavouriteEventsCache, _foreignKeysFavouriteEventsCache, _indicesFavouriteEventsCache);
      TableInfo _existingFavouriteEventsCache = TableInfo.read(db, "favourite_events_cache");
      if (!_infoFavouriteEventsCache.equals(_existingFavouriteEventsCache)) {
         return new RoomOpenHelper.ValidationResult(false, "favourite_events_cache(nu.veldezo.event_core.data.model.FavouriteEventsCache).\n Expected:\n" + _infoFavouriteEventsCache + "\n Found:\n" + _existingFavouriteEventsCache);
      }

      // Every event_filter column except id is nullable, so a row may carry nothing but its id.
      // distance and radius are TEXT here, while race.distance is REAL. Each table takes its types
      // from its own statement only.
      HashMap columnsEventFilter = new HashMap(11);
      columnsEventFilter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsEventFilter.put("query", new TableInfo.Column("query", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("sport", new TableInfo.Column("sport", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("date", new TableInfo.Column("date", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("date_after", new TableInfo.Column("date_after", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("country", new TableInfo.Column("country", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("state", new TableInfo.Column("state", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("radius", new TableInfo.Column("radius", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("sort_by", new TableInfo.Column("sort_by", "TEXT", false, 0, (String)null, 1));
      columnsEventFilter.put("sort_desc", new TableInfo.Column("sort_desc", "INTEGER", false, 0, (String)null, 1));
      HashSet _foreignKeysEventFilter = new HashSet(0);
      HashSet _indicesEventFilter = new HashSet(0);
      TableInfo _infoEventFilter = new TableInfo("event_filter", columnsEventFilter, _foreignKeysEventFilter, _indicesEventFilter);
      TableInfo _existingEventFilter = TableInfo.read(db, "event_filter");
      if (!_infoEventFilter.equals(_existingEventFilter)) {
         return new RoomOpenHelper.ValidationResult(false, "event_filter(nu.veldezo.event_core.data.model.EventFilter).\n Expected:\n" + _infoEventFilter + "\n Found:\n" + _existingEventFilter);
      }

      // article has 11 columns. image_url, btn_text and btn_url are the only nullable ones.
      HashMap columnsArticle = new HashMap(11);
      columnsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsArticle.put("type", new TableInfo.Column("type", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, (String)null, 1));
      columnsArticle.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("btn_text", new TableInfo.Column("btn_text", "TEXT", false, 0, (String)null, 1));
      columnsArticle.put("btn_url", new TableInfo.Column("btn_url", "TEXT", false, 0, (String)null, 1));
      columnsArticle.put("published_from", new TableInfo.Column("published_from", "TEXT", true, 0, (String)null, 1));
      columnsArticle.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, (String)null, 1));
      columnsArticle.put("sponsored", new TableInfo.Column("sponsored", "INTEGER", true, 0, (String)null, 1));
      HashSet _foreignKeysArticle = new HashSet(0);
      HashSet _indicesArticle = new HashSet(0);
      TableInfo _infoArticle = new TableInfo("article", columnsArticle, _foreignKeysArticle, _indicesArticle);
      TableInfo _existingArticle = TableInfo.read(db, "article");
      if (!_infoArticle.equals(_existingArticle)) {
         return new RoomOpenHelper.ValidationResult(false, "article(nu.veldezo.event_core.data.model.Article).\n Expected:\n" + _infoArticle + "\n Found:\n" + _existingArticle);
      }

      HashMap columnsListShortcutsCache = new HashMap(2);
      columnsListShortcutsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsListShortcutsCache.put("items", new TableInfo.Column("items", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysListShortcutsCache = new HashSet(0);
      HashSet _indicesListShortcutsCache = new HashSet(0);
      TableInfo _infoListShortcutsCache = new TableInfo("list_shortcuts_cache", columnsListShortcutsCache, _foreignKeysListShortcutsCache, _indicesListShortcutsCache);
      TableInfo _existingListShortcutsCache = TableInfo.read(db, "list_shortcuts_cache");
      if (!_infoListShortcutsCache.equals(_existingListShortcutsCache)) {
         return new RoomOpenHelper.ValidationResult(false, "list_shortcuts_cache(nu.veldezo.event_core.data.model.ListShortcutsCache).\n Expected:\n" + _infoListShortcutsCache + "\n Found:\n" + _existingListShortcutsCache);
      }

      // The table is named shortcuts, while the failure message names the model Shortcut. Only the
      // table-name string takes part in the comparison and the read.
      HashMap columnsShortcuts = new HashMap(6);
      columnsShortcuts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsShortcuts.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
      columnsShortcuts.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, (String)null, 1));
      columnsShortcuts.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
      columnsShortcuts.put("btn_url", new TableInfo.Column("btn_url", "TEXT", false, 0, (String)null, 1));
      columnsShortcuts.put("btn_text", new TableInfo.Column("btn_text", "TEXT", false, 0, (String)null, 1));
      HashSet _foreignKeysShortcuts = new HashSet(0);
      HashSet _indicesShortcuts = new HashSet(0);
      TableInfo _infoShortcuts = new TableInfo("shortcuts", columnsShortcuts, _foreignKeysShortcuts, _indicesShortcuts);
      TableInfo _existingShortcuts = TableInfo.read(db, "shortcuts");
      if (!_infoShortcuts.equals(_existingShortcuts)) {
         return new RoomOpenHelper.ValidationResult(false, "shortcuts(nu.veldezo.event_core.data.model.Shortcut).\n Expected:\n" + _infoShortcuts + "\n Found:\n" + _existingShortcuts);
      }

      // anonymous_settings keys on eventId and stores settings as a NOT NULL TEXT column.
      HashMap columnsAnonymousSettings = new HashMap(2);
      columnsAnonymousSettings.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, (String)null, 1));
      columnsAnonymousSettings.put("settings", new TableInfo.Column("settings", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysAnonymousSettings = new HashSet(0);
      HashSet _indicesAnonymousSettings = new HashSet(0);
      TableInfo _infoAnonymousSettings = new TableInfo("anonymous_settings", columnsAnonymousSettings, _foreignKeysAnonymousSettings, _indicesAnonymousSettings);
      TableInfo _existingAnonymousSettings = TableInfo.read(db, "anonymous_settings");
      if (!_infoAnonymousSettings.equals(_existingAnonymousSettings)) {
         return new RoomOpenHelper.ValidationResult(false, "anonymous_settings(nu.veldezo.event_core.data.model.AnonymousSettings).\n Expected:\n" + _infoAnonymousSettings + "\n Found:\n" + _existingAnonymousSettings);
      }

      // participantId is NOT NULL but sits outside the key at position 0. The key of
      // gps_live_tracking_session is id alone, so several sessions may share a participantId.
      HashMap columnsGpsLiveTrackingSession = new HashMap(6);
      columnsGpsLiveTrackingSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
      columnsGpsLiveTrackingSession.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("race", new TableInfo.Column("race", "TEXT", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("lastPassing", new TableInfo.Column("lastPassing", "TEXT", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, (String)null, 1));
      columnsGpsLiveTrackingSession.put("state", new TableInfo.Column("state", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysGpsLiveTrackingSession = new HashSet(0);
      HashSet _indicesGpsLiveTrackingSession = new HashSet(0);
      TableInfo _infoGpsLiveTrackingSession = new TableInfo("gps_live_tracking_session", columnsGpsLiveTrackingSession, _foreignKeysGpsLiveTrackingSession, _indicesGpsLiveTrackingSession);
      TableInfo _existingGpsLiveTrackingSession = TableInfo.read(db, "gps_live_tracking_session");
      if (!_infoGpsLiveTrackingSession.equals(_existingGpsLiveTrackingSession)) {
         return new RoomOpenHelper.ValidationResult(false, "gps_live_tracking_session(nu.veldezo.event_core.data.model.GpsLiveTrackingSession).\n Expected:\n" + _infoGpsLiveTrackingSession + "\n Found:\n" + _existingGpsLiveTrackingSession);
      }

      // participant_passings is the last table checked, with the same two-column shape as
      // participant_splits.
      HashMap columnsParticipantPassings = new HashMap(2);
      columnsParticipantPassings.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 1, (String)null, 1));
      columnsParticipantPassings.put("passings", new TableInfo.Column("passings", "TEXT", true, 0, (String)null, 1));
      HashSet _foreignKeysParticipantPassings = new HashSet(0);
      HashSet _indicesParticipantPassings = new HashSet(0);
      TableInfo _infoParticipantPassings = new TableInfo("participant_passings", columnsParticipantPassings, _foreignKeysParticipantPassings, _indicesParticipantPassings);
      TableInfo _existingParticipantPassings = TableInfo.read(db, "participant_passings");
      if (!_infoParticipantPassings.equals(_existingParticipantPassings)) {
         return new RoomOpenHelper.ValidationResult(false, "participant_passings(nu.veldezo.event_core.data.model.ParticipantPassings).\n Expected:\n" + _infoParticipantPassings + "\n Found:\n" + _existingParticipantPassings);
      }

      // This line is reached only after all 25 tables compared equal. The null message goes with
      // the passing result.
      return new RoomOpenHelper.ValidationResult(true, (String)null);
   }

   /**
    * Creates the tables for the schema chosen by schemaKind: 0 builds the event schema, any other
    * value the single user table. Both branches end by writing their own hash row.
    */
   @Override
   public final void createTables(SupportSQLiteDatabase db) {
      // The branch depends only on the final schemaKind, so repeated calls on one instance always
      // build the same schema.
      switch (this.schemaKind) {
         case 0:
            // IF NOT EXISTS leaves a table that is already present untouched. An older shape of a
            // table therefore survives this call and is caught only by validateSchema().
            db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT, `logo_url` TEXT, `timeline_welcome_image_url` TEXT, `timeline_welcome_title` TEXT, `timeline_welcome_text` TEXT, `tracking_image_url` TEXT, `live_tracking_title` TEXT, `live_tracking_text` TEXT, `date_from` TEXT, `color_primary` TEXT, `color_secondary` TEXT, `color_primary_dark` TEXT, `color_secondary_dark` TEXT, `city` TEXT, `country` TEXT, `latitude` REAL, `longitude` REAL, `description` TEXT, `all_sports` TEXT NOT NULL, `state` TEXT NOT NULL, `register_url` TEXT, `website` TEXT, `active_runner_count` INTEGER, `application` TEXT, `is_favorite` INTEGER NOT NULL, `privacy_policy_url` TEXT, `terms_conditions_url` TEXT, `selfie_overlay_type` TEXT, `results_url` TEXT, `features` TEXT NOT NULL, `access_denied` INTEGER NOT NULL, `hide_country_option` INTEGER NOT NULL, `external_link` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `timeline` (`id` INTEGER NOT NULL, `pagination` TEXT, `header` TEXT NOT NULL, `shortcuts` TEXT NOT NULL, `updates` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `live_passing` (`chip_code` TEXT NOT NULL, `participant` TEXT NOT NULL, `passing_time` TEXT NOT NULL, `speed` REAL NOT NULL, `timeline` TEXT NOT NULL, `timeline_name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `distance_from_start` REAL NOT NULL, `lap` INTEGER NOT NULL, `delayed_time` INTEGER, PRIMARY KEY(`chip_code`, `race_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `race` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start` TEXT NOT NULL, `distance` REAL NOT NULL, `state` TEXT NOT NULL, `sport` TEXT NOT NULL, `start_type` TEXT NOT NULL, `statistics` TEXT NOT NULL, `route` TEXT, `has_gps_timelines` INTEGER NOT NULL, `timelines` TEXT NOT NULL, `register_url` TEXT, `trigger_type` TEXT NOT NULL, `average_speed` REAL NOT NULL, PRIMARY KEY(`id`))");
            // participant is created before the four CREATE INDEX statements that follow, because
            // an index can only be built on a table that already exists.
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `chip_code` TEXT, `start_number` TEXT, `start` TEXT NOT NULL, `ranking_start` TEXT, `finish_time` TEXT, `race_id` INTEGER NOT NULL, `race_distance` REAL NOT NULL, `current_position` INTEGER, `gender` TEXT, `state` TEXT NOT NULL, `positions` TEXT NOT NULL, `speed` REAL NOT NULL, `is_following` INTEGER NOT NULL, `is_linked_participant` INTEGER NOT NULL, `profile` TEXT, `event` TEXT, `race` TEXT, `last_passing` TEXT, `paused_at` TEXT, `order` INTEGER, `gps_enabled` INTEGER, `can_be_followed` INTEGER, `tracx_plus` INTEGER, PRIMARY KEY(`id`))");
            // Both the index name and the column name are wrapped in backticks because ORDER is an
            // SQL keyword and the statement would not parse with them bare.
            db.execSQL("CREATE INDEX IF NOT EXISTS `Order` ON `participant` (`order`)");
            // The backticks let the index name contain a space. The same name without backticks
            // must appear in the expected index set.
            db.execSQL("CREATE INDEX IF NOT EXISTS `Start number` ON `participant` (`start_number`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `Following` ON `participant` (`is_following`)");
            // The column order (`is_following`, `race_id`) defines the index and must match the
            // two-element list in the expected index.
            db.execSQL("CREATE INDEX IF NOT EXISTS `Following + Race ID` ON `participant` (`is_following`, `race_id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant_splits` (`participantId` INTEGER NOT NULL, `splits` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `participant_mellarel_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `ranking_filter` (`rankingId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `parameters` TEXT NOT NULL, PRIMARY KEY(`rankingId`, `eventId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`raceId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `contact_info` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `phone_number` TEXT, `email_address` TEXT, `website` TEXT, `social_links` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // With AUTOINCREMENT, SQLite does not reuse the id of a deleted row and keeps its
            // counter in the sqlite_sequence table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sponsor_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `items` TEXT NOT NULL, `description` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT, `email` TEXT, `country` TEXT, `pincode` TEXT, `gender` TEXT, `avatar_url` TEXT, `is_private` INTEGER NOT NULL, `newsletter` INTEGER NOT NULL, `event_settings` TEXT, `participant` TEXT, `following_count` INTEGER NOT NULL, `followers_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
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
            // room_master_table is created only after every schema table, and its definition is
            // the same in both branches.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with the fixed id 42 overwrites any row already at that id.
            // Repeated calls therefore leave one hash row instead of failing on the key.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77177638819e7670e309d56bdf6afe07')");
            // return ends the method here. Without it, control would fall through into default,
            // which would also create the user table and overwrite the hash row with the other
            // branch's value.
            return;
         default:
            // The user table has nine columns. id, first_name, last_name and avatar are NOT NULL.
            // date_of_birth and age are nullable INTEGER columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` INTEGER, `email` TEXT, `country` TEXT, `gender` TEXT, `avatar` TEXT NOT NULL, `age` INTEGER, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This branch writes a different hash string into the same row id 42, so each database
            // file holds the value that belongs to its own schema.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b64ac29c2f9b50812c10a5ef7c6f4364')");
            return;
      }
   }

   /**
    * Checks whichever schema schemaKind selects. The event check lives in its own method because it
    * covers 25 tables. The user check is inline because it covers one.
    */
   @Override
   public final RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase db) {
      // This is the same switch as in createTables(), so an instance only checks the schema it
      // creates.
      switch (this.schemaKind) {
         case 0:
            // The event check is delegated whole, and its result is returned unchanged.
            return validateEventSchema(db);
         default:
            // There are nine user columns, matching the capacity of 9 and the nine columns in the
            // user CREATE statement.
            HashMap columnsUser = new HashMap(9);
            columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, (String)null, 1));
            columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, (String)null, 1));
            // date_of_birth is INTEGER here, matching `date_of_birth` INTEGER in the user
            // statement. A TEXT entry would fail against a table that createTables() built.
            columnsUser.put("date_of_birth", new TableInfo.Column("date_of_birth", "INTEGER", false, 0, (String)null, 1));
            columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, (String)null, 1));
            columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, (String)null, 1));
            columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, (String)null, 1));
            // avatar is NOT NULL in the user statement, so this entry has true even though the
            // other profile-like text columns here are nullable.
            columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, (String)null, 1));
            columnsUser.put("age", new TableInfo.Column("age", "INTEGER", false, 0, (String)null, 1));
            HashSet _foreignKeysUser = new HashSet(0);
            HashSet _indicesUser = new HashSet(0);
            TableInfo _infoUser = new TableInfo("user", columnsUser, _foreignKeysUser, _indicesUser);
            TableInfo _existingUser = TableInfo.read(db, "user");
            // This is a single comparison, so a mismatch anywhere in the user table produces this
            // failure with both descriptions in the message.
            if (!_infoUser.equals(_existingUser)) {
               return new RoomOpenHelper.ValidationResult(false, "user(nu.veldezo.sportid.data.model.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
            }

            // This line is reached only when the user table matched.
            return new RoomOpenHelper.ValidationResult(true, (String)null);
      }
   }

   /**
    * Used for the event database. schemaKind 0 is the only value that selects the event schema in createTables()
    * and validateSchema().
    */
   public SchemaOpenDelegate(EventDatabase_Impl database) {
      super(240);
      // schemaKind is final and set here once, so no later call can move this instance to the user
      // schema.
      this.schemaKind = 0;
      this.database = database;
   }
}
