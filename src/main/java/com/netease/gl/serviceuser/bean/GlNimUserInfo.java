/*
 * Adapts a stored user entity to the chat library's NimUserInfo interface by reading the entity's
 * fields on each call rather than copying them. Email, mobile and extension are always null, and
 * the extension map is a new empty map on every call. The entity must be non-null, because the
 * delegating getters dereference it.
 */
package com.netease.gl.serviceuser.bean;

import com.netease.gl.coreim.chat.common.constant.GenderEnum;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GlNimUserInfo implements NimUserInfo {

    private UserInfoEntity userInfoEntity;

    public GlNimUserInfo(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    @Override
    public String getAccount() {
        return userInfoEntity.getUid();
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getName() {
        return userInfoEntity.getNick();
    }

    @Override
    public String getAvatar() {
        return userInfoEntity.getIcon();
    }

    @Override
    public String getSignature() {
        return userInfoEntity.getIntro();
    }

    @Override
    public GenderEnum getGenderEnum() {
        // Maps stored gender codes: 1 gives MALE, 2 gives FEMALE, and any other value, such as 0,
        // gives UNKNOWN.
        switch (userInfoEntity.getGender()) {
            case 1:
                return GenderEnum.MALE;
            case 2:
                return GenderEnum.FEMALE;
            default:
                return GenderEnum.UNKNOWN;
        }
    }

    @Override
    public String getBirthday() {
        return userInfoEntity.getBirth();
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return new HashMap<>();
    }

    @Override
    public String getExtension() {
        return null;
    }

    /**
     * Exposes the wrapped entity itself, so callers can reach fields the interface does not cover.
     */
    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }
}
