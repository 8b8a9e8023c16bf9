/*
 * Room database implementation for a single search_history table. createOpenHelper builds the
 * SQLite open helper, whose delegate creates, drops, validates and opens the schema.
 * createInvalidationTracker lets Room track writes to that table, and clearAllTables empties it.
 * searchHistoryDao lazily creates one SearchHistoryDao_Impl bound to this database and gives the
 * same instance to every caller.
 */
package ch.cybeno.common.cf.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarFinderDatabase_Impl extends CarFinderDatabase {
  // volatile so the unlocked read in searchHistoryDao sees a DAO fully built by another thread.
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 2 is the schema version this delegate reports. The first string passed after the delegate is
    // the same value createAllTables writes into room_master_table, and Room compares the stored
    // value with these strings when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullability here must agree with the notNull flags in onValidateSchema: id and make_id
        // through model_label_id are NOT NULL, everything else may be null. Because of
        // AUTOINCREMENT, SQLite never hands out an id that was used before, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_type` TEXT, `make_id` INTEGER NOT NULL, `model_group_id` INTEGER NOT NULL, `aggregated_model_id` INTEGER NOT NULL, `make_label_id` INTEGER NOT NULL, `model_group_label_id` INTEGER NOT NULL, `model_label_id` INTEGER NOT NULL, `price_from` INTEGER, `price_to` INTEGER, `first_matriculation_year_from` INTEGER, `first_matriculation_year_to` INTEGER, `mileage_from` INTEGER, `mileage_to` INTEGER, `seats_from` INTEGER, `seats_to` INTEGER, `consumption_from` INTEGER, `consumption_to` INTEGER, `doors_from` INTEGER, `doors_to` INTEGER, `co2_emission` INTEGER, `energy_label` INTEGER, `euro_standard` INTEGER, `outside_color` TEXT, `performance_from` INTEGER, `performance_to` INTEGER, `drive_train` INTEGER, `inspected_vehicles_only` INTEGER, `fuel_type` TEXT, `construction_type` TEXT, `transmission_type` INTEGER, `region` TEXT)");
        // Unique over the three label id columns. A second row with the same triple, say (5, 12,
        // 40), violates the index. The name and column order must match the TableInfo.Index built
        // in onValidateSchema.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_make_label_id_model_group_label_id_model_label_id` ON `search_history` (`make_label_id`, `model_group_label_id`, `model_label_id`)");
        // IF NOT EXISTS and INSERT OR REPLACE let these statements run again without error: the
        // table is created once and the row is overwritten, not duplicated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e0c7a9d3f4e62a8c0b2d4f6e8a1c3')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only search_history is dropped here; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        // Copied to a local because mCallbacks is null when no callbacks were registered; each
        // registered one hears of the destructive migration.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Each registered callback is told that a fresh database was created.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, since both work on the open database.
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
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Full-text-search sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 32 matches the column count. Each Column gives the name, type, notNull, primary
        // key position, default value and origin. For example, id is INTEGER, not null and key
        // position 1, while price_from is INTEGER, nullable, position 0 (outside the key) and has
        // no default.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(32);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("vehicle_type", new TableInfo.Column("vehicle_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("make_id", new TableInfo.Column("make_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("model_group_id", new TableInfo.Column("model_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("aggregated_model_id", new TableInfo.Column("aggregated_model_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("make_label_id", new TableInfo.Column("make_label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("model_group_label_id", new TableInfo.Column("model_group_label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("model_label_id", new TableInfo.Column("model_label_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("price_from", new TableInfo.Column("price_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("price_to", new TableInfo.Column("price_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("first_matriculation_year_from", new TableInfo.Column("first_matriculation_year_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("first_matriculation_year_to", new TableInfo.Column("first_matriculation_year_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("mileage_from", new TableInfo.Column("mileage_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("mileage_to", new TableInfo.Column("mileage_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("seats_from", new TableInfo.Column("seats_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("seats_to", new TableInfo.Column("seats_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("consumption_from", new TableInfo.Column("consumption_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("consumption_to", new TableInfo.Column("consumption_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("doors_from", new TableInfo.Column("doors_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("doors_to", new TableInfo.Column("doors_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("co2_emission", new TableInfo.Column("co2_emission", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("energy_label", new TableInfo.Column("energy_label", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("euro_standard", new TableInfo.Column("euro_standard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("outside_color", new TableInfo.Column("outside_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("performance_from", new TableInfo.Column("performance_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("performance_to", new TableInfo.Column("performance_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("drive_train", new TableInfo.Column("drive_train", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("inspected_vehicles_only", new TableInfo.Column("inspected_vehicles_only", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("fuel_type", new TableInfo.Column("fuel_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("construction_type", new TableInfo.Column("construction_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("transmission_type", new TableInfo.Column("transmission_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because the CREATE statement declares no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        // Has to mirror the created index: same name, unique true, the same three columns in the
        // same order, each ascending.
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_make_label_id_model_group_label_id_model_label_id", true, Arrays.asList("make_label_id", "model_group_label_id", "model_label_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // Reads what is actually on disk, so the check also covers files produced by a migration.
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        // On a mismatch the result is false, with both the expected and the found descriptions in
        // the message, and Room does not use the database.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(ch.cybeno.common.cf.storage.models.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1e0c7a9d3f4e62a8c0b2d4f6e8a1c3", "8f2d6a4c1e9b7305d2a6c8e0f4b1d7a9");
    // config.name becomes the file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration chooses the SQLite implementation; the file is opened
    // when a database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only search_history itself is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; setTransactionSuccessful is reached only if the delete
      // did not throw, otherwise endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      super.setTransactionSuccessful();
    } finally {
      // After commit or rollback, the cursor from the checkpoint is closed at once. VACUUM, which
      // SQLite rejects inside a transaction, runs only when no outer transaction is open, so a
      // call nested inside another transaction skips it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the converter classes that SearchHistoryDao_Impl reports as required, keyed by the DAO
    // class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto migrations are declared, so no specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list each call, since no auto migrations are defined.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path without locking once the DAO exists; the second null check inside
    // synchronized(this) stops two threads from each building a DAO.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
