/*
 * Backs a Room database that holds two tables, one reached through LogInfosDao and one through
 * LogInfoHttpDao. Each DAO is built lazily on first request and bound to this instance. Room calls
 * createOpenHelper to build the SQLite helper, whose callback creates, drops, migrates and
 * validates the schema at version 2, while createInvalidationTracker names the tables that change
 * notifications watch. onOpen must store the opened database before the tracker is initialised.
 * clearAllTables empties the data inside one transaction.
 */
package com.netease.gl.servicelog.log.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.netease.gl.servicelog.log.db.dao.LogInfosDao
import com.netease.gl.servicelog.log.db.dao.LogInfosDao_Impl
import com.netease.gl.servicelog.log.http.db.LogInfoHttpDao
import com.netease.gl.servicelog.log.http.db.LogInfoHttpDao_Impl
import com.netease.xcrash.Util

class LogDatabase_Database_Impl : LogDatabase.Database() {
  /**
   * lazy builds the DAO once, on first access, and then shares it; the default lazy mode is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val _logInfosDao: Lazy<LogInfosDao> = lazy {
    LogInfosDao_Impl(this)
  }

  private val _logInfoHttpDao: Lazy<LogInfoHttpDao> = lazy {
    LogInfoHttpDao_Impl(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so no table has an FTS shadow table and no view depends on a table; the
    // tracker watches only the two table names passed after them.
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, viewTables, Util.decode(""),
        Util.decode(""))
  }

  override fun clearAllTables() {
    // Checked before the writable database is opened, so a rejected main-thread call fails before
    // doing any work.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both statements run in one transaction, so on an exception neither change is committed.
      super.beginTransaction()
      _db.execSQL(Util.decode(""))
      _db.execSQL(Util.decode(""))
      super.setTransactionSuccessful()
    } finally {
      // The finally block runs whether or not the statements succeeded; the trailing statement is
      // skipped while the connection is still inside a transaction, as when this call is nested in
      // an outer one.
      super.endTransaction()
      _db.query(Util.decode("")).close()
      if (!_db.inTransaction()) {
        _db.execSQL(Util.decode(""))
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap = HashMap<Class<out Any>, List<Class<out Any>>>()
    // Keyed by DAO interface, with each value listing the converter classes that DAO's
    // implementation needs, for Room to match against the converters supplied to its builder.
    _typeConvertersMap.put(LogInfosDao::class.java, LogInfosDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogInfoHttpDao::class.java, LogInfoHttpDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs = HashSet<Class<out AutoMigrationSpec>>()
    // An empty set means no AutoMigrationSpec has to be supplied.
    return _autoMigrationSpecs
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    // An empty list, so no automatic migrations are added here.
    return _autoMigrations
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 is the schema version, which the open helper compares with the version stored in the
    // file to choose between create, migrate and a plain open.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(Util.decode(""))
        db.execSQL(Util.decode(""))
        db.execSQL(Util.decode(""))
        db.execSQL(Util.decode(""))
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(Util.decode(""))
        db.execSQL(Util.decode(""))
        // A null list means no callbacks were registered, so none are notified.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Assigned first because internalInitInvalidationTracker and the onOpen callbacks work
        // through this database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Called before migrations run, so FTS sync triggers are dropped before any migration
        // statement executes.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Expected layout of the first table: four columns, the first NOT NULL with primary-key
        // position 1, the second and third nullable, and the fourth NOT NULL.
        val _columnsLogInfos = HashMap<String, TableInfo.Column>(4)
        _columnsLogInfos.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), true
            , 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInfos.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), false
            , 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInfos.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), false
            , 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInfos.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), true
            , 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogInfos = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLogInfos = HashSet<TableInfo.Index>(0)
        val _infoLogInfos = TableInfo(Util.decode(""), _columnsLogInfos, _foreignKeysLogInfos, _indicesLogInfos)
        val _existingLogInfos = TableInfo.read(db, Util.decode(""))
        // Compared by value with the table read from the file; on a mismatch it returns an invalid
        // result whose message joins the expected and found descriptions, and the second table is
        // never checked.
        if (!_infoLogInfos.equals(_existingLogInfos)) {
          return RoomOpenHelper.ValidationResult(false, Util.decode("") + _infoLogInfos + Util.decode("") + _existingLogInfos)
        }
        // Second table: four columns, the first NOT NULL with primary-key position 1, the second
        // nullable, and the last two NOT NULL.
        val _columnsLogInfoHttps = HashMap<String, TableInfo.Column>(4)
        _columnsLogInfoHttps.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), true
            , 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInfoHttps.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInfoHttps.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), true
            , 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInfoHttps.put(Util.decode(""), TableInfo.Column(Util.decode(""), Util.decode(""), true
            , 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogInfoHttps = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLogInfoHttps = HashSet<TableInfo.Index>(0)
        val _infoLogInfoHttps = TableInfo(Util.decode(""), _columnsLogInfoHttps, _foreignKeysLogInfoHttps, _indicesLogInfoHttps)
        val _existingLogInfoHttps = TableInfo.read(db, Util.decode(""))
        if (!_infoLogInfoHttps.equals(_existingLogInfoHttps)) {
          return RoomOpenHelper.ValidationResult(false, Util.decode("") + _infoLogInfoHttps + Util.decode("") + _existingLogInfoHttps)
        }
        // Reached only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, Util.decode(""), Util.decode(""))
    // The helper takes its name from config; a null name gives an in-memory database.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Each call returns the instance created on first access.
   */
  override fun logInfosDao(): LogInfosDao = _logInfosDao.value

  override fun logInfoHttpDao(): LogInfoHttpDao = _logInfoHttpDao.value
}
