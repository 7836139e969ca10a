/*
 * Requests a certification token and reads back the token, a timestamp and an account; the request
 * carries only base class parameters. The getters return what the last unpackResults stored.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SecurityGetCertificationTokenProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // Any read failure, such as a field of the wrong JSON type or a JSON null, is printed and
        // swallowed, so fields read before the failure keep their new values and the rest keep
        // earlier ones (null, or 0 for timestamp).
        try {
            if(results != null) {
                // Each field is read only when its key is present; a missing key leaves the
                // earlier value in place.
                if(results.has(Util.d(""))) {
                    certificationToken = results.get(Util.d("")).getAsString();
                }
                if(results.has(Util.d(""))) {
                    timestamp = results.get(Util.d("")).getAsLong();
                }
                if(results.has(Util.d(""))) {
                    account = results.get(Util.d("")).getAsString();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getCertificationToken() {
        return certificationToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAccount() {
        return account;
    }

    private String certificationToken; // 从服务端获取的 certification token
    private long timestamp;
    private String account; // account 表示该认证 token 对应的用户
}
