/*
 * A Room row in chat_read_state holds one timestamp per chat session, keyed by sessionId together
 * with sessionType.
 */
package com.netease.gl.serviceim.business.game.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.meituan.robust.ChangeQuickRedirect;

@Entity(primaryKeys = {"sessionId", "sessionType"}, tableName = "chat_read_state")
public class ChatReadStateEntity{

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public String getSessionId() {
        return this.sessionId;
    }

    public int getSessionType() {
        return this.sessionType;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    // The empty default gives this primary-key column a value for entities made with the implicit
    // no-argument constructor.
    @NonNull
    private String sessionId = "";

    private int sessionType;

    private long timeStamp;
}
