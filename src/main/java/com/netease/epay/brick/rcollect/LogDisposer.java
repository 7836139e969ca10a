/*
 * A disposer that writes dispose content and care lists to the Android info log under its own tag.
 */
package com.netease.epay.brick.rcollect;

import android.util.Log;

import java.util.List;

public class LogDisposer extends DefaultDisposer {

    private static final String TAG = "self_checker";

    LogDisposer() {
    }

    @Override
    public void dispose(String content, Object extraInfo) {
        super.dispose(content, extraInfo);
        Log.i(TAG, String.format("WARNNING!!! dispose info \n%s", content));
    }

    @Override
    public void foundCareList(List<String> list) {
        super.foundCareList(list);
        if (list != null) {
            // Each entry is followed by a comma, so the list [a, b] is logged as "a,b,". A null
            // list logs nothing.
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s).append(",");
            }
            Log.i(TAG, String.format("WARNNING!!! found care info \n%s", sb.toString()));
        }
    }
}
