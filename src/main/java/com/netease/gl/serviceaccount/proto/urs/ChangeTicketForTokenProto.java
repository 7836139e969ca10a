/*
 * A GL API request that sends an app id, package name, product, ticket and two unique-id values,
 * then reads back an ssn and a token. The constructor only stores the inputs. packParams writes
 * them into the request JSON after the base class's own parameters, and unpackResults fills the
 * values returned by getSsn and getToken. Both results stay null until a response containing their
 * keys has been unpacked.
 */
package com.netease.gl.serviceaccount.proto.urs;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ChangeTicketForTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mSsn;
    private String mToken;

    private String mAppId;
    private String mPkgName;
    private String mProduct;
    private String mTicket;
    private String mUniqueID;
    private String mUniqueIDCf;

    public ChangeTicketForTokenProto(String appId, String pkgName, String product, String ticket, String uniqueID, String uniqueIDCf) {
        this.mAppId = appId;
        this.mPkgName = pkgName;
        this.mProduct = product;
        this.mTicket = ticket;
        this.mUniqueID = uniqueID;
        this.mUniqueIDCf = uniqueIDCf;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getSsn() {
        return mSsn;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 97307,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // Base parameters are written first. A later addProperty with the same key would replace
        // them.
        super.packParams(object);
        object.addProperty(Util.d(""), mAppId);
        object.addProperty(Util.d(""), mPkgName);
        object.addProperty(Util.d(""), mProduct);
        object.addProperty(Util.d(""), mTicket);
        object.addProperty(Util.d(""), mUniqueID);
        object.addProperty(Util.d(""), mUniqueIDCf);
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 97308,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(object);
        // The base class has already received the response, even when it is null. A null response
        // leaves both results unset.
        if (object == null)
            return;
        String key = Util.d("");
        // Each key is optional, and a missing key keeps the previous value. getAsString throws if
        // the value is JSON null or a JSON object.
        if (object.has(key)) {
            mSsn = object.get(key).getAsString();
        }
        String key2 = Util.d("");
        if (object.has(key2)) {
            mToken = object.get(key2).getAsString();
        }
    }

}
