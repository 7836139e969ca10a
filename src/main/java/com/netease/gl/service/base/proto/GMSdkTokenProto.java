/*
 * Requests a GM SDK token. packParams adds the app key, gmNim, role id and server to the parent's
 * parameters. unpackResults pulls the token string out of the response object so that getToken can
 * return it. getToken returns null until a response has been unpacked.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GMSdkTokenProto extends GLApiProto {
    private String appKey;
    private String gmNim;
    private String roleId;
    private String server;

    private static final String KEY_GMSDKTOKEN = "gmSdkToken";
    private String respToken;

    public GMSdkTokenProto(String appKey, String gmNim, String roleId, String server) {
        this.appKey = appKey;
        this.gmNim = gmNim;
        this.roleId = roleId;
        this.server = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getToken(){
        return respToken;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""),this.appKey);
        jsonObject.addProperty(Util.d(""),this.gmNim);
        jsonObject.addProperty(Util.d(""),this.roleId);
        jsonObject.addProperty(Util.d(""),this.server);
    }

    @Override
    public void unpackResults(com.google.gson.JsonObject response) {
        String tokenKey = Util.d("");
        super.unpackResults(response);
        try {
            // A missing key gives an empty token rather than null. A value that cannot be read as
            // a string is printed and leaves respToken unchanged.
            if(response.has(tokenKey))
                this.respToken = response.get(tokenKey).getAsString();
            else
                this.respToken = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
