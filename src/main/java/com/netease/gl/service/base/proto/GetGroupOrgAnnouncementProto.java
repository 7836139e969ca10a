/*
 * Fetches an organization announcement. The app key, org id and server are held in fields. The
 * response arrives as a JSON primitive and is read as a string into the value that getAnnouncement
 * returns.
 */
package com.netease.gl.service.base.proto;

import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetGroupOrgAnnouncementProto extends GLApiProto {
    private String mAnnouncement;
    private String appKey;
    private String orgId;
    private String server;

    public GetGroupOrgAnnouncementProto(String appKey, String orgId, String server) {
        this.appKey = appKey;
        this.orgId = orgId;
        this.server = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getAnnouncement() {
        return mAnnouncement;
    }

    @Override
    public void unpackResults(com.google.gson.JsonPrimitive response) {
        super.unpackResults(response);
        // A null primitive leaves the announcement unchanged, which is null on a fresh instance.
        if (response != null) {
            mAnnouncement = response.getAsString();
        }
    }
}
