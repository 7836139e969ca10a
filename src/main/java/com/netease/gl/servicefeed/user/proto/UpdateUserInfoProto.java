/*
 * Sends a partial profile update built from a UserInfoUpdate and reads back an update time.
 * packParams includes only fields that carry a value: strings that are non-empty, and a gender
 * other than 0. unpackResults stores the reply's update time and falls back to 0 on any failure.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.user.bean.UserInfoUpdate;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateUserInfoProto extends GLApiProto {
    public static final int CODE_NICK_IN_REVIEW = 5020;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, in which case packParams adds nothing beyond the parent's parameters.
     */
    private final UserInfoUpdate update;
    private long updateTime;


    public UpdateUserInfoProto(UserInfoUpdate update) {
        this.update = update;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final UserInfoUpdate getUpdate() {
        return update;
    }

    /**
     * 0 before unpacking and after a failed read, so callers cannot tell those cases apart from a
     * reply that really held 0.
     */
    public final long getUpdateTime() {
        return updateTime;
    }

    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94708,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        if (update != null) {
            // Each string is checked with TextUtils.isEmpty, so null and "" are both omitted. An
            // update with only nick set sends just that one entry.
            if (!TextUtils.isEmpty(update.icon)) {
                param.addProperty(Util.d(""), update.icon);
            }
            if (!TextUtils.isEmpty(update.nick)) {
                param.addProperty(Util.d(""), update.nick);
            }
            if (!TextUtils.isEmpty(update.intro)) {
                param.addProperty(Util.d(""), update.intro);
            }
            if (!TextUtils.isEmpty(update.birth)) {
                param.addProperty(Util.d(""), update.birth);
            }
            if (!TextUtils.isEmpty(update.location)) {
                param.addProperty(Util.d(""), update.location);
            }
            // 0 is treated as no gender given and is not sent.
            if (update.gender != 0) {
                param.addProperty(Util.d(""), update.gender);
            }
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94709,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        try {
            final String KEY_UPDATE_TIME = Util.d("");
            // Catching Throwable covers a missing key, where get returns null and getAsLong
            // throws, as well as a value that is not numeric.
            updateTime = result.get(KEY_UPDATE_TIME).getAsLong();
        } catch (Throwable e) {
            e.printStackTrace();
            // Reset to 0 explicitly so that a value from an earlier reply does not survive a
            // failed read.
            updateTime = 0L;
        }
    }


}
