/*
 * Holds one discussion post in a team chat and turns it into JSON. isSame decides whether two
 * posts are duplicates, and isLz tells a top-level post from a reply by its reply fields. The two
 * JSON methods build a Gson object from the post's ids and content, and the detail form also
 * carries the reply and sender fields.
 */
package com.netease.gl.serviceim.business.team.model.discuss;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class DiscussEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String discussId;
    public String teamId;
    public String uid;
    public String clientMsgId;
    public String content;
    public String contentType;
    public String replyUid;
    public String replyClientMsgId;
    public long createTime;

    // Same when the client message ids match, or the same sender posted the same content within 500 ms.
    public static boolean isSame(DiscussEntity d1, DiscussEntity d2) {
        // If a patch set on changeQuickRedirect handles this call, its result is returned in place
        // of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{d1, d2}, null, changeQuickRedirect, true, 113942, new Class[]{DiscussEntity.class, DiscussEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (d1 == null || d2 == null) {
            return false;
        } else {
            // Matching non-null client ids end the check early. A null id on either side, or two
            // different ids, falls through to the content test rather than returning false.
            if (d1.clientMsgId == null || d2.clientMsgId == null || !d1.clientMsgId.equals(d2.clientMsgId)) {
                // The time window is open at both ends: times 1000 and 1499 differ by -499 and
                // count as the same, while 1000 and 1500 differ by -500 and do not. Sender and
                // content must both be non-null and equal.
                return (d1.content == null || d2.content == null || d1.uid == null || d2.uid == null || !d1.content.equals(d2.content) || !d1.uid.equals(d2.uid) || d1.createTime - d2.createTime >= 500 || d1.createTime - d2.createTime <= -500) ? false : true;
            }
            return true;
        }
    }

    public boolean isLz() {
        // A post with only one of the two reply fields set is not treated as top-level.
        return this.replyClientMsgId == null && this.replyUid == null;
    }

    public String toDiscussDetailJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113940, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JsonObject source = new JsonObject();
        // Keys come from Util.d, and fields that are null are still added to the object.
        source.addProperty(Util.d(""), this.clientMsgId);
        source.addProperty(Util.d(""), this.content);
        source.addProperty(Util.d(""), this.replyClientMsgId);
        source.addProperty(Util.d(""), this.replyUid);
        source.addProperty(Util.d(""), this.uid);
        return source.toString();
    }

    public String toDiscussSourceJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113941, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JsonObject source = new JsonObject();
        // Unlike the detail form, only the client id and the content go in.
        source.addProperty(Util.d(""), this.clientMsgId);
        source.addProperty(Util.d(""), this.content);
        return source.toString();
    }
}
