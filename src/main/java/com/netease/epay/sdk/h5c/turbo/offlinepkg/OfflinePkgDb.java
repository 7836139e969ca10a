package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.content.Context;

import com.netease.epay.sdk.base.db.Database;
import com.netease.epay.sdk.base.db.DbHelper;
import com.netease.epay.sdk.base.db.DbTable;
import com.netease.epay.sdk.base.db.Table;

import java.util.Collections;
import java.util.List;

/**
 * The offline-package database: one table, OfflinePkgInfo. init registers it with DbHelper, which
 * skips it when the table is registered already.
 */
public class OfflinePkgDb implements Database {

    private static final String DB_NAME = "epaysdk_offline_pkg.db";
    private static final int DB_VERSION = 1;

    public static void init(Context context) {
        DbHelper.init(context, Collections.<Database>singletonList(new OfflinePkgDb()));
    }

    @Override
    public String getName() {
        return DB_NAME;
    }

    @Override
    public int getVersion() {
        return DB_VERSION;
    }

    @Override
    public List<Table> getTables() {
        return Collections.<Table>singletonList(new DbTable<>(OfflinePkgInfo.class));
    }
}
