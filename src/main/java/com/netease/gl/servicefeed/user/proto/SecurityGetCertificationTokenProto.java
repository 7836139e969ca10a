/*
 * Reads a certification token, a timestamp and an account out of a reply object. api() gives the
 * endpoint through Util.d, unpackResults copies the three values into fields, and the getters hand
 * them back. Before any reply is unpacked the getters return null, 0 and null.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SecurityGetCertificationTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String certificationToken;
    private long timestamp;
    private String account;

    @Override
    public String api() {
        return Util.d("");
    }

    public String getAccount() {
        return account;
    }

    public String getCertificationToken() {
        return certificationToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void unpackResults(JsonObject results) {
        final String ACCOUNT = Util.d("");
        final String TIMESTAMP = Util.d("");
        final String SIGNATURE = Util.d("");

        // When a Robust patch registered in changeQuickRedirect supports this method, PatchProxy
        // has already run it and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94689,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        super.unpackResults(results);

        // Values are read in the order signature, timestamp, account. A value of the wrong JSON
        // type throws, and the reads after it are skipped: a bad timestamp leaves account
        // unchanged, while certificationToken keeps its new value. Absent keys and a null reply
        // change nothing.
        try {
            if (results != null) {
                if (results.has(SIGNATURE)) {
                    certificationToken = results.get(SIGNATURE).getAsString();
                }
                if (results.has(TIMESTAMP)) {
                    timestamp = results.get(TIMESTAMP).getAsLong();
                }
                if (results.has(ACCOUNT)) {
                    account = results.get(ACCOUNT).getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
