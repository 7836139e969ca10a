/*
 * Handles the server reply that turns an encrypted phone number into plain text. When the reply
 * has string fields "mobile" and "ticket", the mobile is stored in the shared URSPhoneNumber and
 * PhoneDecryptedTask is scheduled on the main thread through PhoneLoginManager. A parse error, a
 * missing or non-string field, or a request failure schedules PhoneDecryptFailedTask instead. Both
 * tasks receive this object, which carries the caller's callback and the number.
 */
package com.netease.urs;

import com.google.gson.JsonObject;

import androidx.annotation.NonNull;

import com.netease.urs.err.URSException;
import com.netease.urs.model.URSPhoneNumber;
import com.netease.urs.utils.LogcatUtils;

public class DecryptPhoneCallback extends TypedCallback<JsonObject> {
    final PhoneLoginManager phoneLoginManager;
    final TypedCallback callback;
    final URSPhoneNumber phoneNumber;

    DecryptPhoneCallback(PhoneLoginManager msgManager,
                         URSPhoneNumber phoneNumber,
                         TypedCallback callback) {
        this.phoneLoginManager = msgManager;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, JsonObject response) {
        String phone = null;
        try {
            phone = response.get("mobile").getAsString();
            // The ticket value is read only to check it; if it is absent or not a string, an
            // exception is thrown and the failure path runs.
            response.get("ticket").getAsString();
        } catch (Exception e) {
            LogcatUtils.e("获取明文手机号response解析异常", e);
            phoneLoginManager.runOnMainThread(new PhoneDecryptFailedTask(this));
            return;
        }
        phoneNumber.setQuickSharePhone(phone);
        phoneLoginManager.runOnMainThread(new PhoneDecryptedTask(this));
    }

    @Override
    public void onFailure(@NonNull URSException e) {
        LogcatUtils.e("获取明文手机号失败", e);
        phoneLoginManager.runOnMainThread(new PhoneDecryptFailedTask(this));
    }
}
