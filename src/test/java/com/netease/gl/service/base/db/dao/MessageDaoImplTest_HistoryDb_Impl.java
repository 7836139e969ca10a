package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The test database of MessageDaoImplTest, found by Room under its generated name; it holds msghistory only. */
public class MessageDaoImplTest_HistoryDb_Impl extends MessageDaoImplTest.HistoryDb {

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        db.execSQL("create table msghistory (messageid integer primary key autoincrement not null, "
                                + "uuid text, serverid text, id text, fromid text, sessiontype integer not null default 0, "
                                + "time integer not null default 0, status integer not null default 0, "
                                + "direct integer not null default 0, msgtype integer not null default 0, content text, "
                                + "status2 integer not null default 0, attach text, remoteext text, localext text, push text, "
                                + "payload text, config text, pushoption text, fromclient integer not null default 0, "
                                + "antispamoption text, chatBubble text, chatBubbleV2 text, ext text, replyoption text, "
                                + "notifyBizType text, squareId text, innerAlert text, env text, sourceType text, "
                                + "nivStatus text, contentType text, reactions text, dynamic text)");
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
        return new InvalidationTracker(this, "msghistory");
    }

    @Override
    public void clearAllTables() {
    }
}
