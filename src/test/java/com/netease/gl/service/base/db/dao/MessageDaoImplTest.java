package com.netease.gl.service.base.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.netease.gl.serviceim.entity.MessageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The chat history reads of MessageDao_Impl (ChatExtRepo.queryMessageListExBlock's older/newer pages,
 * the lookup by uuids), over a msghistory table that the test creates itself: the database's own
 * table SQL is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoImplTest {

    /** A database holding only msghistory, for the DAO under test. */
    public abstract static class HistoryDb extends RoomDatabase {
    }

    private HistoryDb db;
    private MessageDao dao;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HistoryDb.class)
                .allowMainThreadQueries().build();
        dao = new MessageDao_Impl(db);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        insert(sql, 1, "u1", "s1", 1, 100, 1, "hello", null);
        insert(sql, 2, "u2", "s1", 1, 200, 1, "second", "{\"envCode\":3,\"remindType\":1}");
        insert(sql, 3, "u3", "s1", 1, 300, 1, "third", null);
        insert(sql, 4, "u4", "s2", 1, 250, 1, "other session", null);
        insert(sql, 5, "u5", "s1", 2, 260, 1, "team session", null);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static void insert(SupportSQLiteDatabase sql, long messageId, String uuid, String id, int sessionType,
                               long time, int status, String content, String env) {
        sql.execSQL("insert into msghistory (messageid, uuid, id, sessiontype, time, status, direct, msgtype, "
                        + "content, fromid, env) values (?, ?, ?, ?, ?, ?, 1, 0, ?, 'from', ?)",
                new Object[]{messageId, uuid, id, sessionType, time, status, content, env});
    }

    @Test
    public void historyPagesReadTheSessionsMessagesAroundTheAnchorTime() {
        List<MessageEntity> older = dao.queryMessageListOld("s1", 1, 300, -1, 10);
        assertEquals(2, older.size());
        assertEquals("u2", older.get(0).getUuid());
        assertEquals("u1", older.get(1).getUuid());
        assertEquals("second", older.get(0).getContent());
        assertEquals(200, older.get(0).getTime());
        assertEquals(2, older.get(0).getMessageId());
        assertEquals("from", older.get(0).getFromId());
        assertEquals(3, older.get(0).getEnv().getEnvCode());
        assertNull(older.get(1).getEnv());

        List<MessageEntity> newer = dao.queryMessageListNew("s1", 1, 100, -1, 1);
        assertEquals(1, newer.size());
        assertEquals("u2", newer.get(0).getUuid());

        assertEquals(3, dao.queryMessageCountByTime("s1", 1, 0, -1));
        assertEquals(Long.valueOf(5), dao.maxMessageId());
    }

    @Test
    public void lookupsByUuidBindEveryListedValue() {
        List<MessageEntity> found = dao.queryGodLikeByUUid(Arrays.asList("u1", "u4", "u5"), Arrays.asList(1, 3));
        assertEquals(2, found.size());
        assertEquals("u1", dao.queryMessage("s1", 1, "u1").getUuid());
        assertNull(dao.queryByUUid("missing"));
        assertEquals("u3", dao.queryByUUidOrServerId("u3").getUuid());
    }
}
