package com.netease.epay.sdk.base.db;

/**
 * One column of a table: its name, its Java type, and access to the field of an entity.
 */
public interface Column {
    boolean isNullable();

    boolean isPrimaryKey();

    String getName();

    String getType();

    Object getValue(Object target);

    void setValue(Object target, Object value);
}
