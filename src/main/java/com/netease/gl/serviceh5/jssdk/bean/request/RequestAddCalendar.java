package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/**
 * A calendar event to add: start, end and endRepeat are date strings, repeat the repeat rule's name, and
 * remind how long before the start to remind in ms (-1 for no reminder). It is also stored with the event as
 * JSON, and its id tells a stored event again.
 */
public class RequestAddCalendar {
    public static final TypeToken<Request<RequestAddCalendar>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestAddCalendar>>() {
    };


    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("url")
    public String url;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("repeat")
    public String repeat;
    @SerializedName("endRepeat")
    public String endRepeat;
    @SerializedName("remind")
    public long remind;
}
