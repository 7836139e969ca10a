package com.netease.epay.sdk.base.db;

import java.util.List;

/**
 * A database file: its name, its version and the tables it holds.
 */
public interface Database {
    String getName();

    int getVersion();

    List<Table> getTables();
}
