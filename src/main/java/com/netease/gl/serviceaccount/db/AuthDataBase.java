/*
 * Room-backed store for AuthEntity rows, built on GLDatabase, which receives the context and
 * executors. open() hands the nested abstract Database class to the inherited open, and
 * userAuthDao() casts the inherited database field to that class to reach its DAO, so the field
 * must hold a Database instance by then. getMigrations supplies five steps that take the schema
 * from version 1 to version 6, the version declared on Database. open, userAuthDao and each
 * migrate first consult PatchProxy and skip their own body when it reports support.
 */
package com.netease.gl.serviceaccount.db;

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
import com.netease.gl.serviceaccount.db.dao.UserAuthDao;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.xcrash.Util;

public class AuthDataBase extends GLDatabase implements IAuthDataBase {

    public static final String DATABASE_NAME = "auth";

    public static ChangeQuickRedirect changeQuickRedirect;

    public AuthDataBase(Context context, GLExecutors executors) {
        super(context, executors);
    }

    /**
     * Unchecked cast; a ClassCastException follows if the inherited field holds any other type.
     */
    private Database database() {
        return (Database) database;
    }

    @Override
    @Nullable
    public Migration[] getMigrations() {
        // Each step starts where the previous one ends, so a store at version 3 is upgraded by
        // MIGRATION_3_4, MIGRATION_4_5 and then MIGRATION_5_6 to reach version 6.
        return new Migration[]{MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6};
    }

    @Override
    public final void open() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97001, new Class[0], Void.TYPE).isSupported) {
            // The second argument is the string Util.d returns for its literal; nothing is opened
            // here when PatchProxy reports support.
            open(Database.class, Util.d(""));
        }
    }

    public final UserAuthDao userAuthDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97002, new Class[0], UserAuthDao.class);
        // Returns the patch result when supported, otherwise the DAO Room generates for Database.
        return proxy.isSupported ? (UserAuthDao) proxy.result : database().userAuthDao();
    }

    /**
     * Version 6 is the end of MIGRATION_5_6, the last step in getMigrations; exportSchema false
     * keeps Room from writing a schema file at build time.
     */
    @androidx.room.Database(entities = {
            AuthEntity.class
    }, version = 6, exportSchema = false)
    public abstract static class Database extends RoomDatabase {
        public static ChangeQuickRedirect changeQuickRedirect;

        abstract UserAuthDao userAuthDao();
    }

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 97003, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                // The statement comes from Util.d and runs through execSQL; an SQL error throws
                // and stops the upgrade.
                database.execSQL(Util.d(""));
            }
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 97004, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                // One statement for the step from version 2 to 3.
                database.execSQL(Util.d(""));
            }
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 97005, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                // Two separate execSQL calls, since execSQL runs a single statement per call; they
                // run in this order.
                database.execSQL(Util.d(""));
                database.execSQL(Util.d(""));
            }
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 97006, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                // One statement for the step from version 4 to 5.
                database.execSQL(Util.d(""));
            }
        }
    };

    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 97007, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                // Three statements run in order; if one throws, the later ones do not run and the
                // upgrade to version 6 fails.
                database.execSQL(Util.d(""));
                database.execSQL(Util.d(""));
                database.execSQL(Util.d(""));
            }
        }
    };
}
