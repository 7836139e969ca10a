/*
 * Implements the Room database behind HomeDatabase.Database. It hands out one lazily built DAO per
 * interface and tells Room how to create, drop, check and empty the schema. Room calls
 * createOpenHelper first. The RoomOpenHelper built there runs createAllTables on a new file, or
 * migrations followed by onValidateSchema on an older one, and onOpen stores the connection in
 * mDatabase and starts the invalidation tracker. createInvalidationTracker lists the tables whose
 * changes reach observers, and clearAllTables empties them in one transaction. Every SQL
 * statement, table name and column name comes from a Util.d call rather than a literal.
 */
package com.netease.gl.service.base.db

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

import com.netease.gl.service.base.db.dao.AppInfoDao
import com.netease.gl.service.base.db.dao.AppInfoDao_Impl
import com.netease.gl.service.base.db.dao.CircleBlockStateDao
import com.netease.gl.service.base.db.dao.CircleBlockStateDao_Impl
import com.netease.gl.service.base.db.dao.HonorMedalInfoDao
import com.netease.gl.service.base.db.dao.HonorMedalInfoDao_Impl
import com.netease.gl.service.base.db.dao.JsStorageDao
import com.netease.gl.service.base.db.dao.JsStorageDao_Impl
import com.netease.gl.service.base.db.dao.ObsaTorInfoDao
import com.netease.gl.service.base.db.dao.ObsaTorInfoDao_Impl
import com.netease.gl.service.base.db.dao.SettingsAQDao
import com.netease.gl.service.base.db.dao.SettingsAQDao_Database_1_Impl
import com.netease.gl.service.base.db.dao.SettingsDao
import com.netease.gl.service.base.db.dao.SettingsDao_Database_1_Impl
import com.netease.gl.service.base.db.dao.SheildDao
import com.netease.gl.service.base.db.dao.SheildDao_Impl
import com.netease.gl.service.base.db.dao.TemplateDao
import com.netease.gl.service.base.db.dao.TemplateDao_Impl
import com.netease.gl.service.base.db.dao.UserCustomIdentityDao
import com.netease.gl.service.base.db.dao.UserCustomIdentityDao_Impl
import com.netease.gl.service.rn.lynx.db.LynxBundleRecordDao
import com.netease.gl.service.rn.lynx.db.LynxBundleRecordDao_Impl
import com.netease.gl.service.sdk.performance.dao.AppUsageDao
import com.netease.gl.service.sdk.performance.dao.AppUsageDao_Impl
import com.netease.gl.serviceconfig.dao.AbTestEntityDao
import com.netease.gl.serviceconfig.dao.AbTestEntityDao_Impl
import com.netease.gl.servicegamecenter.dao.GameCenterInfosDao
import com.netease.gl.servicegamecenter.dao.GameCenterInfosDao_Impl
import com.netease.gl.servicegamecenter.dao.GameDownloadRecordDao
import com.netease.gl.servicegamecenter.dao.GameDownloadRecordDao_Impl
import com.netease.gl.servicegamecenter.dao.GameDownloadTaskRecordDao
import com.netease.gl.servicegamecenter.dao.GameDownloadTaskRecordDao_Impl
import com.netease.gl.servicenet.http.dns.HttpDnsLogDao
import com.netease.gl.servicenet.http.dns.HttpDnsLogDao_Impl
import com.netease.xcrash.Util

import java.util.HashMap
import java.util.HashSet

/**
 * Room instantiates this subclass and calls its overrides. The public DAO accessors at the bottom
 * are what the rest of the program uses.
 */
class HomeDatabase_Database_Impl : HomeDatabase.Database() {
  /**
   * Each of the 17 DAOs sits in a Kotlin lazy, whose default mode is synchronized. So each
   * implementation is built at most once per database instance, on the first accessor call, even
   * when several threads race. A DAO that is never asked for is never built.
   */
  private val _settingsDao: Lazy<SettingsDao> = lazy {
    // Each implementation is constructed with this database instance rather than with a separate
    // connection or helper.
    SettingsDao_Database_1_Impl(this)
  }

