/*
 * Persists AppUsageEntity records through Room, one row per entity holding a create timestamp, a
 * serialized app-use-time list, a crash count and a serialized crash extension. Writes go through
 * two adapters built in the constructor: the insertion adapter binds all four values, and the
 * deletion adapter binds only the timestamp. Reads run a query with the timestamp as its single
 * argument and map each cursor row back into an entity, converting the two string columns through
 * the entity's TypeConverter singletons. queryAll returns every matching row and query returns the
 * first row or null. queryRx wraps the same single-row read in an Observable that Room re-runs
 * when the watched table changes. All SQL text and column names come from Util.d.
 */
package com.netease.gl.service.base.performance;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class AppUsageDao_Impl implements AppUsageDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All reads and writes below go through this database.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<AppUsageEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AppUsageEntity> deletionAdapter;

    public AppUsageDao_Impl(RoomDatabase _db) {
        this.db = _db;
        // The insert SQL comes from createQuery; as a shared Room statement it is compiled once
        // and rebound for each entity.
        this.insertionAdapter = new EntityInsertionAdapter(_db) {
            // Each anonymous class carries its own patch hook field, separate from the outer
            // class's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return Util.d("");
            }

            // Placeholders 1 to 4 are filled in the order timestamp, use-time string, crash count,
            // crash-ext string, so the insert text from createQuery must list its columns in that
            // same order.
            public void bind(SupportSQLiteStatement statement, AppUsageEntity entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 76480, new Class[]{SupportSQLiteStatement.class, AppUsageEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                statement.bindLong(1, entity.getCreateTimeStamp());
                String _tmp = AppUsageEntity.AppUseTimeInfo.TypeConverter.INSTANCE.appUseTimeInfos2Str(entity.getAppUseTimeInfos());
                // bindString rejects null, so a null conversion result is bound as SQL NULL
                // instead; the crash-ext value below follows the same rule.
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // The int crash count is widened because the statement binds integers only as
                // long.
                statement.bindLong(3, (long) entity.getCrashCount());
                String _tmp_1 = AppUsageEntity.CrashExt.TypeConverter.INSTANCE.crashExt2Str(entity.getCrashExt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                if (!PatchProxy.proxy(new Object[]{statement, obj}, this, changeQuickRedirect, false, 76481, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    bind(statement, (AppUsageEntity) obj);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(_db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return Util.d("");
            }

            public void bind(SupportSQLiteStatement statement, AppUsageEntity entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 76482, new Class[]{SupportSQLiteStatement.class, AppUsageEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the timestamp is bound, so the delete statement must have exactly one
                // placeholder, which matches rows by that value.
                statement.bindLong(1, entity.getCreateTimeStamp());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                if (!PatchProxy.proxy(new Object[]{statement, obj}, this, changeQuickRedirect, false, 76483, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    bind(statement, (AppUsageEntity) obj);
                }
            }
        };
    }

    @Override
    public void insert(AppUsageEntity appUsage) {
        if (PatchProxy.proxy(new Object[]{appUsage}, this, changeQuickRedirect, false, 76474, new Class[]{AppUsageEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Room's guard, which throws when this blocking call is made from inside a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the transaction back.
            this.insertionAdapter.insert(appUsage);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(List<AppUsageEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 76475, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per entity inside this single
            // transaction, so the batch commits or rolls back as a whole; an empty list commits
            // nothing.
            this.deletionAdapter.handleMultiple(data);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<AppUsageEntity> queryAll(long createTimeStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(createTimeStamp)}, this, changeQuickRedirect, false, 76476, new Class[]{Long.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // acquire takes a pooled query sized for one argument; the release in the finally block
        // hands it back to Room's pool even when mapping throws.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(Util.d(""), 1);
        _statement.bindLong(1, createTimeStamp);
        this.db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is read directly rather than copied into memory, and
        // no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks any of the four columns.
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfAppUseTimeInfos = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfCrashExt = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            // Sized from the row count, so a query that matches nothing returns an empty list,
            // never null.
            List<AppUsageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AppUsageEntity _item = new AppUsageEntity();
                _item.setCreateTimeStamp(_cursor.getLong(_cursorIndexOfCreateTimeStamp));
                // The converters must accept null, which they receive for any NULL column here.
                String _tmp = _cursor.isNull(_cursorIndexOfAppUseTimeInfos) ? null : _cursor.getString(_cursorIndexOfAppUseTimeInfos);
                _item.setAppUseTimeInfos(AppUsageEntity.AppUseTimeInfo.TypeConverter.INSTANCE.str2AppUseTimeInfos(_tmp));
                _item.setCrashCount(_cursor.getInt(_cursorIndexOfCrashCount));
                String _tmp_1 = _cursor.isNull(_cursorIndexOfCrashExt) ? null : _cursor.getString(_cursorIndexOfCrashExt);
                _item.setCrashExt(AppUsageEntity.CrashExt.TypeConverter.INSTANCE.str2CrashExt(_tmp_1));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a converter throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AppUsageEntity query(long createTimeStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(createTimeStamp)}, this, changeQuickRedirect, false, 76477, new Class[]{Long.TYPE}, AppUsageEntity.class);
        if (result.isSupported) {
            return (AppUsageEntity) result.result;
        }
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(Util.d(""), 1);
        _statement.bindLong(1, createTimeStamp);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfAppUseTimeInfos = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfCrashExt = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            // Stays null when the query matches nothing, so callers get null rather than an empty
            // entity.
            AppUsageEntity _result = null;
            // moveToFirst reads only the first row; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                AppUsageEntity _result2 = new AppUsageEntity();
                _result2.setCreateTimeStamp(_cursor.getLong(_cursorIndexOfCreateTimeStamp));
                String _tmp = _cursor.isNull(_cursorIndexOfAppUseTimeInfos) ? null : _cursor.getString(_cursorIndexOfAppUseTimeInfos);
                _result2.setAppUseTimeInfos(AppUsageEntity.AppUseTimeInfo.TypeConverter.INSTANCE.str2AppUseTimeInfos(_tmp));
                _result2.setCrashCount(_cursor.getInt(_cursorIndexOfCrashCount));
                String _tmp_1 = _cursor.isNull(_cursorIndexOfCrashExt) ? null : _cursor.getString(_cursorIndexOfCrashExt);
                _result2.setCrashExt(AppUsageEntity.CrashExt.TypeConverter.INSTANCE.str2CrashExt(_tmp_1));
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Observable<AppUsageEntity> queryRx(long createTimeStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(createTimeStamp)}, this, changeQuickRedirect, false, 76478, new Class[]{Long.TYPE}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Acquired once and captured by the callable, so every re-run of the Observable reuses the
        // same bound query; it is not released after each read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(Util.d(""), 1);
        _statement.bindLong(1, createTimeStamp);
        // The table name array tells Room whose invalidations trigger a re-query. Because RxRoom
        // wraps the callable in a Maybe, a null result from queryEntity emits nothing instead of
        // failing the stream.
        return RxRoom.createObservable(this.db, false, new String[]{Util.d("")}, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76486, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return queryEntity();
            }

            // Releases the shared query once the callable is no longer referenced.
            @Override
            public void finalize() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76485, new Class[0], Void.TYPE).isSupported) {
                    _statement.release();
                }
            }

            public AppUsageEntity queryEntity() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76484, new Class[0], AppUsageEntity.class);
                if (result.isSupported) {
                    return (AppUsageEntity) result.result;
                }
                // Same single-row mapping as query(), run against the captured statement on each
                // re-query; it returns null when no row matches.
                Cursor _cursor = DBUtil.query(AppUsageDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
                    int _cursorIndexOfAppUseTimeInfos = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
                    int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
                    int _cursorIndexOfCrashExt = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
                    AppUsageEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        AppUsageEntity _result2 = new AppUsageEntity();
                        _result2.setCreateTimeStamp(_cursor.getLong(_cursorIndexOfCreateTimeStamp));
                        String _tmp = _cursor.isNull(_cursorIndexOfAppUseTimeInfos) ? null : _cursor.getString(_cursorIndexOfAppUseTimeInfos);
                        _result2.setAppUseTimeInfos(AppUsageEntity.AppUseTimeInfo.TypeConverter.INSTANCE.str2AppUseTimeInfos(_tmp));
                        _result2.setCrashCount(_cursor.getInt(_cursorIndexOfCrashCount));
                        String _tmp_1 = _cursor.isNull(_cursorIndexOfCrashExt) ? null : _cursor.getString(_cursorIndexOfCrashExt);
                        _result2.setCrashExt(AppUsageEntity.CrashExt.TypeConverter.INSTANCE.str2CrashExt(_tmp_1));
                        _result = _result2;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement stays live for later re-queries and
                    // is released by finalize.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Room uses this list for converters that must be supplied to the database builder. The
     * converters here are reached through their static INSTANCE fields, so none are required and
     * the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 76479, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return Collections.emptyList();
    }
}
