/*
 * Requests reading and interaction statistics with no extra parameters and reduces the returned
 * array of dated entries to two days: yesterday and the day before. unpackResults walks the array
 * and parses each entry's date. It stores that entry's read count, and the sum of its four
 * interaction counters, into the matching pair of fields. Entries for other days are ignored. The
 * four ints stay 0 until a matching entry is seen.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GetWritingCenterDataProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These hold yesterday's totals; the Pre fields hold the same figures for the day before
     * yesterday.
     */
    private int readCount;
    private int interactCount;
    private int readCountPre;
    private int interactCountpre;

    public GetWritingCenterDataProto(){
        super();
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public int getInteractCount() {
        return interactCount;
    }

    public int getInteractCountPre() {
        return interactCountpre;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReadCountPre() {
        return readCountPre;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124120, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
        }

    }

    @Override
    public void unpackResults(JsonArray res) {
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124121, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);

            if(res != null) {
                // Null and non-object elements are skipped. If two entries fall on the same day,
                // the later one overwrites the earlier.
                for(JsonElement element : res) {
                    if(element != null && element.isJsonObject()) {
                        try {
                            // A new formatter is made for each entry. A date string that fails to
                            // parse raises ParseException, which is caught below, so the remaining
                            // entries are still read.
                            Date date = new SimpleDateFormat(Util.d("")).parse(JsonUtil.getString(element.getAsJsonObject(), Util.d("")));
                            // Only entries dated yesterday or the day before change any field; any
                            // other date falls through both branches.
                            if (TimeUtil.isYesterday(date.getTime())){
                                readCount = JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0);
                                // The interaction count is the sum of four separate counters, each
                                // 0 when missing. For example, 3, 0, 5 and 2 give 10.
                                interactCount =JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0)
                                        +JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0)
                                        +JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0)
                                        + JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0);
                            }else if (TimeUtil.isPreYesterday(date.getTime())){
                                // This is the same extraction as above, written to the Pre fields
                                // instead.
                                readCountPre = JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0);
                                interactCountpre =JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0)
                                        +JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0)
                                        +JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0)
                                        + JsonUtil.getInt(element.getAsJsonObject(), Util.d(""), 0);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

    }


}
