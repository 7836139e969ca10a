/*
 * Holds the data for a product message: public fields for id, title, price, star, thumbnail and
 * currency, packed into and parsed from a JSON object. Push text comes from getPushTitle, which
 * returns a fixed string with no product fields in it. isDiamond classifies the product by its
 * currency. Each overriding method and isDiamond first defer to Robust's PatchProxy and return the
 * patched result when one is supported.
 */
package com.netease.gl.serviceim.business.cbg.attach;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class ProductAttachment extends CustomAttachment implements Serializable {

    public final static String ATTACH_TYPE = "product_attach";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String thumbnail;
    public String title;
    public float price;
    public float star;
    public String currency;

    public String id;

    public ProductAttachment() {
        super(Util.d(""));
    }

    @Override
    public String getPushContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113103, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getPushTitle();
        }
    }

    public String getPushTitle() {
        return Util.d("");
    }

    public String getConversationString() {
        return Util.d("");
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113102, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // Writes all six fields with no emptiness check; any exception is logged and the partly
        // filled object is still returned.
        JsonObject data = new JsonObject();
        try {
            data.addProperty(Util.d(""), id);
            data.addProperty(Util.d(""), title);
            data.addProperty(Util.d(""), price);
            data.addProperty(Util.d(""), star);
            data.addProperty(Util.d(""), thumbnail);
            data.addProperty(Util.d(""), currency);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    @Override
    public void parseData(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 113101, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }

        // A missing price uses 0 and a missing star uses 5, the values passed as getFloat's third
        // argument. There is no try block here, so an exception from JsonUtil reaches the caller.
        id = JsonUtil.getString(data, Util.d(""));
        title = JsonUtil.getString(data, Util.d(""));
        price = JsonUtil.getFloat(data, Util.d(""), 0f);
        star = JsonUtil.getFloat(data, Util.d(""), 5);
        thumbnail = JsonUtil.getString(data, Util.d(""));
        currency = JsonUtil.getString(data, Util.d(""));
    }

    public boolean isDiamond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113100, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // TextUtils.equals accepts null, so a currency that was never set is compared without
        // throwing.
        return TextUtils.equals(currency, Util.d(""));
    }
}
