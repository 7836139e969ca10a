/*
 * Timeline attachment for an article, built from server JSON by from() and described in
 * notifications by getPushContent(). from() takes a source that may arrive as a nested object or
 * as a JSON string. It wraps that source and the integer type into a new object stored as the
 * content, and copies the id, uid and creation time.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class ArticleAttachment extends TimelineAttachment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPushContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113425, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113425, new Class[0], String.class);
        }
        String words = Sdks.serviceIMSdk.userInfoCache().getUserNick(getUid());
        // The author's nickname is looked up in the user info cache by uid and placed between two
        // fixed strings.
        return Util.d("") + words + Util.d("");
    }

    public static ArticleAttachment from(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 113424, new Class[]{JsonObject.class}, ArticleAttachment.class)) {
            return (ArticleAttachment) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 113424, new Class[]{JsonObject.class}, ArticleAttachment.class);
        }
        if (data == null) {
            return null;
        }
        ArticleAttachment attach = new ArticleAttachment();
        try {
            // A string source is parsed, so both forms end up as the same kind of JsonObject.
            JsonObject source = data.get(Util.d("")).isJsonObject() ?
                    data.get(Util.d("")).getAsJsonObject() :
                    new JsonParser().parse(data.get(Util.d("")).getAsString()).getAsJsonObject();
            int type = data.get(Util.d("")).getAsInt();
            JsonObject o = new JsonObject();
            o.add(Util.d(""), source);
            o.addProperty(Util.d(""), type);

            attach.setId(data.get(Util.d("")).getAsString());
            attach.setUid(data.get(Util.d("")).getAsString());
            attach.setCreateTime(data.get(Util.d("")).getAsLong());
            attach.setContent(o.toString());
            attach.setType(type);

        } catch (Exception e) {
            // Any failure, such as a missing key making data.get return null, is only printed, and
            // the partly filled attachment is still returned. The setters run after the source and
            // type are parsed, so a bad source or type leaves every field unset.
            e.printStackTrace();
        }
        return attach;
    }

    public ArticleAttachment() {
        super(Util.d(""));
    }
}
