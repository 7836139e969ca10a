/*
 * Sends an already encrypted password to an API for storage, optionally together with the previous
 * one. The one-argument constructor leaves oldPasswordCiphertext null. packParams then sends the
 * old value only when it is non-empty, while the new value is always sent. The response is handled
 * only by the parent.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * @Description: 保存密码密文协议
 */
public class SavePasswordCiphertextProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private String passwordCiphertext;
    @Nullable
    private String oldPasswordCiphertext;

    public SavePasswordCiphertextProto(@NonNull String passwordCiphertext) {
        this.passwordCiphertext = passwordCiphertext;
    }

    public SavePasswordCiphertextProto(@NonNull String passwordCiphertext, @NonNull String oldPasswordCiphertext) {
        this.passwordCiphertext = passwordCiphertext;
        this.oldPasswordCiphertext = oldPasswordCiphertext;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88926, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // TextUtils.isEmpty treats both null and an empty string as absent. The old key is
        // therefore omitted for the one-argument constructor and for an empty old value.
        if(!TextUtils.isEmpty(oldPasswordCiphertext)){
            params.addProperty(Util.d(""), oldPasswordCiphertext);
        }
        // passwordCiphertext is sent without a check, since the NonNull annotation is not enforced
        // at runtime.
        params.addProperty(Util.d(""), passwordCiphertext);
    }
}
