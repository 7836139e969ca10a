/*
 * Carries the options for one ranking navigation entry: square id, ranking type, cycle type and
 * location, all fixed at construction. The only logic is isWeekly, which first lets PatchProxy
 * answer and otherwise checks the cycle type.
 */
package com.netease.gl.compfeed.circle.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class GameCircleRankNavOption implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String squareId;
    private String rankingType;
    private String cycleType;
    private String location;

    public GameCircleRankNavOption(String squareId, String rankingType,
            String cycleType, String location) {
        this.squareId = squareId;
        this.rankingType = rankingType;
        this.cycleType = cycleType;
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public String getRankingType() {
        return rankingType;
    }

    public String getSquareId() {
        return squareId;
    }

    /**
     * True only when cycleType equals the string Util.d returns for its fixed argument. Because
     * equals is called on that string, a null cycleType simply gives false.
     */
    public boolean isWeekly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16307, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Util.d("").equals(cycleType);
    }
}
