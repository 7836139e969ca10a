/*
 * Base screen that times each foreground stay: onResume stores the start time, and onPause logs
 * the elapsed milliseconds with the page key and params.
 */
package com.netease.gl.glidentify.activity;

import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class LogActivity extends BaseActivity {

    private long beginTime = 0;

    public String getPageKey(){
        return Util.d("");
    }

    /**
     * Subclasses can fill this map; the same instance is logged on every pause.
     */
    Map<String, Object> pageParams = new HashMap<>();

    public Map<String, Object> getPageParams() {
        return pageParams;
    }

    @Override
    public void onResume() {
        super.onResume();
        beginTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        IDSDKLogUtils.logPageView(System.currentTimeMillis() - beginTime, getPageKey() ,getPageParams());
    }
}
