/*
 * Room access to the msghistory table covering inserts, deletes, lookups, paged history queries
 * and single-column updates of stored messages. Rows are addressed by session id plus session
 * type, by uuid, or by server id. The two default insert methods wrap the generated inserts in a
 * transaction. This lets markdown messages read the stored copy and carry its local extension over
 * through preserveGroupMarkdownLocalExt before the replacing write.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.serviceim.entity.MessageEntity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Dao
public interface MessageDao {
    /**
     * Ignore on conflict keeps rows already present, so migrating the same data twice leaves
     * existing messages untouched.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void migrateNimMessage(List<MessageEntity> entities);

    /**
     * Replace on conflict overwrites the stored row wholesale, which is why the default methods
     * below restore markdown local extensions before calling these inserts.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessageEntities(List<MessageEntity> entities);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessageEntity(MessageEntity entityChatSession);

    /**
     * The transaction keeps the lookup of the old row and the replacing insert together, so no
     * other write lands between them.
     */
    @WorkerThread
    @Transaction
    default void insertMessage(MessageEntity msg) {
        if (msg.getMsgType() == MsgTypeEnum.markdownExt.getValue()) {
            // The lookup key is session id, session type and uuid; a null result means a first
            // insert and is passed on as is.
            MessageEntity old = queryMessage(msg.getId(), msg.getSessionType(), msg.getUuid());
            msg.preserveGroupMarkdownLocalExt(old);
        }
        insertMessageEntity(msg);
    }

    // Markdown messages take over the local extension of an earlier copy in this batch or in the database.
    @WorkerThread
    @Transaction
    default void insertMessages(List<MessageEntity> messages) {
        // Remembers the latest markdown message per key within this batch, because the batch is
        // only written after the loop and the database cannot yet show earlier copies from it.
        Map<List<String>, MessageEntity> upsertedMessageMap = new HashMap<>();
        for (MessageEntity msg : messages) {
            if (msg.getMsgType() == MsgTypeEnum.markdownExt.getValue()) {
                // Arrays.asList gives element-wise equals and hashCode, so the list works as a
                // composite key. For example, id "a", session type 1 and uuid "u" become ["a",
                // "1", "u"], and a second message with the same three values finds the first.
                List<String> key = Arrays.asList(msg.getId(), String.valueOf(msg.getSessionType()), msg.getUuid());
                MessageEntity existedMessage = upsertedMessageMap.get(key);
                // The database is read only for the first copy of a key in the batch.
                if (existedMessage == null) {
                    existedMessage = queryMessage(msg.getId(), msg.getSessionType(), msg.getUuid());
                }
                msg.preserveGroupMarkdownLocalExt(existedMessage);
                // Storing msg after it took over the extension lets a third copy inherit through
                // the second.
                upsertedMessageMap.put(key, msg);
            }
        }
        // All messages, markdown or not, go in one replacing insert inside the same transaction.
        insertMessageEntities(messages);
    }

    @WorkerThread
    @Query("delete from msghistory where uuid=:uuid and id=:sessionId and sessiontype=:sessionType")
    void deleteMessage(@Nullable String uuid, int sessionType, @Nullable String sessionId);

    @WorkerThread
    @Query("delete from msghistory where id=:id and sessiontype=:sessionType")
    void deleteMessages(@Nullable String id, int sessionType);

    @WorkerThread
    @Query("delete from msghistory where id=:sessionId and msgtype=:msgType and sessiontype=:sessionType")
    void deleteMessageByMsgType(@Nullable String sessionId, int msgType, int sessionType);

    @WorkerThread
    @Query("select * from msghistory where uuid =:uuid")
    @Nullable
    MessageEntity queryByUUid(@Nullable String uuid);

    /**
     * The same value is compared against both server id and uuid, so either form of identifier
     * finds the message.
     */
    @WorkerThread
    @Query("select * from msghistory where serverid =:msgId or uuid =:msgId")
    @Nullable
    MessageEntity queryByUUidOrServerId(@Nullable String msgId);

    @WorkerThread
    @Query("select * from msghistory where uuid in (:uuids)")
    @NonNull
    List<MessageEntity> queryByUUid(@Nullable List<String> uuids);

    /**
     * Restricts the uuid lookup to the listed session types; a row must match both lists.
     */
    @WorkerThread
    @Query("select * from msghistory where uuid in (:uuids) and sessiontype in(:sesstionType)")
    @NonNull
    List<MessageEntity> queryGodLikeByUUid(@Nullable List<String> uuids, @Nullable List<Integer> sesstionType);

    @WorkerThread
    @Query("select * from msghistory where serverid in (:serverId) and sessiontype in(:sesstionType)")
    @NonNull
    List<MessageEntity> queryGodLikeMessagesByServerId(@Nullable List<String> serverId, @Nullable List<Integer> sesstionType);

    @WorkerThread
    @Query("select * from msghistory where direct=:direct")
    @NonNull
    List<MessageEntity> queryInboundMessages(int direct);

    @WorkerThread
    @Query("select * from msghistory where  id=:id and sessiontype=:sessionType and uuid=:uuid")
    @Nullable
    MessageEntity queryMessage(@Nullable String id, int sessionType, @Nullable String uuid);

    @WorkerThread
    @Query("select * from msghistory where  id=:id and sessiontype=:sessionType")
    @NonNull
    List<MessageEntity> queryMessage(@Nullable String id, int sessionType);

    /**
     * Scoped to one session, with the given value matched as either uuid or server id.
     */
    @WorkerThread
    @Query("select * from msghistory where  id=:id and sessiontype=:sessionType and (uuid=:uuid or serverid=:uuid)")
    @Nullable
    MessageEntity queryReplyMessage(@Nullable String id, int sessionType, @Nullable String uuid);

    /**
     * The attach column is matched with LIKE, so the caller supplies any wildcards around the vote
     * id; without them only a whole-value match is found.
     */
    @WorkerThread
    @Query("select * from msghistory where id=:sessionId and sessiontype=:sessionType and msgtype=:msgType and `attach` like :voteId")
    @NonNull
    List<MessageEntity> queryAllMessagesByTeamIdAndVoteId(@Nullable String sessionId, int sessionType, int msgType, @Nullable String voteId);

    @WorkerThread
    @Query("select * from msghistory where id=:sessionId and sessiontype=:sessionType and msgtype=:msgType and `attach` like :announcementId")
    @Nullable
    MessageEntity queryGroupAnnouncement(@Nullable String sessionId, int sessionType, int msgType, @Nullable String announcementId);

    @WorkerThread
    @Query("select * from msghistory where id=:sessionId and sessiontype in (:sessionTypes) and msgtype=:msgType and `attach` like :announcementId")
    @Nullable
    MessageEntity queryGroupAnnouncement(@Nullable String sessionId, @Nullable List<Integer> sessionTypes, int msgType, @Nullable String announcementId);

    @WorkerThread
    @Query("select * from msghistory where id=:sessionId and sessiontype=:sessionType and msgtype=:msgType order by time desc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageByMsgType(@Nullable String sessionId, int sessionType, int msgType, int limit);

    @WorkerThread
    @Query("select * from msghistory where  id=:id and sessiontype=:sessionType order by time desc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageOrderByTimeDesc(@Nullable String id, int sessionType, int limit);

    /**
     * Pages backwards, returning only rows strictly older than time and with status strictly above
     * msgStatus, newest first. With time 1000, a row at 1000 is left out, so passing the oldest
     * loaded time fetches the next older page without repeats.
     */
    @WorkerThread
    @Query("select * from msghistory where id=:id and sessiontype=:sessionType and time<:time and msgtype=:type and status>:msgStatus order by time desc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageListByType(@Nullable String id, int sessionType, int type, long time, int msgStatus, int limit);

    @WorkerThread
    @Query("select * from msghistory where id=:id and sessiontype=:sessionType and time<:time and msgtype in (:types) and status>:msgStatus order by time desc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageListByType(@Nullable String id, int sessionType, List<Integer> types, long time, int msgStatus, int limit);

    @WorkerThread
    @Query("select * from msghistory  where id=:id and sessiontype=:sessionType and time<:time and status>:msgStatus order by time desc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageListOld(@Nullable String id, int sessionType, long time, int msgStatus, int limit);

    /**
     * Mirror of queryMessageListOld that returns strictly newer rows in ascending order, so the
     * first result is the one right after time.
     */
    @WorkerThread
    @Query("select * from msghistory where id=:id and sessiontype=:sessionType and time>:time  and status>:msgStatus order by time asc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageListNew(@Nullable String id, int sessionType, long time, int msgStatus, int limit);

    @WorkerThread
    @Query("select count(*) from msghistory where  id=:id and sessiontype=:sessionType and direct=:direction")
    int queryMessageCount(@Nullable String id, int sessionType, int direction);

    @WorkerThread
    @Query("select count(*) from msghistory where time>:time and id=:id and sessiontype=:sessionType and status>:msgStatus")
    int queryMessageCountByTime(@Nullable String id, int sessionType, long time, int msgStatus);

    @WorkerThread
    @Query("select * from msghistory where  id=:id and sessiontype=:sessionType and squareId=:squareId and status<>3 order by time desc limit :limit")
    @NonNull
    List<MessageEntity> queryMessageBySquareUnRead(@Nullable String id, int sessionType, @Nullable String squareId, int limit);

    /**
     * The return type is a boxed Long because MAX over an empty table yields null.
     */
    @WorkerThread
    @Query("select max(messageid) from msghistory")
    @Nullable
    Long maxMessageId();

    /**
     * These single-column updates are keyed by uuid alone, without session id or type.
     */
    @WorkerThread
    @Query("update msghistory set attach=:attach where uuid=:uuid")
    void updateAttach(@Nullable String uuid, @Nullable String attach);

    @WorkerThread
    @Query("update msghistory set content=:text where uuid=:uuid")
    void updateContent(@Nullable String uuid, @Nullable String text);

    @WorkerThread
    @Query("update msghistory set remoteext=:text where uuid=:uuid")
    void updateRemoteExtension(@Nullable String uuid, @Nullable String text);

    @WorkerThread
    @Query("update msghistory set localext=:text where uuid=:uuid")
    void updateLocalExtension(@Nullable String uuid, @Nullable String text);

    @WorkerThread
    @Query("update msghistory set serverid=:serverId where uuid=:uuid")
    void updateServerId(@Nullable String uuid, @Nullable String serverId);

    @WorkerThread
    @Query("update msghistory set status=:status where uuid=:uuid and id=:sessionId and sessiontype=:sessionType")
    void revokeMessage(@Nullable String uuid, int sessionType, @Nullable String sessionId, int status);

    @WorkerThread
    @Query("update msghistory set nivStatus=:nivStatus where uuid=:uuid")
    void updateNivStatus(@Nullable String uuid, @Nullable String nivStatus);

    /**
     * Changes status and time together, which also moves the message in every time-ordered query
     * above.
     */
    @WorkerThread
    @Query("update msghistory set status=:status, time=:time where uuid=:uuid")
    void updateStatusAndTime(@Nullable String uuid, int status, long time);
    /**
     * Writes status2, a column separate from the status used by revokeMessage and the paging
     * filters.
     */
    @WorkerThread
    @Query("update msghistory set status2=:status where uuid=:uuid")
    void updateAttachStatus(@Nullable String uuid, int status);
}
