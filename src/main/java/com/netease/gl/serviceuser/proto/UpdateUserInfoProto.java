/*
 * Sends a profile update built from a UserInfoUpdate and records the update time that the server
 * returns. packParams writes only the fields that hold a value, so a partial update sends just
 * those fields. unpackResults reads a long timestamp, and getUpdate hands back the submitted
 * object so callers can use it together with that time.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.xcrash.Util;

public class UpdateUserInfoProto extends GLApiProto {

    //昵称审核中
    public static final int CODE_NICK_IN_REVIEW = 5020;

    private final UserInfoUpdate update;

    private long updateTime;

    public UpdateUserInfoProto(UserInfoUpdate update) {
        this.update = update;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // With a null update, only the base class's parameters are sent.
        if (this.update == null) {
            return;
        }
        // Each text field is sent only when it is non-null and non-empty. As a result, this
        // request cannot set a field to an empty string.
        if (!TextUtils.isEmpty(this.update.icon)) {
            params.addProperty(Util.d(""), this.update.icon);
        }
        if (!TextUtils.isEmpty(this.update.nick)) {
            params.addProperty(Util.d(""), this.update.nick);
        }
        if (!TextUtils.isEmpty(this.update.intro)) {
            params.addProperty(Util.d(""), this.update.intro);
        }
        if (!TextUtils.isEmpty(this.update.birth)) {
            params.addProperty(Util.d(""), this.update.birth);
        }
        if (!TextUtils.isEmpty(this.update.location)) {
            params.addProperty(Util.d(""), this.update.location);
        }
        // A gender of 0 is treated as unset and is not sent.
        if (this.update.gender != 0) {
            params.addProperty(Util.d(""), this.update.gender);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // Any failure to read the value resets updateTime to 0, so callers see 0 when no
            // usable time was returned. This includes a missing key: get returns null, and calling
            // getAsLong on it throws.
            updateTime = result.get(Util.d("")).getAsLong();
        } catch (Throwable e) {
            e.printStackTrace();
            updateTime = 0;
        }
    }

    public final UserInfoUpdate getUpdate() {
        return update;
    }

    public final long getUpdateTime() {
        return updateTime;
    }
}
