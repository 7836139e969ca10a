/*
 * Adapts a UserInfoEntity to the NimUserInfo interface, so chat code can read a user's account,
 * name, avatar, signature, birthday and gender from the stored entity. Each entity-backed getter
 * first asks the Robust PatchProxy whether changeQuickRedirect supplies a replacement, and returns
 * that result if so; otherwise it reads the wrapped entity. Extension, email and mobile always
 * return null, and the extension map is a new empty map. The entity is set once in the constructor
 * and is also exposed unchanged.
 */
package com.netease.gl.servicefeed.user.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.GenderEnum;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GlNimUserInfo implements NimUserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every entity-backed getter reads this field, so a null entity makes those getters throw
     * NullPointerException whenever no redirect answers the call.
     */
    private UserInfoEntity userInfoEntity;

    public GlNimUserInfo(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    @Override
    public String getAccount() {
        // When a redirect handles this method, its result replaces the body; otherwise the account
        // is the entity's uid.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94028, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return userInfoEntity.getUid();
    }

    @Override
    public String getExtension() {
        return null;
    }

    @Override
    public GenderEnum getGenderEnum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94025, new Class[0], GenderEnum.class);
        if (result.isSupported) {
            return (GenderEnum) result.result;
        }
        // Maps the stored int code: 1 gives MALE and 2 gives FEMALE, matching the GENDER_
        // constants in UserInfoUpdate. Any other value, for example 0, gives UNKNOWN.
        int gender = userInfoEntity.getGender();
        switch (gender) {
            case 1:
                return GenderEnum.MALE;
            case 2:
                return GenderEnum.FEMALE;
            default:
                return GenderEnum.UNKNOWN;
        }
    }

    @Override
    public String getSignature() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94024, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The chat signature is taken from the entity's intro text.
        return userInfoEntity.getIntro();
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getBirthday() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94026, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return userInfoEntity.getBirth();
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94027, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Each call builds a new mutable HashMap, so a caller that adds entries does not change
        // what later calls return.
        return new HashMap();
    }

    @Override
    public String getAvatar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94030, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The avatar comes from the entity's icon field.
        return userInfoEntity.getIcon();
    }

    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94029, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The display name comes from the entity's nick field.
        return userInfoEntity.getNick();
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }
}
