/*
 * A plain NimUserInfo implementation that holds an account, a display name, an avatar, frame and
 * medal strings, and some extra data that only this class exposes. The constructor sets the five
 * core fields. Account, name, avatar and frame have no setters, so they stay fixed for the life of
 * the object; medal, identityType, the two lists and updateTime can change later. The interface's
 * birthday, email, mobile, gender, signature, extension and extension-map getters all return null,
 * so code using the interface must handle null for those.
 */
package com.netease.gl.serviceim.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.constant.GenderEnum;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;

import java.util.List;
import java.util.Map;

public class GodLikeNimUserInfo implements NimUserInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String account;
    private String avatar;
    private String frame;
    private String medal;
    private String name;

    /**
     * Not set by the constructor, so it stays null until setIdentityType is called.
     */
    private String identityType;
    /**
     * The setters store the caller's list reference as it is, so later changes to that list show
     * through the getters.
     */
    private List<String> squareMedals;
    private List<String> cooperatePartnerSquares;
    /**
     * Stays 0 until setUpdateTime is called.
     */
    private long updateTime;

    /**
     * No argument is checked, so any of the five fields may hold null.
     */
    public GodLikeNimUserInfo(String account, String name, String avatar, String frame, String medal) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.frame = frame;
        this.medal = medal;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getAccount() {
        return this.account;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getAvatar() {
        return this.avatar;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getBirthday() {
        return null;
    }

    public List<String> getCooperatePartnerSquares() {
        return this.cooperatePartnerSquares;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getEmail() {
        return null;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public Map<String, Object> getExtensionMap() {
        return null;
    }

    public String getFrame() {
        return this.frame;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public GenderEnum getGenderEnum() {
        return null;
    }

    public String getIdentityType() {
        return this.identityType;
    }

    public String getMedal() {
        return this.medal;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getMobile() {
        return null;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getName() {
        return this.name;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getSignature() {
        return null;
    }

    public List<String> getSquareMedals() {
        return this.squareMedals;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setCooperatePartnerSquares(List<String> cooperatePartnerSquares) {
        this.cooperatePartnerSquares = cooperatePartnerSquares;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setSquareMedals(List<String> squareMedals) {
        this.squareMedals = squareMedals;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
    public String getExtension() {
        return null;
    }
}
