/*
 * Stores and reads ABTestEntityV2 rows through Room. insert writes a whole list through a shared
 * insertion adapter inside one transaction. delete binds a key into one reusable prepared
 * statement. query binds a key the same way and maps each cursor row back into a new entity. Each
 * of the six entity fields is a string column that is bound or read by position, with null carried
 * both ways. Every method first asks PatchProxy, and when it reports the call as supported, its
 * result is used and the body is skipped.
 */
package com.netease.gl.service.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.abtest.ABTestEntityV2;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AbTestEntityDao_Impl implements AbTestEntityDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Database that the adapter, the delete statement and query all run against; every write
     * begins and ends its transaction here.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ABTestEntityV2> __insertionAdapterOfABTestEntityV2;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AbTestEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Raw type so that bind(SupportSQLiteStatement, Object) overrides the adapter's method
        this.__insertionAdapterOfABTestEntityV2 = new EntityInsertionAdapter(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return Util.d("");
            }

            // Binds one entity's fields to placeholders 1 to 6 in the order flag, type, name, id,
            // squareId, target. A null field is bound as SQL NULL instead of being passed to
            // bindString. Changing this order would store values in the wrong columns.
            public void bind(SupportSQLiteStatement stmt, ABTestEntityV2 value) {
                if (!PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 74106, new Class[]{SupportSQLiteStatement.class, ABTestEntityV2.class}, Void.TYPE).isSupported) {
                    if (value.flag == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, value.flag);
                    }
                    if (value.type == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, value.type);
                    }
                    if (value.name == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, value.name);
                    }
                    if (value.id == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, value.id);
                    }
                    if (value.squareId == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, value.squareId);
                    }
                    if (value.target == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, value.target);
                    }
                }
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Object value) {
                if (!PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 74107, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
                    bind(stmt, (ABTestEntityV2) value);
                }
            }
        };
        // Single shared delete statement; delete acquires it per call and releases it in finally
        // so later calls can reuse it.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return Util.d("");
            }
        };
    }

    /**
     * Returns an empty list unless PatchProxy supplies one, so no type converters are declared for
     * this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 74105, new Class[0], List.class);
        return proxy.isSupported ? (List) proxy.result : Collections.emptyList();
    }

    @Override // com.netease.gl.service.base.db.dao.AbTestEntityDao
    public void insert(List<ABTestEntityV2> abTestEntities) {
        if (!PatchProxy.proxy(new Object[]{abTestEntities}, this, changeQuickRedirect, false, 74102, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Room check that this blocking call is not made inside a suspending transaction;
            // delete and query make the same check.
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                // The adapter binds and executes once per element, so all rows commit together. If
                // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back every row. An empty list commits an empty transaction.
                this.__insertionAdapterOfABTestEntityV2.insert(abTestEntities);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        }
    }

    @Override // com.netease.gl.service.base.db.dao.AbTestEntityDao
    public void delete(String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 74103, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.__db.assertNotSuspendingTransaction();
            // The statement is acquired before binding; a null key is bound as SQL NULL rather
            // than passed to bindString.
            SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, key);
            }
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
                // Release sits in finally after the transaction ends, so the shared statement is
                // handed back even when executeUpdateDelete throws.
                this.__preparedStmtOfDelete.release(_stmt);
            }
        }
    }

    @Override // com.netease.gl.service.base.db.dao.AbTestEntityDao
    public List<ABTestEntityV2> query(String key) {
        List<ABTestEntityV2> _result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 74104, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Acquires a pooled query with one argument slot; key fills position 1 below, and a null
        // key is bound as SQL NULL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(Util.d(""), 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil for the cursor as returned, without copying it, and null passes no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are resolved once by name before the loop; a column missing from the
            // result throws rather than reading a wrong position.
            int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfSquareId = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""));
            // Presized to the row count; a key that matches nothing gives an empty list, not null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ABTestEntityV2 _item = new ABTestEntityV2();
                // Each column is tested with isNull first, so a SQL NULL becomes a null field; the
                // same pattern repeats for all six columns.
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                    _item.flag = null;
                } else {
                    _item.flag = _cursor.getString(_cursorIndexOfFlag);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfSquareId)) {
                    _item.squareId = null;
                } else {
                    _item.squareId = _cursor.getString(_cursorIndexOfSquareId);
                }
                if (_cursor.isNull(_cursorIndexOfTarget)) {
                    _item.target = null;
                } else {
                    _item.target = _cursor.getString(_cursorIndexOfTarget);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes and the pooled query goes back to its pool whether mapping
            // succeeds or throws; _statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }
}
