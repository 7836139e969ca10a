/*
 * Wraps a Room database with two entity tables (LogEntity and LogEntityV2) at schema version 2 and
 * hands out its two DAOs. open() passes the nested Database class and a name to the base class.
 * The DAO accessors then cast the inherited database field to that nested class. The only
 * migration, from version 1 to 2, is returned by getMigrations so an existing version-1 file can
 * be upgraded.
 */
package com.netease.gl.servicelog.log.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.db.GLDatabase;
import com.netease.gl.servicelog.http.entity.LogEntityV2;
import com.netease.gl.servicelog.log.db.dao.LogInfosDao;
import com.netease.gl.servicelog.log.db.entity.LogEntity;
import com.netease.gl.servicelog.log.http.db.LogInfoHttpDao;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.xcrash.Util;

public class LogDatabase extends GLDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String DATABASE_NAME = "log";

    /**
     * Upgrades schema 1 to 2 with a single SQL statement; its target number must stay equal to the
     * version declared on the nested Room class.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // When a Robust patch reports this call as handled, the migration body is skipped
            // entirely.
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 115161, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            database.execSQL(Util.d(""));
        }
    };

    public LogDatabase(Context context, GLExecutors executors) {
        super(context, executors);
    }

    /**
     * The cast throws ClassCastException if the inherited field holds any type other than the
     * nested Database class.
     */
    private Database database() {
        return (Database) database;
    }

    /**
     * The nested class passed here is the type that database() later casts to, so both must stay
     * in step.
     */
    public final void open() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        open(Database.class, Util.d(""));
    }

    @Nullable
    @Override
    public Migration[] getMigrations() {
        return new Migration[]{MIGRATION_1_2};
    }

    public final LogInfosDao logInfosDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115159, new Class[0], LogInfosDao.class);
        if (proxy.isSupported) {
            return (LogInfosDao) proxy.result;
        }
        return database().logInfosDao();
    }

    public final LogInfoHttpDao logInfoHttpDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115160, new Class[0], LogInfoHttpDao.class);
        if (proxy.isSupported) {
            return (LogInfoHttpDao) proxy.result;
        }
        return database().logInfoHttpDao();
    }

    /**
     * Changing these entities needs a version bump and a matching Migration in getMigrations, or
     * Room will refuse to open a database file built with the older schema.
     */
    @androidx.room.Database(entities = {
            LogEntity.class,
            LogEntityV2.class},
            version = 2, exportSchema = false)
    public static abstract class Database extends RoomDatabase {
        public static ChangeQuickRedirect changeQuickRedirect;

        abstract LogInfosDao logInfosDao();

        abstract LogInfoHttpDao logInfoHttpDao();
    }
}
