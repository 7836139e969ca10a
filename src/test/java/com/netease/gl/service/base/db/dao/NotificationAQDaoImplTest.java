package com.netease.gl.service.base.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The interaction notification pages of NotificationAQDao_Impl (NotificationRepo's queryAllInteraction,
 * queryComment and queryLike, paged by rowId, and their unread counts), over a notification table that
 * the test creates itself: UserDatabase's own table SQL is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAQDaoImplTest {

    /** A database holding only notification, for the DAO under test. */
    public abstract static class NoticeDb extends RoomDatabase {
    }

    private NoticeDb db;
    private NotificationAQDao dao;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NoticeDb.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        dao = new NotificationAQDao_Impl(db);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        insert(sql, 1, 2, "a", 0);   // comment
        insert(sql, 2, 6, "b", 1);   // like, read
        insert(sql, 3, 10, "sys", 0); // system message
        insert(sql, 4, 4, "c", 0);   // feed @
        insert(sql, 5, 37, "d", 0);  // danmaku like
        insert(sql, 6, 38, "e", 0);  // danmaku reply
        insert(sql, 7, 8, "f", 0);   // new fan
        insert(sql, 8, 13, "g", 0);  // related user
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static void insert(SupportSQLiteDatabase sql, long rowId, int type, String from, int read) {
        sql.execSQL("insert into notification (rowId, type, time, fromUid, `to`, body, read) values (?, ?, ?, ?, 'me', ?, ?)",
                new Object[]{rowId, type, rowId * 1000, from, "{\"n\":" + rowId + "}", read});
    }

    private static <T> T value(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        shadowOf(Looper.getMainLooper()).idle();
        return values.get(values.size() - 1);
    }

    private static String rows(List<GLNotificationEntity> list) {
        StringBuilder out = new StringBuilder();
        for (GLNotificationEntity e : list) {
            out.append(e.getRowId()).append(':').append(e.getType()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void interactionPagesHoldTheirGroupsNewestFirstAndPageByRowId() {
        List<GLNotificationEntity> all = value(dao.queryAllInteraction(Long.MAX_VALUE, 3));
        assertEquals("6:38 5:37 4:4", rows(all));
        GLNotificationEntity first = all.get(0);
        assertEquals("e", first.getFromUid());
        assertEquals("me", first.getTo());
        assertEquals("{\"n\":6}", first.getBody());
        assertEquals(6000, first.getTime());
        assertTrue(first.isUnread());

        // the next page starts below the last rowId shown
        assertEquals("2:6 1:2", rows(value(dao.queryAllInteraction(4, 3))));

        assertEquals("6:38 1:2", rows(value(dao.queryComment(Long.MAX_VALUE, 20))));
        assertEquals("5:37 2:6", rows(value(dao.queryLike(Long.MAX_VALUE, 20))));
        assertEquals("4:4", rows(value(dao.queryForMe(Long.MAX_VALUE, 20))));
        assertFalse(value(dao.queryLike(Long.MAX_VALUE, 20)).get(1).isUnread());
        assertEquals(6, dao.queryLatestInteraction().getRowId());
    }

    @Test
    public void unreadCountsAndLookupsBindTheirValues() {
        assertEquals(Integer.valueOf(2), dao.queryCommentUnreadCountSync());
        assertEquals(Integer.valueOf(1), dao.queryLikeUnreadCountSync());
        assertEquals(Integer.valueOf(1), dao.queryForMeUnreadCountSync());
        assertEquals(Integer.valueOf(1), value(dao.queryLikeUnreadCount()));
        assertEquals(Integer.valueOf(2), value(dao.queryLikeCount()));
        // comment and for-me groups plus new fans and related users: 1, 4, 6, 7, 8
        assertEquals(Integer.valueOf(5), value(dao.queryOtherUnreadCount()));

        assertEquals("g", dao.queryRecommendRelatedUser("g").getFromUid());
        assertNull(dao.queryRecommendRelatedUser("a"));
        assertEquals("4:4", rows(dao.queryNotificationByType(4, 3999)));
        assertEquals(0, dao.queryNotificationByType(4, 4000).size());
        assertEquals("3:10", rows(dao.querySystemMsgOld(Long.MAX_VALUE, 5)));
        assertNull(dao.queryEarliestScoreRankingNotificationTime());
    }
}
