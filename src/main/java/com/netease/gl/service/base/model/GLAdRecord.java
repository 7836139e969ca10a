/*
 * Keeps per-id records with a timestamp and an exposure count, read from JSON and trimmed by age.
 * fromJson parses a stored list, filter keeps only records at most 30 days old measured against
 * the current clock, and find looks up one record by id. The three static methods can be chained
 * in that order: parse, trim, then query.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GLAdRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public  String id;
    private long time;
    public int exposeTimes = 0;

    /**
     * 30 days in milliseconds: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000, computed as long because
     * it is above the int maximum of 2,147,483,647.
     */
    private static final long MONTH  = 30L * 24 * 60 * 60 * 1000;

    public GLAdRecord(String id, long time) {
        this.id = id;
        this.time = time;
    }

    /**
     * Carries the generic List<GLAdRecord> type to the JSON parser, which type erasure would
     * otherwise lose.
     */
    public static final TypeToken<List<GLAdRecord>> TYPE_TOKEN = new TypeToken<List<GLAdRecord>>(){};

    public static List<GLAdRecord> fromJson(String array) {
        if (PatchProxy.isSupport(new Object[]{array}, null, changeQuickRedirect, true, 88648, new Class[]{String.class}, List.class)) {
            return (List<GLAdRecord>)PatchProxy.accessDispatch(new Object[]{array}, null, changeQuickRedirect, true, 88648, new Class[]{String.class}, List.class);
        }
        List<GLAdRecord> glAdRecords = new ArrayList<>();
        // On any exception the trace is printed and the empty list made above is returned;
        // otherwise whatever JsonUtil.fromJson returns is passed back unchanged.
        try {
            glAdRecords = JsonUtil.fromJson(array, TYPE_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return glAdRecords;
    }

    public static List<GLAdRecord> filter(List<GLAdRecord> records) {
        if (PatchProxy.isSupport(new Object[]{records}, null, changeQuickRedirect, true, 88649, new Class[]{List.class}, List.class)) {
            return (List<GLAdRecord>)PatchProxy.accessDispatch(new Object[]{records}, null, changeQuickRedirect, true, 88649, new Class[]{List.class}, List.class);
        }
        List<GLAdRecord> result = new ArrayList<>();
        if (CollectionUtil.isNoEmpty(records)) {
            for (GLAdRecord record: records) {
                // Keeps records whose age is at most MONTH: a record 29 days old passes, one 31
                // days old is dropped, and a future time gives a negative age and passes. The
                // clock is read again for each record.
                if (System.currentTimeMillis() - record.time <= MONTH) {
                    result.add(record);
                }
            }
        }

        return result;
    }

    public static GLAdRecord find(List<GLAdRecord> list, String id) {
        if (PatchProxy.isSupport(new Object[]{list, id}, null, changeQuickRedirect, true, 88650, new Class[]{List.class, String.class}, GLAdRecord.class)) {
            return (GLAdRecord)PatchProxy.accessDispatch(new Object[]{list, id}, null, changeQuickRedirect, true, 88650, new Class[]{List.class, String.class}, GLAdRecord.class);
        }
        // A null or empty list, or an empty id, returns null without scanning.
        if (CollectionUtil.isEmpty(list) || TextUtils.isEmpty(id)) {
            return null;
        }
        for (GLAdRecord record : list) {
            // The first match wins, so among duplicate ids later records are never returned;
            // calling equals on id tolerates a record whose id is null.
            if (id.equals(record.id)) {
                return record;
            }
        }
        return null;
    }
}
