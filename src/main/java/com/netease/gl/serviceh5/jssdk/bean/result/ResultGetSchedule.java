package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetSchedule {
    public static final TypeToken<Result<ResultGetSchedule>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetSchedule>>() {
    };

    public String id;
    public String title;
    public String desc;
    public String url;
    public String start;
    public String end;
    public String repeat;
    public String endRepeat;
    public long remind;

    public ResultGetSchedule() {
    }

    public ResultGetSchedule(String id, String title, String desc, String url, String start, String end, String repeat, String endRepeat, long remind) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.start = start;
        this.end = end;
        this.repeat = repeat;
        this.endRepeat = endRepeat;
        this.remind = remind;
    }
}
