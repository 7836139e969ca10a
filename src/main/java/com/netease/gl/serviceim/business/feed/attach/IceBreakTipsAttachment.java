/*
 * Ice-breaking tip attachment that carries a single message string, read from JSON by parseData
 * and written back under one key by packData.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class IceBreakTipsAttachment extends CustomAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String msg;

    public IceBreakTipsAttachment() {
        super(Util.d(""));
    }


    @Override
    public void parseData(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 113438, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 113438, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        // Null data leaves the current msg unchanged rather than clearing it.
        if (data == null) {
            return;
        }
        // msg is replaced on each parse; for an absent key it takes whatever JsonUtil.getString
        // returns.
        this.msg = JsonUtil.getString(data, Util.d(""));
    }

    @Override
    public JsonObject packData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113439, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113439, new Class[0], JsonObject.class);
        }
        JsonObject jsonObject = new JsonObject();
        // A null msg is stored as JSON null, so the key is always present in the packed object.
        jsonObject.addProperty(Util.d(""), msg);
        return jsonObject;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
