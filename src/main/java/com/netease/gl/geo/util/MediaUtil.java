/*
 * Groups media items into per-day buckets. Each key is the string TimeUtil.getDateString makes
 * from the add time or the modification time. The two LinkedHashMap variants keep days in the
 * order they first appear in the input. The TreeMap variant orders day keys in reverse string
 * order. Each bucket keeps its items in input order. Two private helpers take a timestamp from an
 * ExifInterface attribute via TimeUtil.getTimetagFromTimeString and fall back to the media's add
 * time.
 */
package com.netease.gl.geo.util;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MediaUtil {
    /**
     * Passed to PatchProxy.proxy in every method; a supported result replaces the computed one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Nothing is sorted here, so day order mirrors the input. Items on days A, B, A give {A:
     * [first, third], B: [second]}. A null list or a null element throws, since no nulls are
     * filtered.
     */
    public static LinkedHashMap<String, List<YixinMedia>> divideMedias(List<YixinMedia> arr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arr}, null, MediaUtil.changeQuickRedirect, true, 73022, new Class[]{List.class}, LinkedHashMap.class);
        if(result.isSupported) {
            return (LinkedHashMap)result.result;
        } else {
            LinkedHashMap<String, List<YixinMedia>> map = new LinkedHashMap();

            for (int i = 0; i < arr.size(); ++i) {
                YixinMedia u = arr.get(i);
                String day_str = TimeUtil.getDateString(u.getAddTime());
                if (map.get(day_str) != null) {
                    List<YixinMedia> mlist = (List) map.get(day_str);
                    mlist.add(u);
                    // Putting the existing list back maps the key to the same list and, under
                    // LinkedHashMap's insertion order, leaves that day's position unchanged.
                    map.put(day_str, mlist);
                } else {
                    // Each bucket is a new ArrayList, so callers receive mutable lists they may
                    // add to.
                    ArrayList<YixinMedia> news = new ArrayList(1);
                    news.add(u);
                    map.put(day_str, news);
                }
            }

            return map;
        }
    }

    /**
     * Same grouping as divideMedias, keyed by getModTime instead of getAddTime.
     */
    public static LinkedHashMap<String, List<YixinMedia>> divideMediasWithModTime(List<YixinMedia> arr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arr}, null, MediaUtil.changeQuickRedirect, true, 73023, new Class[]{List.class}, LinkedHashMap.class);
        if(result.isSupported) {
            return (LinkedHashMap)result.result;
        } else {
            LinkedHashMap<String, List<YixinMedia>> map = new LinkedHashMap();

            for (int i = 0; i < arr.size(); ++i) {
                YixinMedia u = arr.get(i);
                String day_str = TimeUtil.getDateString(u.getModTime());
                if (map.get(day_str) != null) {
                    List<YixinMedia> mlist = (List) map.get(day_str);
                    mlist.add(u);
                    map.put(day_str, mlist);
                } else {
                    ArrayList<YixinMedia> news = new ArrayList(1);
                    news.add(u);
                    map.put(day_str, news);
                }
            }

            return map;
        }
    }

    public static Map<String, List<YixinMedia>> divideMediasWithModTimeDesc(List<YixinMedia> arr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arr}, null, MediaUtil.changeQuickRedirect, true, 73024, new Class[]{List.class}, Map.class);
        if(result.isSupported) {
            return (Map)result.result;
        } else {
            // dates sorted newest first
            TreeMap<String, List<YixinMedia>> map = new TreeMap(new Comparator<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public int compare(String lhs, String rhs) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 73027, new Class[]{String.class, String.class}, Integer.TYPE);
                    if(result.isSupported) {
                        return ((Integer)result.result).intValue();
                    } else {
                        // The arguments are swapped to give descending order by characters, not
                        // numbers: with keys "9" and "10", "9" comes first.
                        return rhs.compareTo(lhs);
                    }
                }
            });

            for (int i1 = 0; i1 < arr.size(); ++i1) {
                YixinMedia u = arr.get(i1);
                // Null entries are skipped here, unlike in the two LinkedHashMap variants.
                if (u != null) {
                    String day_str = TimeUtil.getDateString(u.getModTime());
                    // TreeMap lookups go through the comparator, so equal day strings compare as 0
                    // and land in one bucket.
                    List<YixinMedia> mlist = (List) map.get(day_str);
                    if (mlist != null) {
                        mlist.add(u);
                        map.put(day_str, mlist);
                    } else {
                        ArrayList<YixinMedia> news = new ArrayList<>(1);
                        news.add(u);
                        map.put(day_str, news);
                    }
                }
            }

            return map;
        }
    }

    /**
     * Prefers the timestamp parsed from the Exif attribute. A result of zero or less, which the
     * parsing path gives on a missing value or a parse failure, falls back to getAddTime.
     */
    private static long getTimetag(YixinMedia media, ExifInterface exifInterface) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{media, exifInterface}, null, MediaUtil.changeQuickRedirect, true, 73025, new Class[]{YixinMedia.class, ExifInterface.class}, Long.TYPE);
        if(result.isSupported) {
            return ((Long)result.result).longValue();
        } else {
            long timetag = getTimetag(exifInterface);
            if (timetag <= 0L) {
                timetag = media.getAddTime();
            }

            return timetag;
        }
    }

    private static long getTimetag(ExifInterface exifInterface) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{exifInterface}, null, MediaUtil.changeQuickRedirect, true, 73026, new Class[]{ExifInterface.class}, Long.TYPE);
        if(result.isSupported) {
            return ((Long)result.result).longValue();
        } else {
            long timetag = 0L;
            // getAttribute gives null for an absent tag. TextUtils.isEmpty covers that case,
            // leaving timetag at 0 so the caller uses the add time.
            String tm = exifInterface.getAttribute(Util.d(""));
            if (!TextUtils.isEmpty(tm)) {
                timetag = TimeUtil.getTimetagFromTimeString(tm, Util.d(""));
            }

            return timetag;
        }
    }
}
