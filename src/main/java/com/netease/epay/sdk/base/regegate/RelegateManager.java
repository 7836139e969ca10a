/*
 * Decides whether crypto work should be relegated by polling a list of flag strategies.
 * loadCryptoStrategy builds the list once, with a config strategy and the shared exception
 * singleton, then lets every strategy read its state from a Context on each call.
 * isCryptoNeedRelegate answers true at the first strategy whose check is true, false when none is,
 * and true while the list is still null, so callers must load first before a false answer is
 * possible.
 */
package com.netease.epay.sdk.base.regegate;

import android.content.Context;
import android.util.Log;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.regegate.crypto.ConfigRelegrateStrategy;
import com.netease.epay.sdk.base.regegate.crypto.ExceptionRelegateStrategy;

import java.util.ArrayList;
import java.util.List;

public class RelegateManager {

    public static final RelegateManager ins = new RelegateManager();
    private RelegateManager(){

    }
    private List<RelegateStrategy> strategies;

    /**
     * 某个策略返回true,即代表命中重定向判断,则重定向
     * 所有策略都返回false时不重定向;策略尚未加载时也重定向
     */
    public boolean isCryptoNeedRelegate(){
        if(strategies != null){
            for (RelegateStrategy relegateStrategy: strategies) {
                if(relegateStrategy.check()){
                    log("crypto-proxy-Relegate","Relegate : true, "+ relegateStrategy.toString());
                    return true;
                }
            }
            log("crypto-proxy-Relegate","Relegate : false");
            return false;
        }
        return true;
    }


    public void loadCryptoStrategy(Context context){
        if (strategies == null) {
            strategies  = new ArrayList<>();
            strategies.add(new ConfigRelegrateStrategy());
            strategies.add(ExceptionRelegateStrategy.ins);
        }

        for (RelegateStrategy relegateStrategy: strategies) {
            relegateStrategy.load(context);
        }
    }

    private void log(String tag, String msg) {
        // Logs only when the host appId starts with the SDK's own package prefix; a null appId
        // skips logging entirely.
        if(BaseData.appId!=null&&BaseData.appId.startsWith("com.netease.epaysdk")){
            Log.i(tag, msg);
        }
    }
}
