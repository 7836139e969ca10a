/*
 * Describes a DataSupport subclass as a table by reflection: the constructor builds a cached
 * column list from the class's own non-final, non-static fields annotated PrimaryKey or
 * ColumnField, picks the id column and removes it from that list. getCreateSql then writes the id
 * definition followed by the cached columns, and each TableColumn reads or writes its field on a
 * target object.
 */
package com.netease.epay.sdk.base.db;

import android.text.TextUtils;

import com.netease.epay.sdk.base.db.anno.ColumnField;
import com.netease.epay.sdk.base.db.anno.NotNull;
import com.netease.epay.sdk.base.db.anno.PrimaryKey;
import com.netease.epay.sdk.base.db.anno.TableName;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbTable<T extends DataSupport> implements Table {
    protected Class<T> clazz;
    protected List<Column> columns;

    /**
     * Never null after construction: it is the first PrimaryKey column found, else the direct
     * superclass's _id field, else the constructor throws.
     */
    protected Column idColumn;

    public DbTable(Class<T> clazz){
        this.clazz = clazz;
        List<Column> columns = getColumns();
        for(Column column : columns){
            if(column.isPrimaryKey()){
                idColumn = column;
                break;
            }
        }
        if(idColumn == null){
            try{
                // Only the direct superclass is searched. This column counts as a primary key only
                // if _id itself carries PrimaryKey, which decides the branch taken in
                // getCreateSql.
                final Field id = clazz.getSuperclass().getDeclaredField("_id");
                idColumn = new TableColumn(id);
            }catch (Exception e){
                ExceptionUtil.handleException(e, "EP0107");
            }
        }
        if(idColumn == null){
            throw new RuntimeException(String.format("table %s no id column", getName()));
        }
        // getColumns returns the cached list, so this removal persists and every later caller,
        // getCreateSql included, sees only the non-id columns.
        getColumns().remove(idColumn);
    }

    @Override
    public Column getIdColumn(){
        return idColumn;
    }

    @Override
    public String getCreateSql() {
        StringBuffer buffer = new StringBuffer("CREATE TABLE IF NOT EXISTS '" + getName() + "' (");
        List<Column> columns = getColumns();
        // Example: @TableName("user") with @PrimaryKey uid and @ColumnField name yields CREATE
        // TABLE IF NOT EXISTS 'user' ('uid' TEXT PRIMARY KEY NOT NULL  , 'name' TEXT );. An _id
        // fallback that is not a key is emitted as an integer autoincrement column instead.
        if(idColumn.isPrimaryKey()){
            buffer.append(idColumn.toString());
            columns.remove(idColumn);
        }else{
            buffer.append("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        for(Column column : getColumns()){
            buffer.append(" , ").append(column.toString());
        }
        buffer.append(");");
        return buffer.toString();
    }

    @Override
    public String getName() {
        TableName tableName = clazz.getAnnotation(TableName.class);
        return tableName != null && ! TextUtils.isEmpty(tableName.value()) ? tableName.value() : clazz.getSimpleName();
    }

    @Override
    public String getUpgradeSql(int oldVer, int newVer){
        return null;
    }

    @Override
    public List<Column> getColumns() {
        // Built once and returned as the same mutable list, so changes made by any caller affect
        // all later calls.
        if(columns == null){
            columns = new ArrayList<Column>();
            Field[] fields = clazz.getDeclaredFields();
            for(Field f : fields){
                if(Modifier.isFinal(f.getModifiers()) || Modifier.isStatic(f.getModifiers())){
                    continue;
                }
                if(f.getAnnotation(PrimaryKey.class) != null || f.getAnnotation(ColumnField.class) != null){
                    columns.add(new TableColumn(f));
                }
            }
        }
        return columns;
    }

    public class TableColumn implements Column {

        private String name;
        private String type;
        private boolean isPrimaryKey = false;
        private boolean isNullable = true;
        private Field field;

        public TableColumn(Field field){
            this.field = field;
            // Keeps the Java type name, such as int or java.lang.String; toString ignores it and
            // declares every column TEXT.
            type = field.getType().getName();
            if(field.getAnnotation(NotNull.class) != null){
                isNullable = false;
            }
            PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
            if(pk != null){
                isNullable = false;
                isPrimaryKey = true;
                if(!TextUtils.isEmpty(pk.value()))
                    name = pk.value();
            }
            ColumnField col = field.getAnnotation(ColumnField.class);
            // A non-empty ColumnField value wins over the PrimaryKey value, which wins over the
            // field name: @PrimaryKey("pk") with @ColumnField("c") gives c.
            if(col != null && !TextUtils.isEmpty(col.value())){
                name = col.value();
            }
            if(name == null){
                name = field.getName();
            }
        }
        @Override
        public boolean isNullable() {
            return isNullable;
        }

        @Override
        public boolean isPrimaryKey() {
            return isPrimaryKey;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public Object getValue(Object target) {
            Object val = null;
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // Reflection failures go to ExceptionUtil and yield null, which cannot be told
                // apart from a field that holds null.
                val = field.get(target);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0109");
            }
            return val;
        }

        @Override
        public void setValue(Object target, Object value) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // Errors such as a value of the wrong type are handled by ExceptionUtil and not
                // rethrown, so the caller sees none.
                field.set(target, value);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0108");
            }
        }


        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("'" + getName() + "' ");
            sb.append(isPrimaryKey() ? "TEXT PRIMARY KEY " : "TEXT ");
            sb.append(isNullable() ? "" : "NOT NULL ");
            return sb.toString();
        }
    }

}