  private val _sheildDao: Lazy<SheildDao> = lazy {
    SheildDao_Impl(this)
  }

  private val _appInfoDao: Lazy<AppInfoDao> = lazy {
    AppInfoDao_Impl(this)
  }

  private val _settingsAQDao: Lazy<SettingsAQDao> = lazy {
    SettingsAQDao_Database_1_Impl(this)
  }

  private val _gameCenterInfosDao: Lazy<GameCenterInfosDao> = lazy {
    GameCenterInfosDao_Impl(this)
  }

  private val _templateDao: Lazy<TemplateDao> = lazy {
    TemplateDao_Impl(this)
  }

  private val _circleBlockStateDao: Lazy<CircleBlockStateDao> = lazy {
    CircleBlockStateDao_Impl(this)
  }

  private val _abTestEntityDao: Lazy<AbTestEntityDao> = lazy {
    AbTestEntityDao_Impl(this)
  }

  private val _honorMedalInfoDao: Lazy<HonorMedalInfoDao> = lazy {
    HonorMedalInfoDao_Impl(this)
  }

  private val _gameDownloadRecordDao: Lazy<GameDownloadRecordDao> = lazy {
    GameDownloadRecordDao_Impl(this)
  }

  private val _gameDownloadTaskRecordDao: Lazy<GameDownloadTaskRecordDao> = lazy {
    GameDownloadTaskRecordDao_Impl(this)
  }

  private val _obsaTorInfoDao: Lazy<ObsaTorInfoDao> = lazy {
    ObsaTorInfoDao_Impl(this)
  }

  private val _httpDnsLogDao: Lazy<HttpDnsLogDao> = lazy {
    HttpDnsLogDao_Impl(this)
  }

  private val _appUsageDao: Lazy<AppUsageDao> = lazy {
    AppUsageDao_Impl(this)
  }

  private val _jsStorageDao: Lazy<JsStorageDao> = lazy {
    JsStorageDao_Impl(this)
  }

  private val _userCustomIdentityDao: Lazy<UserCustomIdentityDao> = lazy {
    UserCustomIdentityDao_Impl(this)
  }

  private val _lynxBundleRecordDao: Lazy<LynxBundleRecordDao> = lazy {
    LynxBundleRecordDao_Impl(this)
  }

