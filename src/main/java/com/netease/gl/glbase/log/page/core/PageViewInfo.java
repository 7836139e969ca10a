/*
 * Mutable record describing one page view: its Param, timing, ids, parent page and how its
 * referrer is tracked. getStrategyKey combines the refer strategy name with an optional strategy
 * id through a Util.d format pattern.
 */
package com.netease.gl.glbase.log.page.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

public class PageViewInfo {

    public Param param;
    /**
     * Both times start at Long.MAX_VALUE until they are assigned.
     */
    public long startTime = Long.MAX_VALUE;
    public long endTime = Long.MAX_VALUE;
    public boolean majorPage;
    public String id;
    public String name;
    public String type;
    public PageViewInfo parent;
    public String referActionId;
    public String activityId;
    public String sessionId;
    public boolean fromCopyActivity;


    private ReferStrategy referStrategy = ReferStrategy.DEFAULT;
    private String strategyId = null;

    public PageViewInfo(@NonNull Param param){
        this.param = param;
    }

    public ReferStrategy getReferStrategy() {
        return referStrategy;
    }

    public String getStrategyKey() {
        // setReferStrategy accepts null, so DEFAULT's name is used in that case. When strategyId
        // is set, the pattern receives the name first and the id second.
        if(referStrategy == null) {
            return ReferStrategy.DEFAULT.name();
        } else {
            if(strategyId == null) {
                return referStrategy.name();
            } else {
                return String.format(Util.d(""), referStrategy.name(), strategyId);
            }
        }
    }

    public boolean isParamNotNull() {
        // The key is compared with the same Util.d call UnknownParams uses as its key, so default
        // params count as absent.
        return param != null && !TextUtils.equals(param.key, Util.d(""));
    }

    public void setReferStrategy(ReferStrategy referStrategy){
        this.referStrategy = referStrategy;
    }

    public void setStrategyId(String strategyId) {
       this.strategyId = strategyId;
    }
}
