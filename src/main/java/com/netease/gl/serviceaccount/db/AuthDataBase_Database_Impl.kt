/*
 * Implements the Room database behind AuthDataBase.Database: it builds the open helper that
 * creates, drops, migrates and checks the schema, and it hands out the one UserAuthDao. Room calls
 * createOpenHelper with its configuration, and the returned helper drives the delegate hooks when
 * the file is opened. onOpen stores the connection and starts the invalidation tracker before any
 * registered callbacks run. clearAllTables, the tracker and the DAO all work through that same
 * helper. No auto-migrations or migration specs are declared, and the type converters Room must
 * check come from UserAuthDao_Impl.
 */
package com.netease.gl.serviceaccount.db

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

import com.netease.gl.serviceaccount.db.dao.UserAuthDao
import com.netease.gl.serviceaccount.db.dao.UserAuthDao_Impl
import com.netease.xcrash.Util

class AuthDataBase_Database_Impl : AuthDataBase.Database() {
    
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to userAuthDao() still
     * share one UserAuthDao_Impl bound to this database.
     */
    private final val _userAuthDao: Lazy<UserAuthDao> = lazy {
        UserAuthDao_Impl(this)
    }
    
    /**
     * Both maps are empty, so no table is watched through a shadow table or a view; only the table
     * names passed as the last argument are tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, Util.d(""))
    }
    
    public override fun clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed
        // in the builder.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL(Util.d(""))
            super.setTransactionSuccessful()
        } finally {
            // Runs whether or not the statement succeeded, so the transaction never stays open on
            // this connection.
            super.endTransaction()
            // The query runs only for its effect on the database; its cursor is closed at once and
            // its rows are never read.
            _db.query(Util.d("")).close()
            // The last statement runs only when no enclosing transaction is still open on this
            // connection.
            if (!_db.inTransaction()) {
                _db.execSQL(Util.d(""))
            }
        }
    }
    
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 6 is the schema version that RoomOpenHelper compares with the stored version to choose
        // between create, migrate and validate. The two strings passed after the delegate are the
        // identity hash and legacy hash it checks against the stored hash.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(6) {
            // Called only for a new database file; the three statements run in order, and a later
            // one may depend on an earlier one.
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(Util.d(""))
                db.execSQL(Util.d(""))
                db.execSQL(Util.d(""))
            }
            
            // Used for destructive migration. The tables are dropped first, so callbacks notified
            // afterwards see the emptied schema.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(Util.d(""))
                // Copied into a local because mCallbacks is null when no callbacks were
                // registered.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }
            
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }
            
            public override fun onOpen(db: SupportSQLiteDatabase) {
                // Set before the callbacks run, so a callback that goes through this database
                // already finds an open connection and a running tracker.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }
            
            // Runs before any migration step, so no FTS sync trigger is left on a table being
            // altered.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }
            
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }
            
            // Builds the schema the code expects and compares it with the table as it exists on
            // disk after create or migrate.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // 23 columns are put below, matching the initial capacity. Only the first has
                // primaryKeyPosition 1, making it the sole primary key column, and 8 columns in
                // all are marked not null.
                val _columnsUserAuthInfoBean: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(23)
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserAuthInfoBean.put(Util.d(""), TableInfo.Column(Util.d(""), Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // No foreign keys or indices are expected, so an index in the real table would
                // make the comparison fail.
                val _foreignKeysUserAuthInfoBean: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUserAuthInfoBean: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoUserAuthInfoBean: TableInfo = TableInfo(Util.d(""), _columnsUserAuthInfoBean, _foreignKeysUserAuthInfoBean, _indicesUserAuthInfoBean)
                val _existingUserAuthInfoBean: TableInfo = TableInfo.read(db, Util.d(""))
                // On a mismatch the message holds the expected description followed by the one
                // found, and RoomOpenHelper then throws IllegalStateException.
                if (!_infoUserAuthInfoBean.equals(_existingUserAuthInfoBean)) {
                    return RoomOpenHelper.ValidationResult(false, Util.d("") + _infoUserAuthInfoBean + Util.d("") + _existingUserAuthInfoBean)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, Util.d(""), Util.d(""))
        // When config.name is null, the framework helper opens an in-memory database instead of a
        // file.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory comes from the configuration, so a factory set in the Room builder takes
        // effect here.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }
    
    /**
     * No auto-migrations exist, so the spec map is never read.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }
    
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<out Any>, List<Class<*>>> = HashMap<Class<out Any>, List<Class<*>>>()
        // Room checks that every converter class listed for the DAO was provided to the builder.
        _typeConvertersMap.put(UserAuthDao::class.java, UserAuthDao_Impl.requiredConverters)
        return _typeConvertersMap
    }
    
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }
    
    /**
     * The DAO instance is created on first use only.
     */
    public override fun userAuthDao(): UserAuthDao = _userAuthDao.value
}
