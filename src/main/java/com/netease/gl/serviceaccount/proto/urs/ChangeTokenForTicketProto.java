/*
 * A GL API request that sends an app id, product and token, then reads back a ticket. packParams
 * appends the three stored values after the base parameters. unpackResults sets the ticket only
 * when the response has its key, so getTicket returns null before such a response is unpacked.
 */
package com.netease.gl.serviceaccount.proto.urs;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ChangeTokenForTicketProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppId;
    private String mProduct;
    private String mToken;
    /**
     * The constructor never sets this field, and only unpackResults writes it.
     */
    private String mTicket;

    public ChangeTokenForTicketProto(String appId, String product, String token) {
        this.mAppId = appId;
        this.mProduct = product;
        this.mToken = token;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getTicket() {
        return mTicket;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 97309,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // Base parameters come first. The three values follow in the order app id, product, token.
        super.packParams(object);
        object.addProperty(Util.d(""), mAppId);
        object.addProperty(Util.d(""), mProduct);
        object.addProperty(Util.d(""), mToken);
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 97310,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(object);
        if (object == null)
            return;
        String key = Util.d("");
        // A missing key keeps the ticket unchanged. getAsString throws if the value is JSON null
        // or a JSON object.
        if (object.has(key)) {
            mTicket = object.get(key).getAsString();
        }
    }

}
