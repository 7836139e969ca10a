package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The test database of NotificationAQDaoImplTest, found by Room under its generated name; it holds notification only. */
public class NotificationAQDaoImplTest_NoticeDb_Impl extends NotificationAQDaoImplTest.NoticeDb {

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        db.execSQL("create table notification (rowId integer primary key autoincrement not null, "
                                + "type integer not null default 0, time integer not null default 0, fromUid text, "
                                + "`to` text, body text, pushPayload text, lastFeedId text, contactMsg text, "
                                + "messageId text, read integer not null default 0, tag integer not null default 0, "
                                + "unreadNum integer not null default 0, msgStatus integer not null default 0, extension text)");
                    }

                    @Override
                    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "notification");
    }

    @Override
    public void clearAllTables() {
    }
}
