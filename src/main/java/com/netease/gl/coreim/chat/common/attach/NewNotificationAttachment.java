/*
 * Base for notifications that travel as a Gson envelope with three properties: the notification
 * type value, the string from getNotifyType and the nested object from packData. Subclasses supply
 * packData, parseDataInner and getNotifyType. parseData unwraps the nested object and passes it to
 * parseDataInner. The inherited org.json parse is left empty, and both toJson variants produce the
 * envelope.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public abstract class NewNotificationAttachment extends NotificationAttachment {

    public static final String ID = "";
    public static final String NOTIFY_DATA = "notifyData";
    public static final String NOTIFY_TYPE = "notifyType";

    public abstract JsonObject packData();
    public abstract void parseDataInner(JsonObject data);
    public abstract String getNotifyType();

    @Deprecated
    @Override
    public void parse(JSONObject jsonObject) {
    }

    @Override
    public String toJson(boolean send) {
        return toJson();
    }

    public String toJson() {
        JsonObject data = new JsonObject();
        // A null type is written as undefined, so getValue is never called on null.
        NotificationType notificationType = getType() == null ?
                NotificationType.undefined : getType();
        data.addProperty(Util.d(""), notificationType.getValue());
        data.addProperty(Util.d(""), getNotifyType());
        data.add(Util.d(""), packData());
        return data.toString();
    }

    public void parseData(JsonObject data) {
        if (data == null) {
            return;
        } else {
            // If the nested member is missing, get returns null and the call on it throws; the
            // same happens if the member is not an object. The catch prints the error and
            // parseDataInner is not called.
            try {
                JsonObject dataObject = data.get(Util.d("")).getAsJsonObject();
                parseDataInner(dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
