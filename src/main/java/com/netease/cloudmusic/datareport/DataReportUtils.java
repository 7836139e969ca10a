/*
 * Small string builders for data-report identifiers.
 */
package com.netease.cloudmusic.datareport;

import org.json.JSONArray;
import org.json.JSONException;

public class DataReportUtils {

    /**
     * Appends each element of the JSON array refers to prevRefers, each after a comma: "a" and
     * ["b","c"] give "a,b,c", null and ["b"] give ",b". If the result would be empty, or refers
     * cannot be parsed, "," is returned.
     */
    public static String buildCompleteRefers(String prevRefers, String refers) {
        String completeRefers = ",";
        try {
            JSONArray jsonArray = new JSONArray(refers);
            StringBuilder sb = new StringBuilder(prevRefers == null ? "" : prevRefers);
            for (int i = 0; i < jsonArray.length(); ++i) {
                sb.append(",");
                sb.append(jsonArray.getString(i));
            }
            if (sb.length() != 0) {
                completeRefers = sb.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return completeRefers;
    }

    public static String getSubMenuId(int index) {
        // Index 3 gives "sub:3".
        return "sub:" + index;
    }
}
