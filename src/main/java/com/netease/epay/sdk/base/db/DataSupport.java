/*
 * Base class for entities persisted through DbHelper: each subclass is mapped once to a DbTable,
 * whose Column objects read and write the instance's fields. The instance methods save, update,
 * delete and query build ContentValues or id-based where clauses from those columns. The static
 * helpers load a whole table or bulk-save lists. The DbHelper for a table is looked up by table
 * name, so DbHelper.init must have registered that table first; only queryAll checks for a missing
 * helper.
 */
package com.netease.epay.sdk.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataSupport {
    /**
     * 缓存的实体类和数据库表的对应关系
     */
    private static Map<Class<? extends DataSupport>, Table> cacheMap = new HashMap<>();

    /**
     * 数据库记录id
     */
    @Keep
    private int _id;
    /**
     * 数据库表定义
     */
    private Table table;
    /**
     * 数据库中列名
     */
    private List<Column> columns;

    /**
     * Resolves the table in the constructor, so every subclass instance carries its columns,
     * including those created by queryAll through newInstance.
     */
    protected DataSupport() {
        table = getTable(this.getClass());
        columns = table.getColumns();
    }

    /**
     * 在子线程中异步存储一组数据
     */
    public static <T extends DataSupport> void asyncSaveAll(final List<T> dataList) {
        // The count returned by saveAll is discarded; callers get neither a result nor a
        // completion signal.
        BackgroundDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                saveAll(dataList);
            }
        });
    }

    /**
     * 将cursor中的内容转换为实体类对象
     */
    protected static void cursorToObj(Table table, Cursor cursor, DataSupport object) {
        // Copies the column list so that appending the id column does not alter the table's own
        // list. Every column is read as a string and converted by setObjFieldValue.
        List<Column> columnList = new ArrayList<>(table.getColumns());
        columnList.add(table.getIdColumn());

        for (Column column : columnList) {
            String value = cursor.getString(cursor.getColumnIndex(column.getName()));
            setObjFieldValue(object, column, value);
        }
    }

    /**
     * 清空数据库中的指定表
     *
     * @param clazz 指定持久化类对应的类型
     * @param <T>   类型，持久化类需要继承自本类
     * @return 删除的数据条数
     */
    public static <T extends DataSupport> int deleteAll(Class<T> clazz) {
        Table table = getTable(clazz);
        // A null where clause and null arguments delete every row; the return value is the number
        // of rows removed.
        return getHelper(table).deletet(table.getName(), null, null);
    }

    private static DbHelper getHelper(Table table) {
        return DbHelper.getDbHelper(table.getName());
    }

    /**
     * 获取指定持久化类的<code>Table</code>描述对象
     */
    private static Table getTable(Class<? extends DataSupport> clazz) {
        // Check-then-put creates a DbTable the first time a class is seen and reuses it
        // afterwards.
        if (!cacheMap.containsKey(clazz))
            cacheMap.put(clazz, new DbTable(clazz));// 创建并存到cacheMap中

        return cacheMap.get(clazz);
    }

    /**
     * 查询一个表中的所有数据
     * <p>
     * 注意：数据量太大的情况可能出现 out of memory
     *
     * @param clazz 持久化类类型
     * @param <T>   类型，需要是持久类的子类
     * @return 查询的结果集
     */
    public static <T extends DataSupport> List<T> queryAll(Class<T> clazz) {
        Table table = getTable(clazz);
        List<T> list = new ArrayList<>();

        DbHelper helper = getHelper(table);
        if (helper != null) {
            Cursor cursor = helper.query(table.getName(), null, null, null, null, null, null);// 查询
            if (cursor != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. If it or a value
                    // conversion fails, the exception is reported and the list keeps only the rows
                    // converted before the failure.
                    while (cursor.moveToNext()) {
                        T t = clazz.newInstance();
                        cursorToObj(table, cursor, t);
                        list.add(t);
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e, "EP0104");
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
        return list;
    }

    /**
     * 存储一组数据
     *
     * @param list 数据实体类对象列表
     * @param <T>  类型，为当前类别的子类
     * @return 存储成功的数据条数
     */
    public static <T extends DataSupport> int saveAll(List<T> list) {
        int count = 0;
        if (list != null) {
            for (T t : list) {
                // save returns the insert row id or -1, so a positive value counts one stored
                // item; a list of five with one failing insert yields 4.
                if (t.save() > 0)// 只要有一条插入成功，就将增加数据行数
                    count++;
            }
        }
        return count;
    }

    /**
     * 给实体类对象指定的字段赋值，请保证处理的字段不为基本数据类型或String以外
     */
    private static void setObjFieldValue(Object obj, Column column, String value) {
        String fieldType = column.getType();
        // A null cell leaves the field at its current value, and a type not listed here is
        // skipped.
        if (value != null && fieldType != null) {
            // Primitive types are matched case-insensitively by name, while String must equal
            // "java.lang.String". A cell such as "abc" in an int column throws
            // NumberFormatException to the caller.
            if (fieldType.equalsIgnoreCase("int")) {
                column.setValue(obj, Integer.parseInt(value));
            } else if (fieldType.equalsIgnoreCase("float")) {
                column.setValue(obj, Float.parseFloat(value));
            } else if (fieldType.equalsIgnoreCase("double")) {
                column.setValue(obj, Double.parseDouble(value));
            } else if (fieldType.equalsIgnoreCase("boolean")) {
                column.setValue(obj, Boolean.parseBoolean(value));
            } else if (fieldType.equalsIgnoreCase("long")) {
                column.setValue(obj, Long.parseLong(value));
            } else if (fieldType.equalsIgnoreCase("short")) {
                column.setValue(obj, Short.parseShort(value));
            } else if (fieldType.equals(String.class.getName())) {
                column.setValue(obj, value);
            }
        }
    }

    /**
     * 从数据库表中删除当前对象对应的记录（主键相同）
     *
     * @return 删除的记录数，主键为空时为-1
     */
    public int delete() {
        Object id = table.getIdColumn().getValue(this);
        // -1 signals that there was no id to match, which is distinct from 0 rows deleted.
        int result = -1;
        if (id != null) {
            String whereClause = table.getIdColumn().getName() + "=?";
            String[] whereArgs = new String[]{id.toString()};

            result = getHelper(table).deletet(table.getName(), whereClause, whereArgs);// 以当前表中的主键字段作为删除条件
        }
        return result;
    }

    /**
     * 返回当前实例的数据库记录id
     */
    public int getId() {
        return this._id;
    }

    /**
     * 根据cursor中的内容初始化当前实体类的字段
     */
    public void initFromCursor(Cursor cursor) {
        cursorToObj(this.table, cursor, this);
    }

    /**
     * 根据表的主键查询数据表中该行的数据，仅主键有效
     *
     * @param <T> 类型
     * @return 当前对象
     */
    @SuppressWarnings("unchecked")
    public <T extends DataSupport> T query() {
        // Only the id value is used as the condition. A matching row overwrites this instance's
        // fields, and the same instance is returned, unchanged when no row matches.
        Object idObj = table.getIdColumn().getValue(this);
        if (idObj != null) {
            String whereClause = table.getIdColumn().getName() + "=?";
            String[] whereArgs = new String[]{idObj.toString()};

            Cursor cursor = getHelper(table).query(table.getName(), null, whereClause, whereArgs, null, null, null);// 以当前表中的主键字段作为查询条件
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        cursorToObj(this.table, cursor, (T) this);
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e, "EP0103_P");
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
        return (T) this;
    }

    /**
     * 存储当前实体对象的数据到数据库
     *
     * @return 新插入的id，若为-1则说明存储时出错
     */
    public long save() {
        ContentValues cv = new ContentValues();
        // The id column is added only when it is a primary key. With DbHelper's
        // replace-on-conflict insert, saving an object whose id already exists replaces that row.
        List<Column> columnList = new ArrayList<>(columns);
        if (table.getIdColumn().isPrimaryKey()) {
            columnList.add(table.getIdColumn());
        }
        for (Column column : columnList) {
            Object obj = column.getValue(this);
            // Every value is stored as its toString text, and null stays null.
            cv.put(column.getName(), obj == null ? null : obj.toString());
        }
        return getHelper(table).insert(table.getName(), cv);
    }

    /**
     * 更新当前对象对应的数据库记录（主键相同）
     *
     * @return 更新成功的记录数
     */
    public int update() {
        Object id = table.getIdColumn().getValue(this);
        // 0 is returned both when the id is null and when no row matches.
        int result = 0;
        if (id != null) {
            String whereClause = table.getIdColumn().getName() + "=?";
            String[] whereArgs = new String[]{id.toString()};
            ContentValues cv = new ContentValues();
            // Only the non-id columns are written; the id serves solely as the match condition.
            for (Column column : columns) {
                Object obj = column.getValue(this);
                cv.put(column.getName(), obj == null ? null : obj.toString());
            }
            result = getHelper(table).update(table.getName(), cv, whereClause, whereArgs);// 以当前表中的主键字段作为更新条件
        }
        return result;
    }
}