  /**
   * Room calls this once while the database is being built. The returned helper owns the SQLite
   * file, and the callback below decides what happens on create, upgrade and open.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 44 given to the Delegate is the schema version. Room compares it with the version stored
    // in the file to choose between creating the schema, running migrations, or opening the file
    // as it is.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(44) {
      // Runs only when the file has no schema yet. It executes 18 statements in the listed order,
      // so a statement that refers to an earlier object must stay after it.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
      }

      // Room calls this during a destructive migration and then calls createAllTables. It executes
      // 16 statements before any callback is told about it.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        // mCallbacks is copied into a local and null-checked because no callbacks may have been
        // registered. In that case the loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // Each registered callback learns that existing data was discarded. This runs only
            // after every drop statement above has succeeded, because an exception from execSQL
            // ends the method first.
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards to the registered callbacks, in
      // registration order.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs each time the helper opens the file, after any create or migration step.
      override fun onOpen(db: SupportSQLiteDatabase) {
        // Storing the connection first lets code reached from the callbacks below, and the
        // invalidation tracker, use this database through mDatabase.
        mDatabase = db
        // The tracker is set up before the callbacks run, so a callback that writes to a table is
        // already seen by observers.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Room calls this before running migrations. FTS sync triggers are dropped first so that
      // migration statements do not fire them.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Room calls this after migrations and before the database is handed out. This body runs no
      // statements.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected description of each of the 16 tables and compares it with what SQLite
      // reports for the file. It stops at the first table that differs, so the order of the blocks
      // decides which mismatch is reported.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The HashMap capacity matches the number of columns put into each block, here 2. The same
        // holds for every later block, for example 19 for _columns2 and 20 for _columns4.
        val _columns1: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        // TableInfo.Column takes the name, the declared type, whether the column is NOT NULL, its
        // position in the primary key (0 means it is not part of the key), the default value and
        // the origin. This column is the first and only key column of the table.
        _columns1.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets mean the file's table must also have none. An index
        // added by a migration but not listed here makes equals fail.
        val _foreignKeys1: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices1: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info1: TableInfo = TableInfo(Util.d(""), _columns1, _foreignKeys1, _indices1)
        // Reads the table's actual columns, keys and indices from the open file, by the table name
        // Util.d returns.
        val _existing1: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        // TableInfo.equals compares name, columns, foreign keys and indices. A column differing
        // only in nullability, type or key position is enough to fail.
        if (!_info1.equals(_existing1)) {
          // A false result makes Room reject the migration with an error. The message places the
          // expected TableInfo and then the found one between two Util.d fragments.
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info1 + Util.d("") + _existing1)
        }
        // Nineteen columns with a single-column primary key. Eight of them are NOT NULL: the key
        // plus six others without a default.
        val _columns2: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info2: TableInfo = TableInfo(Util.d(""), _columns2, _foreignKeys2, _indices2)
        val _existing2: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info2.equals(_existing2)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info2 + Util.d("") + _existing2)
        }
        // A table with one column, which is also its primary key.
        val _columns3: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columns3.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys3: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices3: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info3: TableInfo = TableInfo(Util.d(""), _columns3, _foreignKeys3, _indices3)
        val _existing3: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info3.equals(_existing3)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info3 + Util.d("") + _existing3)
        }
        // Twenty columns, where only the key and one other column are NOT NULL. Every remaining
        // column may hold null.
        val _columns4: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(20)
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys4: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices4: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info4: TableInfo = TableInfo(Util.d(""), _columns4, _foreignKeys4, _indices4)
        val _existing4: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info4.equals(_existing4)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info4 + Util.d("") + _existing4)
        }
        // Fifteen columns, five of them NOT NULL including the key.
        val _columns5: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys5: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices5: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info5: TableInfo = TableInfo(Util.d(""), _columns5, _foreignKeys5, _indices5)
        val _existing5: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info5.equals(_existing5)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info5 + Util.d("") + _existing5)
        }
        // Both columns have non-zero key positions, 1 and 2, so the table has a two-column
        // composite primary key. Swapping the positions would describe a different key and fail
        // validation.
        val _columns6: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columns6.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns6.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys6: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices6: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info6: TableInfo = TableInfo(Util.d(""), _columns6, _foreignKeys6, _indices6)
        val _existing6: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info6.equals(_existing6)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info6 + Util.d("") + _existing6)
        }
        // Four columns form the primary key. The position is the column's place in the PRIMARY KEY
        // clause, not its insertion order here. The third entry put is key column 2, and the
        // second put is key column 3.
        val _columns7: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columns7.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns7.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columns7.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columns7.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns7.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columns7.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys7: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices7: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info7: TableInfo = TableInfo(Util.d(""), _columns7, _foreignKeys7, _indices7)
        val _existing7: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info7.equals(_existing7)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info7 + Util.d("") + _existing7)
        }
        // Six columns, where only the key is NOT NULL.
        val _columns8: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columns8.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns8.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns8.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns8.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns8.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns8.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys8: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices8: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info8: TableInfo = TableInfo(Util.d(""), _columns8, _foreignKeys8, _indices8)
        val _existing8: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info8.equals(_existing8)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info8 + Util.d("") + _existing8)
        }
        val _columns9: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columns9.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The only column in this method with a non-null default value. The file's declared
        // default must match it for the table to pass.
        _columns9.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, Util.d(""), TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys9: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices9: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info9: TableInfo = TableInfo(Util.d(""), _columns9, _foreignKeys9, _indices9)
        val _existing9: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info9.equals(_existing9)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info9 + Util.d("") + _existing9)
        }
        // Twenty columns, where the key and nine others are NOT NULL.
        val _columns10: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(20)
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns10.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys10: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices10: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info10: TableInfo = TableInfo(Util.d(""), _columns10, _foreignKeys10, _indices10)
        val _existing10: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info10.equals(_existing10)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info10 + Util.d("") + _existing10)
        }
        // Three columns, with only the single-column key NOT NULL.
        val _columns11: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columns11.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns11.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns11.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys11: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices11: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info11: TableInfo = TableInfo(Util.d(""), _columns11, _foreignKeys11, _indices11)
        val _existing11: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info11.equals(_existing11)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info11 + Util.d("") + _existing11)
        }
        // Seven columns: the key and the next three entries are NOT NULL.
        val _columns12: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns12.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys12: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices12: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info12: TableInfo = TableInfo(Util.d(""), _columns12, _foreignKeys12, _indices12)
        val _existing12: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info12.equals(_existing12)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info12 + Util.d("") + _existing12)
        }
        // Four columns, two of them NOT NULL including the key.
        val _columns13: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columns13.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns13.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns13.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns13.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys13: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices13: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info13: TableInfo = TableInfo(Util.d(""), _columns13, _foreignKeys13, _indices13)
        val _existing13: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info13.equals(_existing13)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info13 + Util.d("") + _existing13)
        }
        // Two columns: a NOT NULL key and one nullable column.
        val _columns14: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columns14.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns14.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys14: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices14: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info14: TableInfo = TableInfo(Util.d(""), _columns14, _foreignKeys14, _indices14)
        val _existing14: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info14.equals(_existing14)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info14 + Util.d("") + _existing14)
        }
        // Four columns, with only the key NOT NULL.
        val _columns15: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columns15.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns15.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns15.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns15.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys15: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices15: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info15: TableInfo = TableInfo(Util.d(""), _columns15, _foreignKeys15, _indices15)
        val _existing15: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info15.equals(_existing15)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info15 + Util.d("") + _existing15)
        }
        // The last of the 16 checks. The key and the final column are NOT NULL.
        val _columns16: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columns16.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns16.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns16.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns16.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys16: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices16: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info16: TableInfo = TableInfo(Util.d(""), _columns16, _foreignKeys16, _indices16)
        val _existing16: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_info16.equals(_existing16)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
                  + _info16 + Util.d("") + _existing16)
        }
        // Reached only when all 16 tables matched, so Room goes on to open the database.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, Util.d(""), Util.d(""))
    // The helper configuration takes the context and name from Room's configuration. A null name
    // gives an in-memory database under SupportSQLiteOpenHelper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.Companion.builder(config.context)
    .name(config.name)
    .callback(_openCallback)
    .build()
    // The factory comes from the configuration, so the SQLite implementation used is whatever the
    // builder chose, not something fixed here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Room calls this once to build the tracker that notifies observers when the listed tables
   * change.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // The empty shadow-table map means no table is mapped to an FTS content table. The empty view
    // map means no view depends on the listed tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The 16 varargs are the table names the tracker watches. A table missing from this list would
    // never notify observers about writes to it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""))
  }

  /**
   * Empties the tables without dropping them. It must not run on the main thread.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    // Taking the writable database here opens the file if it is not open yet, before the
    // transaction starts.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The 16 statements run inside one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every one of them back.
      super.beginTransaction()
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      _db.execSQL(Util.d(""))
      // Marks the transaction successful only after the last statement has returned.
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs whether or not a statement failed, so the transaction is never left
      // open.
      super.endTransaction()
      // The query's cursor is closed at once, so only the statement's side effect matters here. It
      // runs even after a failed transaction.
      _db.query(Util.d("")).close()
      // If this call was nested in a caller's transaction, the connection is still inside it after
      // endTransaction, so the last statement is skipped and runs only when no transaction is
      // active.
      if (!_db.inTransaction()) {
        _db.execSQL(Util.d(""))
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. Room uses this
   * map to check that the converters passed to the builder cover every DAO.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out Any?>, List<Class<out Any?>>>()
    // This entry and the ObsaTorInfoDao and LynxBundleRecordDao entries read requiredConverters as
    // a property. The other entries call getRequiredConverters().
    _typeConvertersMap.put(SettingsDao::class.java, SettingsDao_Database_1_Impl.requiredConverters)
    _typeConvertersMap.put(SheildDao::class.java, SheildDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppInfoDao::class.java, AppInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SettingsAQDao::class.java, SettingsAQDao_Database_1_Impl.getRequiredConverters())
    _typeConvertersMap.put(GameCenterInfosDao::class.java, GameCenterInfosDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TemplateDao::class.java, TemplateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CircleBlockStateDao::class.java, CircleBlockStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AbTestEntityDao::class.java, AbTestEntityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HonorMedalInfoDao::class.java, HonorMedalInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GameDownloadRecordDao::class.java, GameDownloadRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GameDownloadTaskRecordDao::class.java, GameDownloadTaskRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ObsaTorInfoDao::class.java, ObsaTorInfoDao_Impl.requiredConverters)
    _typeConvertersMap.put(HttpDnsLogDao::class.java, HttpDnsLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppUsageDao::class.java, AppUsageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(JsStorageDao::class.java, JsStorageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserCustomIdentityDao::class.java, UserCustomIdentityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LynxBundleRecordDao::class.java, LynxBundleRecordDao_Impl.requiredConverters)
    // The map has one entry per DAO, 17 in all, and each interface appears exactly once as a key.
    return _typeConvertersMap
  }

  /**
   * Returns an empty list, so every schema change between versions needs a Migration supplied
   * through the builder, or a destructive fallback.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * An empty set means no AutoMigrationSpec instance has to be supplied to the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The accessor has the same name as the lazy property. Kotlin tells them apart because this is a
   * call and the property is read with .value.
   */
  public override fun _settingsAQDao(): SettingsAQDao = _settingsAQDao.value

