/*
 * Pages through the uids tied to one announcement in a team. packParams sends the announcement id,
 * the team id, a selector chosen by the confirmed flag, and the page number and size.
 * unpackResults reads a uid array from the response into mUids, which getUids exposes.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnnouncementFeedbackMemListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;
    private String announcementId;
    private int page;
    private int pageSize;
    private boolean confirmed;
    /**
     * Starts empty and is only ever replaced by a new list, so getUids never returns null, even
     * before a response or after a failed parse.
     */
    private List<String> mUids = new ArrayList<>();

    public AnnouncementFeedbackMemListProto(String cgid, String id, boolean confirmed, int page, int pageSize) {
        this.cgid = cgid;
        this.announcementId = id;
        this.confirmed = confirmed;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114584, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), announcementId);
        body.addProperty(Util.d(""), cgid);

        // The confirmed flag picks one of two values for the same key.
        String list = confirmed ? Util.d("") : Util.d("");
        body.addProperty(Util.d(""), list);

        body.addProperty(Util.d(""), page);
        body.addProperty(Util.d(""), pageSize);
    }

    public List<String> getUids() {
        return mUids;
    }

    @Override
    public void unpackResults(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114585, new Class[]{JsonObject.class}, Void.TYPE).isSupported || body == null) {
            return;
        }
        // Any parse failure is printed and swallowed, leaving mUids as it was. A copy is taken
        // because Arrays.asList gives a fixed-size view of the array.
        try {
            String[] uids = JsonUtil.fromJson(body.getAsJsonArray(Util.d("")), String[].class);
            List<String> data = Arrays.asList(uids);
            mUids = new ArrayList<>(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
