/*
 * Serializable user summary for a share card, holding id, avatar and nickname. Neither constructor
 * sets uid, so it stays null until setUid is called.
 */
package com.netease.gl.servicecbg.model;

import java.io.Serializable;

public class CbgShareUserEntity implements Serializable {

    /**
     * 用户id
     */
    public String uid;

    /**
     * 用户头像
     */
    public String icon;

    /**
     * 用户昵称
     */
    public String nick;

    public CbgShareUserEntity(String icon) {
        this.icon = icon;
    }

    /**
     * Sets avatar and nickname; the one-argument constructor leaves nick null.
     */
    public CbgShareUserEntity(String icon, String nick) {
        this.icon = icon;
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
