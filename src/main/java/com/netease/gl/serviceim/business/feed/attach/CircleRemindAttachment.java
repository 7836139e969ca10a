/*
 * Local circle-reminder attachment that keeps its payload as raw JSON text in mData. parseData and
 * setCircleList store text, and packData parses that text again into a fresh JsonObject on every
 * call, so bad text only surfaces when the attachment is packed.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class CircleRemindAttachment extends CustomAttachment {

    public static final String ATTACH_TYPE = "circle_local_remind";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mData;

    public CircleRemindAttachment() {
        super(Util.d(""));
    }

    public void setCircleList(String list) {
        // Stored as given without any check; invalid text is only noticed when packData returns
        // null.
        this.mData = list;
    }

    @Override
    public JsonObject packData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113427, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113427, new Class[0], JsonObject.class);
        }
        JsonObject object;
        try {
            object = new JsonParser().parse(mData).getAsJsonObject();
        } catch (Exception e) {
            // An unset mData, or text that is not a JSON object, lands here, and null is returned
            // in place of an object.
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseData(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 113426, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 113426, new Class[]{JsonObject.class}, Void.TYPE);
        } else {
            // The incoming object is flattened to a string, so later changes to data do not reach
            // mData.
            mData = JsonUtil.toJsonString(data);
        }
    }

    public String getData() {
        return mData;
    }

    public String getConversationString() {
        return Util.d("");
    }
}
