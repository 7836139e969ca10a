/*
 * Tracks the heartbeat interval and its success and failure counts in static fields, so one state
 * is shared by the whole process. Three short-ping successes in a row switch to long mode. Each
 * long success then adds 5 s to the interval, capped at 45 s, and five failures drop it back to 30
 * s. resetCache restores the starting state.
 */
package com.netease.gl.coreim.socket;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

public class PingPongHelper {
    public final static int MinHeart = 30 * 1000;
    public final static int MaxHeart = 45 * 1000;
    public final static int MAX_HEART_DEFEAT = 5;   //最大增加心跳失败次数
    private static int curHeart = MinHeart;
    private static int heartStep = 5 * 1000;
    private static int heartDefeat = 0;     //心跳恢复失败次数
    private static int shortHeartSuccess = 0;   //短心跳包成功次数

    public static int getCurHeart(){
        return curHeart;
    }

    public static int getHeartDefeatNum(){
        return heartDefeat;
    }

    /**
     * Needs three short successes in a row, because any short failure sets the count back to zero.
     */
    public static boolean isLongPingPong(){
        return shortHeartSuccess >= 3;
    }


    public static void longPingPongDefeat(){
        LogUtil.d(Util.d(""), Util.d(""));
        // The count is not reset here, so every further failure past the fifth keeps curHeart at
        // MinHeart.
        heartDefeat ++;
        if(heartDefeat >= MAX_HEART_DEFEAT){
            curHeart = MinHeart;
        }
    }

    public static void longPingPongSuccess(){
        LogUtil.d(Util.d(""), Util.d(""));
        heartDefeat = 0;
        // Steps 30 → 35 → 40 → 45 s, then stops, since 45 is not below MaxHeart.
        if(curHeart < MaxHeart){
            curHeart += heartStep;
        }
    }

    public static void resetCache(){
        curHeart = MinHeart;
        shortHeartSuccess = 0;
        heartDefeat = 0;
    }

    public static void shortPingPongDefeat(){
        LogUtil.d(Util.d(""), Util.d(""));
        shortHeartSuccess = 0;
        heartDefeat ++;
    }

    public static void shortPingPongSuccess(){
        LogUtil.d(Util.d(""), Util.d(""));
        shortHeartSuccess ++;
        // A short success also clears the failure count used by the long-ping reset.
        heartDefeat = 0;
    }
}
