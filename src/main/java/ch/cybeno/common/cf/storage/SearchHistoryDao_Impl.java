/*
 * Stores SearchHistoryEntity objects in the search_history SQLite table through Room, and reads
 * them back. The constructor builds two reusable statement adapters over one shared RoomDatabase.
 * One is an INSERT OR REPLACE that binds 32 columns; the other is a DELETE keyed on id. insert,
 * insertAll and delete each wrap one adapter call in a transaction that commits only after
 * setTransactionSuccessful, and insertAndDelete runs the interface's default logic inside a single
 * transaction. getAllHistory reads every row, highest id first, and rebuilds each entity column by
 * column, turning SQL NULL into Java null for the nullable fields.
 */
package ch.cybeno.common.cf.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.cybeno.common.cf.storage.models.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation whose write methods all share the same transaction pattern: begin, run,
 * mark successful, end in finally.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  /**
   * Database handle shared by both adapters and every query; all transactions here are opened and
   * closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Reused by insert and insertAll; its SQL comes from createQuery and its values from bind, once
   * per entity.
   */
  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  /**
   * Reused by delete; it binds only the entity's id, so no other field affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is tied to __db so the statements it prepares run on this database's connection.
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder goes through nullif, so an id of 0 is stored as NULL and the database
        // assigns the key. Any other id is used as given and, with OR REPLACE, overwrites a row it
        // conflicts with. For example, an id of 0 adds a new row, while an id of 7 replaces an
        // existing row 7.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`vehicle_type`,`make_id`,`model_group_id`,`aggregated_model_id`,`make_label_id`,`model_group_label_id`,`model_label_id`,`price_from`,`price_to`,`first_matriculation_year_from`,`first_matriculation_year_to`,`mileage_from`,`mileage_to`,`seats_from`,`seats_to`,`consumption_from`,`consumption_to`,`doors_from`,`doors_to`,`co2_emission`,`energy_label`,`euro_standard`,`outside_color`,`performance_from`,`performance_to`,`drive_train`,`inspected_vehicles_only`,`fuel_type`,`construction_type`,`transmission_type`,`region`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery exactly;
        // the id is bound even when 0 because nullif handles that case.
        stmt.bindLong(1, value.getId());
        // Nullable text is bound as SQL NULL when absent, since bindString would not accept a null
        // value.
        if (value.getVehicleType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVehicleType());
        }
        // These six ids are bound with no null check. The read side mirrors this by loading them
        // as plain ints.
        stmt.bindLong(3, value.getMakeId());
        stmt.bindLong(4, value.getModelGroupId());
        stmt.bindLong(5, value.getAggregatedModelId());
        stmt.bindLong(6, value.getMakeLabelId());
        stmt.bindLong(7, value.getModelGroupLabelId());
        stmt.bindLong(8, value.getModelLabelId());
        // Each optional range bound becomes SQL NULL when unset, so "no limit" stays distinct from
        // a stored 0. For example, a priceFrom of null is saved as NULL, and a priceFrom of 0 is
        // saved as 0.
        if (value.getPriceFrom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPriceFrom());
        }
        if (value.getPriceTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPriceTo());
        }
        if (value.getFirstMatriculationYearFrom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFirstMatriculationYearFrom());
        }
        if (value.getFirstMatriculationYearTo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFirstMatriculationYearTo());
        }
        if (value.getMileageFrom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMileageFrom());
        }
        if (value.getMileageTo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMileageTo());
        }
        if (value.getSeatsFrom() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getSeatsFrom());
        }
        if (value.getSeatsTo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSeatsTo());
        }
        if (value.getConsumptionFrom() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getConsumptionFrom());
        }
        if (value.getConsumptionTo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getConsumptionTo());
        }
        if (value.getDoorsFrom() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDoorsFrom());
        }
        if (value.getDoorsTo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDoorsTo());
        }
        // Numeric filter values follow the same null-or-long pattern as the range bounds above.
        if (value.getCo2Emission() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCo2Emission());
        }
        if (value.getEnergyLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getEnergyLabel());
        }
        if (value.getEuroStandard() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getEuroStandard());
        }
        // Outside colour is stored as text, unlike the numeric filters around it.
        if (value.getOutsideColor() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOutsideColor());
        }
        if (value.getPerformanceFrom() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPerformanceFrom());
        }
        if (value.getPerformanceTo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPerformanceTo());
        }
        if (value.getDriveTrain() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDriveTrain());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null becomes
        // NULL. getAllHistory reverses this mapping.
        final Integer _tmp;
        if (value.getInspectedVehiclesOnly() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInspectedVehiclesOnly() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp);
        }
        // Fuel type and construction type are stored as text, while transmission type below is
        // stored as a number.
        if (value.getFuelType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFuelType());
        }
        if (value.getConstructionType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getConstructionType());
        }
        if (value.getTransmissionType() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getTransmissionType());
        }
        // Region is the last placeholder, 32, matching the final column in the INSERT list.
        if (value.getRegion() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRegion());
        }
      }
    };
    // The delete statement matches on id alone; an entity whose id matches no row deletes nothing
    // and raises no error.
    this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        // The single placeholder takes the entity's id; no other field of the passed entity is
        // read.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * The whole list is written in one transaction, so either every entity is stored or none is.
   * Within the list, an entity that reuses an id overwrites the earlier one.
   */
  @Override
  public void insertAll(final List<SearchHistoryEntity> history) {
    // Room's guard that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per element, reusing one statement.
      __insertionAdapterOfSearchHistoryEntity.insert(history);
      // If this line is not reached because of an exception, endTransaction rolls back all rows
      // written so far.
      __db.setTransactionSuccessful();
    } finally {
      // Placing this in finally closes the transaction on both success and failure, so the
      // connection is never left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Single-entity version of insertAll, with the same replace-on-conflict and 0-means-new-id
   * behaviour.
   */
  @Override
  public void insert(final SearchHistoryEntity search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals search.getId(), inside its own transaction.
   */
  @Override
  public void delete(final SearchHistoryEntity search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE statement.
      __deletionAdapterOfSearchHistoryEntity.handle(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the interface's default body for insertAndDelete in one transaction, so all of its work
   * commits or rolls back together.
   */
  @Override
  public void insertAndDelete(final SearchHistoryEntity search, final int storageLimit) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the body of a Kotlin interface default method. Passing this DAO makes
      // the default body's calls go through the methods above, and their own beginTransaction
      // calls nest inside this outer transaction. A failure anywhere therefore undoes the whole
      // sequence.
      SearchHistoryDao.DefaultImpls.insertAndDelete(SearchHistoryDao_Impl.this, search, storageLimit);
      // Reached only when the default body returns normally; an exception skips it and the finally
      // block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryEntity> getAllHistory() {
    // Rows come back in descending id order, so the entity with the largest id is the first
    // element of the list.
    final String _sql = "SELECT * FROM search_history ORDER BY id DESC";
    // The statement is taken from Room's pool with zero bind arguments and is handed back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and returns a cursor over all matching rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the column order of SELECT * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfMakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "make_id");
      final int _cursorIndexOfModelGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_group_id");
      final int _cursorIndexOfAggregatedModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregated_model_id");
      final int _cursorIndexOfMakeLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "make_label_id");
      final int _cursorIndexOfModelGroupLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_group_label_id");
      final int _cursorIndexOfModelLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_label_id");
      final int _cursorIndexOfPriceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "price_from");
      final int _cursorIndexOfPriceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_to");
      final int _cursorIndexOfFirstMatriculationYearFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "first_matriculation_year_from");
      final int _cursorIndexOfFirstMatriculationYearTo = CursorUtil.getColumnIndexOrThrow(_cursor, "first_matriculation_year_to");
      final int _cursorIndexOfMileageFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_from");
      final int _cursorIndexOfMileageTo = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_to");
      final int _cursorIndexOfSeatsFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "seats_from");
      final int _cursorIndexOfSeatsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "seats_to");
      final int _cursorIndexOfConsumptionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_from");
      final int _cursorIndexOfConsumptionTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_to");
      final int _cursorIndexOfDoorsFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "doors_from");
      final int _cursorIndexOfDoorsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "doors_to");
      final int _cursorIndexOfCo2Emission = CursorUtil.getColumnIndexOrThrow(_cursor, "co2_emission");
      final int _cursorIndexOfEnergyLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_label");
      final int _cursorIndexOfEuroStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "euro_standard");
      final int _cursorIndexOfOutsideColor = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_color");
      final int _cursorIndexOfPerformanceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "performance_from");
      final int _cursorIndexOfPerformanceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "performance_to");
      final int _cursorIndexOfDriveTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_train");
      final int _cursorIndexOfInspectedVehiclesOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "inspected_vehicles_only");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type");
      final int _cursorIndexOfConstructionType = CursorUtil.getColumnIndexOrThrow(_cursor, "construction_type");
      final int _cursorIndexOfTransmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transmission_type");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      // The list is presized to the cursor's row count; an empty table returns an empty list, not
      // null.
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      // Each step builds one fresh entity and fills it with setters in the same field order used
      // when binding.
      while (_cursor.moveToNext()) {
        final SearchHistoryEntity _item;
        _item = new SearchHistoryEntity();
        final int _tmpId;
        // The id is read as an int, so a stored value outside int range would not round-trip
        // unchanged.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _item.setVehicleType(_tmpVehicleType);
        final int _tmpMakeId;
        // The six id columns are read without an isNull check, matching how they are written
        // unconditionally.
        _tmpMakeId = _cursor.getInt(_cursorIndexOfMakeId);
        _item.setMakeId(_tmpMakeId);
        final int _tmpModelGroupId;
        _tmpModelGroupId = _cursor.getInt(_cursorIndexOfModelGroupId);
        _item.setModelGroupId(_tmpModelGroupId);
        final int _tmpAggregatedModelId;
        _tmpAggregatedModelId = _cursor.getInt(_cursorIndexOfAggregatedModelId);
        _item.setAggregatedModelId(_tmpAggregatedModelId);
        final int _tmpMakeLabelId;
        _tmpMakeLabelId = _cursor.getInt(_cursorIndexOfMakeLabelId);
        _item.setMakeLabelId(_tmpMakeLabelId);
        final int _tmpModelGroupLabelId;
        _tmpModelGroupLabelId = _cursor.getInt(_cursorIndexOfModelGroupLabelId);
        _item.setModelGroupLabelId(_tmpModelGroupLabelId);
        final int _tmpModelLabelId;
        _tmpModelLabelId = _cursor.getInt(_cursorIndexOfModelLabelId);
        _item.setModelLabelId(_tmpModelLabelId);
        // Nullable numbers check isNull first, because getInt alone cannot tell NULL apart from 0.
        // For example, NULL becomes null, and a stored 0 stays 0.
        final Integer _tmpPriceFrom;
        if (_cursor.isNull(_cursorIndexOfPriceFrom)) {
          _tmpPriceFrom = null;
        } else {
          _tmpPriceFrom = _cursor.getInt(_cursorIndexOfPriceFrom);
        }
        _item.setPriceFrom(_tmpPriceFrom);
        final Integer _tmpPriceTo;
        if (_cursor.isNull(_cursorIndexOfPriceTo)) {
          _tmpPriceTo = null;
        } else {
          _tmpPriceTo = _cursor.getInt(_cursorIndexOfPriceTo);
        }
        _item.setPriceTo(_tmpPriceTo);
        final Integer _tmpFirstMatriculationYearFrom;
        if (_cursor.isNull(_cursorIndexOfFirstMatriculationYearFrom)) {
          _tmpFirstMatriculationYearFrom = null;
        } else {
          _tmpFirstMatriculationYearFrom = _cursor.getInt(_cursorIndexOfFirstMatriculationYearFrom);
        }
        _item.setFirstMatriculationYearFrom(_tmpFirstMatriculationYearFrom);
        final Integer _tmpFirstMatriculationYearTo;
        if (_cursor.isNull(_cursorIndexOfFirstMatriculationYearTo)) {
          _tmpFirstMatriculationYearTo = null;
        } else {
          _tmpFirstMatriculationYearTo = _cursor.getInt(_cursorIndexOfFirstMatriculationYearTo);
        }
        _item.setFirstMatriculationYearTo(_tmpFirstMatriculationYearTo);
        final Integer _tmpMileageFrom;
        if (_cursor.isNull(_cursorIndexOfMileageFrom)) {
          _tmpMileageFrom = null;
        } else {
          _tmpMileageFrom = _cursor.getInt(_cursorIndexOfMileageFrom);
        }
        _item.setMileageFrom(_tmpMileageFrom);
        final Integer _tmpMileageTo;
        if (_cursor.isNull(_cursorIndexOfMileageTo)) {
          _tmpMileageTo = null;
        } else {
          _tmpMileageTo = _cursor.getInt(_cursorIndexOfMileageTo);
        }
        _item.setMileageTo(_tmpMileageTo);
        final Integer _tmpSeatsFrom;
        if (_cursor.isNull(_cursorIndexOfSeatsFrom)) {
          _tmpSeatsFrom = null;
        } else {
          _tmpSeatsFrom = _cursor.getInt(_cursorIndexOfSeatsFrom);
        }
        _item.setSeatsFrom(_tmpSeatsFrom);
        final Integer _tmpSeatsTo;
        if (_cursor.isNull(_cursorIndexOfSeatsTo)) {
          _tmpSeatsTo = null;
        } else {
          _tmpSeatsTo = _cursor.getInt(_cursorIndexOfSeatsTo);
        }
        _item.setSeatsTo(_tmpSeatsTo);
        final Integer _tmpConsumptionFrom;
        if (_cursor.isNull(_cursorIndexOfConsumptionFrom)) {
          _tmpConsumptionFrom = null;
        } else {
          _tmpConsumptionFrom = _cursor.getInt(_cursorIndexOfConsumptionFrom);
        }
        _item.setConsumptionFrom(_tmpConsumptionFrom);
        final Integer _tmpConsumptionTo;
        if (_cursor.isNull(_cursorIndexOfConsumptionTo)) {
          _tmpConsumptionTo = null;
        } else {
          _tmpConsumptionTo = _cursor.getInt(_cursorIndexOfConsumptionTo);
        }
        _item.setConsumptionTo(_tmpConsumptionTo);
        final Integer _tmpDoorsFrom;
        if (_cursor.isNull(_cursorIndexOfDoorsFrom)) {
          _tmpDoorsFrom = null;
        } else {
          _tmpDoorsFrom = _cursor.getInt(_cursorIndexOfDoorsFrom);
        }
        _item.setDoorsFrom(_tmpDoorsFrom);
        final Integer _tmpDoorsTo;
        if (_cursor.isNull(_cursorIndexOfDoorsTo)) {
          _tmpDoorsTo = null;
        } else {
          _tmpDoorsTo = _cursor.getInt(_cursorIndexOfDoorsTo);
        }
        _item.setDoorsTo(_tmpDoorsTo);
        final Integer _tmpCo2Emission;
        if (_cursor.isNull(_cursorIndexOfCo2Emission)) {
          _tmpCo2Emission = null;
        } else {
          _tmpCo2Emission = _cursor.getInt(_cursorIndexOfCo2Emission);
        }
        _item.setCo2Emission(_tmpCo2Emission);
        final Integer _tmpEnergyLabel;
        if (_cursor.isNull(_cursorIndexOfEnergyLabel)) {
          _tmpEnergyLabel = null;
        } else {
          _tmpEnergyLabel = _cursor.getInt(_cursorIndexOfEnergyLabel);
        }
        _item.setEnergyLabel(_tmpEnergyLabel);
        final Integer _tmpEuroStandard;
        if (_cursor.isNull(_cursorIndexOfEuroStandard)) {
          _tmpEuroStandard = null;
        } else {
          _tmpEuroStandard = _cursor.getInt(_cursorIndexOfEuroStandard);
        }
        _item.setEuroStandard(_tmpEuroStandard);
        // Text columns use the same null check, so an absent value comes back as null rather than
        // as an empty string.
        final String _tmpOutsideColor;
        if (_cursor.isNull(_cursorIndexOfOutsideColor)) {
          _tmpOutsideColor = null;
        } else {
          _tmpOutsideColor = _cursor.getString(_cursorIndexOfOutsideColor);
        }
        _item.setOutsideColor(_tmpOutsideColor);
        final Integer _tmpPerformanceFrom;
        if (_cursor.isNull(_cursorIndexOfPerformanceFrom)) {
          _tmpPerformanceFrom = null;
        } else {
          _tmpPerformanceFrom = _cursor.getInt(_cursorIndexOfPerformanceFrom);
        }
        _item.setPerformanceFrom(_tmpPerformanceFrom);
        final Integer _tmpPerformanceTo;
        if (_cursor.isNull(_cursorIndexOfPerformanceTo)) {
          _tmpPerformanceTo = null;
        } else {
          _tmpPerformanceTo = _cursor.getInt(_cursorIndexOfPerformanceTo);
        }
        _item.setPerformanceTo(_tmpPerformanceTo);
        final Integer _tmpDriveTrain;
        if (_cursor.isNull(_cursorIndexOfDriveTrain)) {
          _tmpDriveTrain = null;
        } else {
          _tmpDriveTrain = _cursor.getInt(_cursorIndexOfDriveTrain);
        }
        _item.setDriveTrain(_tmpDriveTrain);
        // This reverses the Boolean encoding: NULL becomes null, 0 becomes false, and any other
        // integer becomes true. So a stored 1 or 5 both read back as true.
        final Boolean _tmpInspectedVehiclesOnly;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfInspectedVehiclesOnly)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfInspectedVehiclesOnly);
        }
        if (_tmp == null) {
          _tmpInspectedVehiclesOnly = null;
        } else {
          _tmpInspectedVehiclesOnly = _tmp != 0;
        }
        _item.setInspectedVehiclesOnly(_tmpInspectedVehiclesOnly);
        final String _tmpFuelType;
        if (_cursor.isNull(_cursorIndexOfFuelType)) {
          _tmpFuelType = null;
        } else {
          _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        }
        _item.setFuelType(_tmpFuelType);
        final String _tmpConstructionType;
        if (_cursor.isNull(_cursorIndexOfConstructionType)) {
          _tmpConstructionType = null;
        } else {
          _tmpConstructionType = _cursor.getString(_cursorIndexOfConstructionType);
        }
        _item.setConstructionType(_tmpConstructionType);
        // Transmission type is read as a number, matching how it is bound.
        final Integer _tmpTransmissionType;
        if (_cursor.isNull(_cursorIndexOfTransmissionType)) {
          _tmpTransmissionType = null;
        } else {
          _tmpTransmissionType = _cursor.getInt(_cursorIndexOfTransmissionType);
        }
        _item.setTransmissionType(_tmpTransmissionType);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _item.setRegion(_tmpRegion);
        // The entity is added only after all 32 fields are set, so the list never holds a
        // half-filled item.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally frees both even when a
      // column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a primitive, a String or a Boolean
   * handled inline, so this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
