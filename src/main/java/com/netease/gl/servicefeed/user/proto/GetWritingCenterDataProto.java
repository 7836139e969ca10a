/*
 * Computes the writing center's read and interaction totals for yesterday and for the day before.
 * The request carries only the base parameters. The reply is a JSON array of per-day objects, each
 * with a date string. unpackResults parses each date, and for entries dated yesterday or the day
 * before it stores the read count and sums four interaction counts into the matching pair of
 * fields. The getters return these totals, which stay 0 when no matching day appears.
 */
package com.netease.gl.servicefeed.user.proto;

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
     * These fields hold yesterday's totals and the Pre fields hold the day before; if several
     * entries fall on the same day, the last one in the array wins.
     */
    private int readCount;
    private int readCountPre;
    private int interactCount;
    private int interactCountpre;


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94656,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // Nothing is added beyond what the base class packs.
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94657,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);

        if (result != null) {
            for (JsonElement jsonElement : result) {
                // Null or non-object entries are skipped instead of ending the loop.
                if (jsonElement == null || !jsonElement.isJsonObject()) {
                    continue;
                }
                try {
                    // A date string that does not match the pattern throws ParseException, which
                    // is caught below, so only that entry is skipped.
                    Date date = new SimpleDateFormat(Util.d("")).parse(JsonUtil.getString(jsonElement.getAsJsonObject(), Util.d("")));
                    // Yesterday is checked first; an entry dated any other day matches neither
                    // branch and changes nothing.
                    if (TimeUtil.isYesterday(date.getTime())) {
                        readCount = JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0);
                        // The interaction total is the sum of four counts, each defaulting to 0
                        // when absent; for example, 3, 0, 5 and 2 give 10.
                        interactCount = JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0)
                                + JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0)
                                + JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0)
                                + JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0);
                    } else if (TimeUtil.isPreYesterday(date.getTime())) {
                        readCountPre = JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0);
                        interactCountpre = JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0)
                                + JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0)
                                + JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0)
                                + JsonUtil.getInt(jsonElement.getAsJsonObject(), Util.d(""), 0);
                    }
                } catch (ParseException e) {
                    // The failure is only printed, and counts already taken from other entries are
                    // kept.
                    e.printStackTrace();
                }
            }
        }
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReadCountPre() {
        return readCountPre;
    }

    public int getInteractCount() {
        return interactCount;
    }

    public int getInteractCountPre() {
        return interactCountpre;
    }
}
