package com.netease.gl.service.base.db

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.netease.xcrash.Util
import java.util.HashMap
import java.util.HashSet

/*
 * Builds the SQLite open helper of the chat database and checks the table
 * schema when the database is validated.
 */
class ChatDatabase_Database_Impl : ChatDatabase.Database() {
  override
      fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(46) {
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
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        val _columnsTable1: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(34)
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable1: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable1: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indicesTable1.add(TableInfo.Index(Util.d(""), true, listOf(Util.d(""),
            Util.d("")), listOf(Util.d(""), Util.d(""))))
        _indicesTable1.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d(""), Util.d("")), listOf(Util.d(""), Util.d(""),
            Util.d(""))))
        _indicesTable1.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d(""), Util.d("")), listOf(Util.d(""), Util.d(""),
            Util.d(""))))
        val _infoTable1: TableInfo = TableInfo(Util.d(""), _columnsTable1,
            _foreignKeysTable1, _indicesTable1)
        val _existingTable1: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable1.equals(_existingTable1)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable1 + Util.d("") + _existingTable1)
        }
        val _columnsTable2: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(14)
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTable2.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d("")), listOf(Util.d(""), Util.d(""))))
        val _infoTable2: TableInfo = TableInfo(Util.d(""), _columnsTable2,
            _foreignKeysTable2, _indicesTable2)
        val _existingTable2: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable2.equals(_existingTable2)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable2 + Util.d("") + _existingTable2)
        }
        val _columnsTable3: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable3: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable3: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable3: TableInfo = TableInfo(Util.d(""), _columnsTable3,
            _foreignKeysTable3, _indicesTable3)
        val _existingTable3: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable3.equals(_existingTable3)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable3 + Util.d("") + _existingTable3)
        }
        val _columnsTable4: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable4: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable4: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable4: TableInfo = TableInfo(Util.d(""), _columnsTable4,
            _foreignKeysTable4, _indicesTable4)
        val _existingTable4: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable4.equals(_existingTable4)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable4 + Util.d("") + _existingTable4)
        }
        val _columnsTable5: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable5.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable5.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable5.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable5: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable5: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable5: TableInfo = TableInfo(Util.d(""), _columnsTable5,
            _foreignKeysTable5, _indicesTable5)
        val _existingTable5: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable5.equals(_existingTable5)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable5 + Util.d("") + _existingTable5)
        }
        val _columnsTable6: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(33)
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable6: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable6: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesTable6.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        _indicesTable6.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        val _infoTable6: TableInfo = TableInfo(Util.d(""), _columnsTable6,
            _foreignKeysTable6, _indicesTable6)
        val _existingTable6: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable6.equals(_existingTable6)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable6 + Util.d("") + _existingTable6)
        }
        val _columnsTable7: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(11)
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable7: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable7: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTable7.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d("")), listOf(Util.d(""), Util.d(""))))
        val _infoTable7: TableInfo = TableInfo(Util.d(""), _columnsTable7,
            _foreignKeysTable7, _indicesTable7)
        val _existingTable7: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable7.equals(_existingTable7)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable7 + Util.d("") + _existingTable7)
        }
        val _columnsTable8: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsTable8.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable8.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable8: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable8: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable8: TableInfo = TableInfo(Util.d(""), _columnsTable8,
            _foreignKeysTable8, _indicesTable8)
        val _existingTable8: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable8.equals(_existingTable8)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable8 + Util.d("") + _existingTable8)
        }
        val _columnsTable9: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable9: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable9: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesTable9.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        _indicesTable9.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        val _infoTable9: TableInfo = TableInfo(Util.d(""), _columnsTable9,
            _foreignKeysTable9, _indicesTable9)
        val _existingTable9: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable9.equals(_existingTable9)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable9 + Util.d("") + _existingTable9)
        }
        val _columnsTable10: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable10.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable10.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable10.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable10: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable10: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable10: TableInfo = TableInfo(Util.d(""), _columnsTable10,
            _foreignKeysTable10, _indicesTable10)
        val _existingTable10: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable10.equals(_existingTable10)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable10 + Util.d("") + _existingTable10)
        }
        val _columnsTable11: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable11: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable11: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable11: TableInfo = TableInfo(Util.d(""), _columnsTable11,
            _foreignKeysTable11, _indicesTable11)
        val _existingTable11: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable11.equals(_existingTable11)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable11 + Util.d("") + _existingTable11)
        }
        val _columnsTable12: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable12: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable12: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable12: TableInfo = TableInfo(Util.d(""), _columnsTable12,
            _foreignKeysTable12, _indicesTable12)
        val _existingTable12: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable12.equals(_existingTable12)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable12 + Util.d("") + _existingTable12)
        }
        val _columnsTable13: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(26)
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable13: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable13: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable13: TableInfo = TableInfo(Util.d(""), _columnsTable13,
            _foreignKeysTable13, _indicesTable13)
        val _existingTable13: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable13.equals(_existingTable13)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable13 + Util.d("") + _existingTable13)
        }
        val _columnsTable14: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable14: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable14: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable14: TableInfo = TableInfo(Util.d(""), _columnsTable14,
            _foreignKeysTable14, _indicesTable14)
        val _existingTable14: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable14.equals(_existingTable14)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable14 + Util.d("") + _existingTable14)
        }
        val _columnsTable15: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(12)
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable15: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable15: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable15: TableInfo = TableInfo(Util.d(""), _columnsTable15,
            _foreignKeysTable15, _indicesTable15)
        val _existingTable15: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable15.equals(_existingTable15)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable15 + Util.d("") + _existingTable15)
        }
        val _columnsTable16: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(36)
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable16: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable16: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable16: TableInfo = TableInfo(Util.d(""), _columnsTable16,
            _foreignKeysTable16, _indicesTable16)
        val _existingTable16: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable16.equals(_existingTable16)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable16 + Util.d("") + _existingTable16)
        }
        val _columnsTable17: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable17: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable17: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable17: TableInfo = TableInfo(Util.d(""), _columnsTable17,
            _foreignKeysTable17, _indicesTable17)
        val _existingTable17: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable17.equals(_existingTable17)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable17 + Util.d("") + _existingTable17)
        }
        val _columnsTable18: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable18: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable18: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable18: TableInfo = TableInfo(Util.d(""), _columnsTable18,
            _foreignKeysTable18, _indicesTable18)
        val _existingTable18: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable18.equals(_existingTable18)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable18 + Util.d("") + _existingTable18)
        }
        val _columnsTable19: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable19.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable19.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable19.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable19: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable19: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable19: TableInfo = TableInfo(Util.d(""), _columnsTable19,
            _foreignKeysTable19, _indicesTable19)
        val _existingTable19: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable19.equals(_existingTable19)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable19 + Util.d("") + _existingTable19)
        }
        val _columnsTable20: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsTable20.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable20.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable20: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable20: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable20: TableInfo = TableInfo(Util.d(""), _columnsTable20,
            _foreignKeysTable20, _indicesTable20)
        val _existingTable20: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable20.equals(_existingTable20)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable20 + Util.d("") + _existingTable20)
        }
        val _columnsTable21: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable21: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable21: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable21: TableInfo = TableInfo(Util.d(""), _columnsTable21,
            _foreignKeysTable21, _indicesTable21)
        val _existingTable21: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable21.equals(_existingTable21)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable21 + Util.d("") + _existingTable21)
        }
        val _columnsTable22: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable22: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable22: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTable22.add(TableInfo.Index(Util.d(""), true, listOf(Util.d(""),
            Util.d(""), Util.d("")), listOf(Util.d(""), Util.d(""),
            Util.d(""))))
        val _infoTable22: TableInfo = TableInfo(Util.d(""), _columnsTable22,
            _foreignKeysTable22, _indicesTable22)
        val _existingTable22: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable22.equals(_existingTable22)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable22 + Util.d("") + _existingTable22)
        }
        val _columnsTable23: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable23: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable23: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable23: TableInfo = TableInfo(Util.d(""), _columnsTable23,
            _foreignKeysTable23, _indicesTable23)
        val _existingTable23: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable23.equals(_existingTable23)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable23 + Util.d("") + _existingTable23)
        }
        val _columnsTable24: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsTable24.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable24.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable24: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable24: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable24: TableInfo = TableInfo(Util.d(""), _columnsTable24,
            _foreignKeysTable24, _indicesTable24)
        val _existingTable24: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable24.equals(_existingTable24)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable24 + Util.d("") + _existingTable24)
        }
        val _columnsTable25: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable25.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable25.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable25.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable25: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable25: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable25: TableInfo = TableInfo(Util.d(""), _columnsTable25,
            _foreignKeysTable25, _indicesTable25)
        val _existingTable25: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable25.equals(_existingTable25)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable25 + Util.d("") + _existingTable25)
        }
        val _columnsTable26: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable26: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable26: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable26: TableInfo = TableInfo(Util.d(""), _columnsTable26,
            _foreignKeysTable26, _indicesTable26)
        val _existingTable26: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable26.equals(_existingTable26)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable26 + Util.d("") + _existingTable26)
        }
        val _columnsTable27: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable27.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable27.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable27.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable27: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable27: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable27: TableInfo = TableInfo(Util.d(""), _columnsTable27,
            _foreignKeysTable27, _indicesTable27)
        val _existingTable27: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable27.equals(_existingTable27)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable27 + Util.d("") + _existingTable27)
        }
        val _columnsTable28: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable28.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable28.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable28.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable28: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable28: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable28: TableInfo = TableInfo(Util.d(""), _columnsTable28,
            _foreignKeysTable28, _indicesTable28)
        val _existingTable28: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable28.equals(_existingTable28)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable28 + Util.d("") + _existingTable28)
        }
        val _columnsTable29: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable29.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable29.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable29.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable29: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable29: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable29: TableInfo = TableInfo(Util.d(""), _columnsTable29,
            _foreignKeysTable29, _indicesTable29)
        val _existingTable29: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable29.equals(_existingTable29)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable29 + Util.d("") + _existingTable29)
        }
        val _columnsTable30: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable30: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable30: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable30: TableInfo = TableInfo(Util.d(""), _columnsTable30,
            _foreignKeysTable30, _indicesTable30)
        val _existingTable30: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable30.equals(_existingTable30)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable30 + Util.d("") + _existingTable30)
        }
        val _columnsTable31: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable31: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable31: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable31: TableInfo = TableInfo(Util.d(""), _columnsTable31,
            _foreignKeysTable31, _indicesTable31)
        val _existingTable31: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable31.equals(_existingTable31)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable31 + Util.d("") + _existingTable31)
        }
        val _columnsTable32: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(11)
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable32: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable32: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable32: TableInfo = TableInfo(Util.d(""), _columnsTable32,
            _foreignKeysTable32, _indicesTable32)
        val _existingTable32: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable32.equals(_existingTable32)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable32 + Util.d("") + _existingTable32)
        }
        val _columnsTable33: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable33: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable33: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable33: TableInfo = TableInfo(Util.d(""), _columnsTable33,
            _foreignKeysTable33, _indicesTable33)
        val _existingTable33: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable33.equals(_existingTable33)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable33 + Util.d("") + _existingTable33)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, Util.d(""), Util.d(""))
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.Companion.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }
}
