/*
 * Compares two version strings part by part after splitting each on the pattern from Util.d.
 */
package com.netease.gl.glbase.build;

import com.netease.xcrash.Util;

public class VersionCompareUtil {

    //对比版本号大小，新版本号大于旧版本号返回1，小于返回-1，等于返回0
    public static int compareVersion(String version1, String version2) {

        // Identical strings return early without parsing; both arguments must be non-null.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split(Util.d(""));
        String[] version2Array = version2.split(Util.d(""));

        int index = 0;
        //获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;

        //循环判断每位的大小
        while (index < minLen
                && (diff = version1Array[index].equals(version2Array[index]) ?
                0 :
                (Integer.parseInt(version1Array[index]) <= Integer.parseInt(version2Array[index]) ? -1 : 1)
        ) == 0) {
            index++;
        }

        if (diff == 0) {
            // Common parts are equal: the version with more parts is the greater one
            if (version1Array.length != version2Array.length) {
                return version1Array.length > version2Array.length ? 1 : -1;
            }
            return 0;
        } else {
            return diff;
        }

    }

}
