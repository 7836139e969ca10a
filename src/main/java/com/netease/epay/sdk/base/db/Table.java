package com.netease.epay.sdk.base.db;

import java.util.List;

/**
 * A table's name, columns and statements.
 */
public interface Table {
    Column getIdColumn();

    String getCreateSql();

    String getName();

    String getUpgradeSql(int oldVer, int newVer);

    List<Column> getColumns();
}
