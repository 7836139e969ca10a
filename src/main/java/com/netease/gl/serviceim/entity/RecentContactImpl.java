/*
 * Adapts a stored SessionEntity to the RecentContact interface, mostly by forwarding each getter
 * and setter to the entity. The attachment and the extension map are parsed lazily on first access
 * and then cached. setSessionEntity clears both caches so that they are rebuilt from the new
 * entity. setExtension writes the map back to the entity as JSON and refreshes the cache at the
 * same time.
 */
package com.netease.gl.serviceim.entity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.utils.MessageAttachmentParser;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

import java.util.Map;

public class RecentContactImpl implements RecentContact, Cloneable {

    /**
     * Cached result of parsing the entity's attach field. Null means it has not been parsed yet or
     * that there was nothing to parse.
     */
    private MsgAttachment mMsgAttachment;
    protected Map<String, Object> extension;
    protected SessionEntity mSessionEntity;

    public RecentContactImpl(RecentContact recentContact) {
        mSessionEntity = SessionEntity.parse(recentContact);
    }
    public RecentContactImpl(SessionEntity sessionEntity) {
        mSessionEntity = sessionEntity;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same SessionEntity and cached
     * objects, and setters called on either one change the shared entity. Because this class
     * implements Cloneable, the catch branch cannot run. If it did, the error would be logged and
     * null returned.
     */
    public RecentContactImpl clone() {
        RecentContactImpl clone = null;
        try {
            clone = (RecentContactImpl) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e(RecentContactImpl.class.getSimpleName(), Util.d(""), e);
        }
        return clone;
    }


    @Override
    public MsgAttachment getAttachment() {
        // Game sessions parse the raw attach with GameAttachment regardless of message type. Other
        // sessions use the generic parser, keyed by message type, and only when attach is
        // non-null. A null result is parsed again on the next call.
        if (mMsgAttachment == null) {
            if (GlGameChatHelper.isGameSession(mSessionEntity.getSessionType())) {
                mMsgAttachment = GameAttachment.parse(mSessionEntity.getAttach());
            } else {
                mMsgAttachment = mSessionEntity.getAttach() != null
                        ? MessageAttachmentParser.INSTANCE.parseAttachment(mSessionEntity.getMsgType(), mSessionEntity.getAttach())
                        : null;
            }
        }
        return mMsgAttachment;
    }

    @Override
    public String getContactId() {
        return mSessionEntity.getUid();
    }

    @Override
    public String getContent() {
        return mSessionEntity.getContent();
    }

    @Override
    public Map<String, Object> getExtension() {
        // The stored JSON is parsed once. Later direct edits to the entity's extension string are
        // not seen until setExtension or setSessionEntity replaces this cache.
        if (extension == null) {
            extension = ModelConvertHelper.json2Map(mSessionEntity.getExtension());
        }
        return extension;
    }

    @Override
    public String getFromAccount() {
        return mSessionEntity.getFromUid();
    }

    @Override
    public String getFromNick() {
        return mSessionEntity.getFromUid();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return MsgStatusEnum.statusOfValue(mSessionEntity.getMsgStatus());
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.typeOfValue(mSessionEntity.getMsgType());
    }

    @Override
    public String getRecentMessageId() {
        return mSessionEntity.getMessageId();
    }

    public SessionEntity getSessionEntity() {
        return mSessionEntity;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.typeOfValue(mSessionEntity.getSessionType());
    }

    @Override
    public String getSourceType() {
        return mSessionEntity.getSourceType();
    }

    @Override
    public long getTag() {
        return mSessionEntity.getTag();
    }

    @Override
    public long getTime() {
        return mSessionEntity.getTime();
    }

    @Override
    public int getUnreadCount() {
        return mSessionEntity.getUnreadNum();
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        // The entity is updated first and then the cache, so the persisted JSON and the map
        // returned by getExtension stay in step.
        mSessionEntity.setExtension(ModelConvertHelper.map2Json(extension));
        this.extension = extension;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum mse) {
        // Stores the enum's int value; getMsgStatus maps it back through statusOfValue.
        mSessionEntity.setMsgStatus(mse.getValue());
    }

    /**
     * Both caches were derived from the previous entity, so they are dropped and rebuilt lazily
     * from the new one.
     */
    public void setSessionEntity(@NonNull SessionEntity sessionEntity) {
        mSessionEntity = sessionEntity;
        mMsgAttachment = null;
        extension = null;
    }

    @Override
    public void setTag(long tag) {
        // The time the tag changed is recorded together with the tag itself.
        mSessionEntity.setTag(tag);
        mSessionEntity.setTagTime(System.currentTimeMillis());
    }

    public void setTime(long time) {
        mSessionEntity.setTime(time);
    }

    public void setUnreadCount(int count) {
        mSessionEntity.setUnreadNum(count);
    }
}
