/*
 * Carries a map location message made of latitude, longitude and an address string. The String
 * constructor fills the fields by parsing JSON text through JsonOrgUtils. toJson writes the same
 * three values into an org.json object, returns its text and ignores its flag. Replies are off and
 * push content and reply brief are empty.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class LocationAttachment implements MsgAttachment {
    private static final String KEY_LATITUDE = "lat";
    private static final String KEY_LONGITUDE = "lng";
    private static final String KEY_DESC = "title";

    /**
     * When the no-argument constructor is used, coordinates default to 0.0 and address to null.
     */
    private double latitude;
    private double longitude;
    private String address;

    public LocationAttachment() {
    }

    public LocationAttachment(String data) {
        fromJson(data);
    }

    @Override
    public String getMessageReplyBrief() {
        return "";
    }

    @Override
    public boolean canReply() {
        return false;
    }

    @Override
    public String getPushContent() {
        return "";
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    private void fromJson(String data) {
        JSONObject obj = JsonOrgUtils.createJsonObject(data);
        latitude = JsonOrgUtils.getDouble(obj, Util.d(""));
        longitude = JsonOrgUtils.getDouble(obj, Util.d(""));
        address = JsonOrgUtils.getString(obj, Util.d(""));
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        // put throws JSONException for a NaN or infinite coordinate. The catch prints it, and the
        // keys already put are still written out.
        try {
            data.put(Util.d(""), latitude);
            data.put(Util.d(""), longitude);
            data.put(Util.d(""), address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
