/*
 * Wraps one SQLiteDatabase per Database description and registers the same wrapper under the name
 * of every table in that database, so callers such as DataSupport reach it through
 * getDbHelper(tableName). init opens the databases, creating or upgrading their tables from each
 * Table's SQL. closeAll closes them and empties the registry. The instance methods delegate to
 * SQLiteDatabase: insert and doInTransaction catch and report errors themselves, while the others
 * let errors reach the caller.
 */
package com.netease.epay.sdk.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本类封装数据库操作接口
 */
public class DbHelper {

    /**
     * Keyed by table name, not database name, so several entries can point to the same helper.
     */
    private static Map<String, DbHelper> dbHelperMap = new HashMap<>();

    private static boolean initFlag;
    private SQLiteDatabase sqLiteDatabase;

    private DbHelper() {
    }

    /**
     * 关闭所有数据库
     */
    public static void closeAll() {
        for (Map.Entry<String, DbHelper> entry : dbHelperMap.entrySet()) {
            entry.getValue().close();
        }
        // After clearing, getDbHelper returns null for every table until init runs again.
        dbHelperMap.clear();
    }

    public static DbHelper getDbHelper(String tableName) {
        // Returns null for any table that init has not registered.
        return dbHelperMap.get(tableName);
    }

    /**
     * 初始化，任一表已初始化过则直接返回
     *
     * @param context  上下文
     * @param dbs      数据库集合
     */
    public static void init(Context context, List<Database> dbs) {
        // If any table in any of the given databases is already registered, nothing is opened; a
        // second init call with the same list returns here at its first table.
        for (Database database : dbs) {
            for (Table table : database.getTables()) {
                if (dbHelperMap.get(table.getName()) != null) {
                    return;
                }
            }
        }
        for (Database database : dbs) {
            // One helper per database; the inner loop maps each of its table names to that helper,
            // and a name repeated in a later database overwrites the earlier entry.
            DbHelper dbHelper = new DbHelper();
            dbHelper.initDbHelper(context, database);
            for (Table table : database.getTables()) {
                dbHelperMap.put(table.getName(), dbHelper);
            }
        }
    }

    private void initDbHelper(Context context, final Database database) {
        String databasePath = database.getName();
        // Opening the database here makes SQLiteOpenHelper run onCreate on first creation, or
        // onUpgrade when the stored version is lower, before init returns.
        sqLiteDatabase = new SQLiteOpenHelper(context, databasePath, null, database.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Table table : database.getTables()) {
                    db.execSQL(table.getCreateSql());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Each table supplies its own SQL for the old-to-new version span; tables with no
                // upgrade statement are left unchanged.
                if (newVersion > oldVersion) {
                    for (Table table : database.getTables()) {
                        String upgradeSql = table.getUpgradeSql(oldVersion, newVersion);
                        if (!TextUtils.isEmpty(upgradeSql)) {
                            db.execSQL(upgradeSql);
                        }
                    }
                }
            }
        }.getReadableDatabase();
    }

    public void close() {
        sqLiteDatabase.close();
    }

    /**
     * 数据库删除操作
     *
     * @param table       表名
     * @param whereClause 条件子句，形如 name=?
     * @param whereArgs   条件取值数组
     * @return 已删除的条数
     */
    public int deletet(String table, String whereClause, String[] whereArgs) {
        return sqLiteDatabase.delete(table, whereClause, whereArgs);
    }

    /**
     * 执行事务操作
     *
     * @param transactionTask 事务处理中实际执行的操作
     * @return 事务操作是否成功
     */
    public boolean doInTransaction(TransactionTask transactionTask) {
        // setTransactionSuccessful is reached only when run completes, so endTransaction in
        // finally commits in that case. After an exception it rolls back instead, before false is
        // returned.
        sqLiteDatabase.beginTransaction();

        try {
            transactionTask.run();

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0106");
            return false;
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return true;
    }

    /**
     * 执行SQL语句，直接执行参数中的语句
     *
     * @param sql 要执行的SQL语句
     */
    public void execSql(String sql) {
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * 数据库插入操作，若冲突则替换
     *
     * @param table  表名
     * @param values 要插入的数据集
     * @return 插入的id，若插入失败则为-1
     */
    public long insert(String table, ContentValues values) {
        // -1 is kept when an SQLException is caught. CONFLICT_REPLACE deletes any row that clashes
        // on a unique or primary key and then inserts the new one.
        long insertValue = -1;
        try {
            // 插入，若冲突则替换
            insertValue = sqLiteDatabase.insertWithOnConflict(table, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e, "EP0105_P");
        }
        return insertValue;
    }

    /**
     * 数据库查询操作
     *
     * @param table         表名
     * @param columns       要查询出来的字段列表
     * @param selection     查询条件
     * @param selectionArgs 等待被替换为条件的字符串
     * @return 查询结果的Cursor
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // The caller owns the returned Cursor and must close it.
        return sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * 数据库更新操作
     *
     * @param table       表名
     * @param values      需要更新的字段和内容
     * @param whereClause 条件子句，形如 name=?
     * @param whereArgs   条件取值数组
     * @return 已成功更新的条数
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return sqLiteDatabase.update(table, values, whereClause, whereArgs);
    }

    /**
     * 事务任务接口，使用前需要实现
     */
    public interface TransactionTask {
        /**
         * 实现需要以事物的方式执行的任务
         */
        void run();
    }
}
