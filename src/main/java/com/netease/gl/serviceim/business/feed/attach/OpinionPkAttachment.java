/*
 * Attachment for an opinion PK topic, holding its id, title and cover. packData writes the three
 * fields to JSON, parseData reads them back into this instance, and from() builds a new instance
 * from JSON. The two readers leave different fields behind when a key cannot be read.
 * getPushContent places the title between two fixed strings.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.xcrash.Util;

public class OpinionPkAttachment extends CustomAttachment {

    public static ChangeQuickRedirect changeQuickRedirect;
    //话题Id
    private String id;
    //话题标题
    private String title;
    //话题封面
    private String cover;

    public OpinionPkAttachment() {
        super(Util.d(""));
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPushContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113443, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113443, new Class[0], String.class);
        }
        // A null title is joined in as the text "null".
        return Util.d("") + getTitle() + Util.d("");
    }

    public String getTitle() {
        return title;
    }

    @Override
    public JsonObject packData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113441, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113441, new Class[0], JsonObject.class);
        }
        JsonObject jsonObject = new JsonObject();
        // Null fields are written as JSON null rather than left out.
        jsonObject.addProperty(Util.d(""), id);
        jsonObject.addProperty(Util.d(""), title);
        jsonObject.addProperty(Util.d(""), cover);
        return jsonObject;
    }

    @Override
    public void parseData(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 113440, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 113440, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        // Fields are set one at a time. If the title key is missing, id is already updated while
        // title and cover keep their old values. Null data also throws inside the try and is only
        // printed.
        try {
            this.id = data.get(Util.d("")).getAsString();
            this.title = data.get(Util.d("")).getAsString();
            this.cover = data.get(Util.d("")).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static OpinionPkAttachment from(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 113442, new Class[]{JsonObject.class}, OpinionPkAttachment.class)) {
            return (OpinionPkAttachment) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 113442, new Class[]{JsonObject.class}, OpinionPkAttachment.class);
        }
        // Null input gives null; any other input yields an attachment, even if its values cannot
        // be read.
        if (data == null) {
            return null;
        }
        OpinionPkAttachment attach = new OpinionPkAttachment();
        // Unlike parseData, all three values are read into locals before any setter runs. A
        // missing or JSON-null value therefore leaves the new attachment with id, title and cover
        // all null.
        try {
            String id = data.get(Util.d("")).getAsString();
            String title = data.get(Util.d("")).getAsString();
            String cover = data.get(Util.d("")).getAsString();
            attach.setId(id);
            attach.setTitle(title);
            attach.setCover(cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attach;
    }
}