  /**
   * Every accessor reads the matching lazy's value. The first call builds the DAO, and later calls
   * return the same object.
   */
  public override fun appInfoDao(): AppInfoDao = _appInfoDao.value

  /**
   * Returns the AbTestEntityDao held in _abTestEntityDao.
   */
  public override fun appTestEntityDao(): AbTestEntityDao = _abTestEntityDao.value

  public override fun appUsageDao(): AppUsageDao = _appUsageDao.value

  public override fun circleBlockStateDao(): CircleBlockStateDao = _circleBlockStateDao.value

  public override fun gameDownloadRecordDao(): GameDownloadRecordDao = _gameDownloadRecordDao.value

  public override fun gameDownloadTaskRecordDao(): GameDownloadTaskRecordDao = _gameDownloadTaskRecordDao.value

  /**
   * Returns the GameCenterInfosDao held in _gameCenterInfosDao.
   */
  public override fun gameInfosDao(): GameCenterInfosDao = _gameCenterInfosDao.value

  public override fun honorMedalInfoDao(): HonorMedalInfoDao = _honorMedalInfoDao.value

  public override fun httpDnsLogDao(): HttpDnsLogDao = _httpDnsLogDao.value

  public override fun jsStorageDao(): JsStorageDao = _jsStorageDao.value

  public override fun lynxBundleRecordDao(): LynxBundleRecordDao = _lynxBundleRecordDao.value

  public override fun obsaTorInfoDao(): ObsaTorInfoDao = _obsaTorInfoDao.value

  /**
   * Returns SettingsDao_Database_1_Impl, which is built lazily with this database.
   */
  public override fun settingsDao(): SettingsDao = _settingsDao.value

  public override fun sheildDao(): SheildDao = _sheildDao.value

  public override fun templateDao(): TemplateDao = _templateDao.value

  /**
   * This is the last of the 17 accessors. Each one returns the DAO built in the lazy field of the
   * same type near the top.
   */
  public override fun userCustomIdentityDao(): UserCustomIdentityDao = _userCustomIdentityDao.value
}
