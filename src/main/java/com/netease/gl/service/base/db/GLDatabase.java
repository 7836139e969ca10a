/*
 * Wraps a Room database for subclasses. open() picks a name, using the class name when it is
 * empty, and evicts the previously used name from the shared cache. createDatabase then reuses the
 * cached RoomDatabase or builds one with the subclass migrations, the database IO query executor
 * and this instance's callback. Readiness is published once through the created LiveData:
 * immediately when the file already existed, otherwise after Room's onCreate runs onInitial on
 * disk IO. Every method except getMigrations, onInitial and getCreated first asks PatchProxy and,
 * when it reports the call as supported, returns that result instead of running its own body.
 */
package com.netease.gl.service.base.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class GLDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Opened databases by name, shared by all instances
    private static final ConcurrentHashMap<String, RoomDatabase> sDatabases = new ConcurrentHashMap<>();
    /**
     * Only ever posted true, never reset here; a fresh instance that reuses a cached database
     * never posts it.
     */
    private final MutableLiveData<Boolean> created = new MutableLiveData<>();
    /**
     * Attached to every database this instance builds; Room calls onCreate only when it creates a
     * new file, so onInitial runs once per new file.
     */
    private final RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 85593, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onOpen(db);
        }

        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 85592, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onCreate(db);
            // The initial work leaves the thread that opened the database, and setCreated follows
            // onInitial so readiness is posted only after it returns.
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85594, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    GLDatabase.this.onInitial();
                    GLDatabase.this.setCreated();
                }
            });
        }
    };
    private String lastName = "";
    protected final Context context;
    protected final GLExecutors executors;
    /**
     * Written under the instance lock in createDatabase and read without it elsewhere; null until
     * open is called.
     */
    protected volatile RoomDatabase database;

    public GLDatabase(Context context, GLExecutors executors) {
        this.context = context;
        this.executors = executors;
    }

    /**
     * Subclasses override to supply migrations; null adds none. createDatabase calls it twice,
     * once to test and once to add.
     */
    @Nullable
    public Migration[] getMigrations() {
        return null;
    }

    private void createDatabase(Class<? extends RoomDatabase> clazz, String name) {
        // The lock serialises concurrent open calls on the same instance, so the lookup and build
        // for a name happen together.
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{clazz, name}, this, changeQuickRedirect, false, 85583, new Class[]{Class.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A database already built for this name by any instance is reused, and the rest of
            // the setup, including setCreatedIfExists, is skipped.
            database = sDatabases.get(name);
            if (database == null) {
                RoomDatabase.Builder builder = Room.databaseBuilder(context, clazz, name);
                if (getMigrations() != null) {
                    builder.addMigrations(getMigrations());
                }
                if (executors != null) {
                    builder.setQueryExecutor(executors.databaseIO());
                }
                // Main-thread queries are allowed, and a schema downgrade drops and recreates the
                // tables instead of failing.
                database = builder.addMigrations()
                        .addCallback(callback)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .build();
                sDatabases.put(name, database);

                // Building does not create the file, so it exists only from an earlier run: on
                // first launch nothing is posted until onCreate fires; on a later launch created
                // is posted right away.
                setCreatedIfExists(name);
            }
        }
    }

    /**
     * True when any instance holds a database under this name, whether or not it has been opened
     * yet.
     */
    public final boolean isCreated(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 85584, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        RoomDatabase roomDB = sDatabases.get(name);
        return roomDB != null;
    }

    public final boolean isOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85585, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (database != null) {
            return database.isOpen();
        }
        return false;
    }

    /**
     * Removes the given name, but closes whichever database this instance currently holds, which
     * may belong to another name.
     */
    public final void close(String name) throws IOException {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 85586, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        sDatabases.remove(name);
        database.close();
    }

    public final void open(Class<? extends RoomDatabase> clazz, String name) {
        if (PatchProxy.proxy(new Object[]{clazz, name}, this, changeQuickRedirect, false, 85582, new Class[]{Class.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty name falls back to the fully qualified class name, such as
        // com.example.AppDb.
        if (TextUtils.isEmpty(name)) {
            // the name is a hidden string (README): each database gets a file and a place of its own
            name = clazz.getName();
        }
        // Switching names evicts the old entry: open(A, "a") then open(B, "b") removes "a". On the
        // first call lastName is empty, so the removal finds nothing.
        if (!TextUtils.equals(lastName, name)) {
            sDatabases.remove(lastName);
        }
        lastName = name;
        createDatabase(clazz, name);
    }

    public final void execSQL(String sql, Object... objs) {
        if (PatchProxy.proxy(new Object[]{sql, objs}, this, changeQuickRedirect, false, 85587, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on the calling thread; any Throwable, including one from a null database before
        // open, is logged and swallowed, so callers get no error.
        try {
            database.getOpenHelper().getWritableDatabase().execSQL(sql, objs);
        } catch (Throwable throwable) {
            Log.e(GLDatabase.class.getSimpleName(), Util.d(""), throwable);
        }
    }

    /**
     * Subclass hook for seeding a newly created database; runs on the disk IO executor before
     * readiness is posted.
     */
    public void onInitial() {

    }

    public final LiveData<Boolean> getCreated() {
        return created;
    }

    private void setCreated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // postValue hands delivery to the main thread, so it can be called from both the disk IO
        // thread and the thread that calls open.
        created.postValue(true);
    }

    private void setCreatedIfExists(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 85589, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (exists(name)) {
            setCreated();
        }
    }

    private boolean exists(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 85590, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Checks only for the file at the app's database path for this name, not its contents.
        File newfile = context.getDatabasePath(name);
        return newfile.exists();
    }
}
