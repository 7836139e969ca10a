/*
 * Gates the whole domain chain on four checks taken in turn: the SDK has started, a server request
 * has succeeded, the network is not weak, and HttpDns is not frozen. When all four pass, it
 * forwards the list unchanged. Otherwise it logs the first check that failed and returns null
 * without calling any later handler.
 */
package com.netease.httpdns.request.filter;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.http.FreezeManager;
import com.netease.httpdns.request.HttpDnsRequestManager;
import com.netease.httpdns.request.filter.chainhandler.IChainHandler;
import com.netease.httpdns.util.NetworkUtil;
import com.netease.httpdns.util.S;

import java.util.List;

public class PreconditionsFilter implements IDomainFilterHandler {

    @Override
    public List<String> handler(IChainHandler.Chain<List<String>, List<String>> chain) throws Exception {
        // null stays the result for every failed check.
        List<String> domains = null;
        boolean isSdkStart = HttpDnsService.getInstance().isSDKStart();
        if (!isSdkStart) {
            if (S.LOG.showLog()) {
                S.LOG.i("[HttpDnsService]handlerMultiHttpDNS, sdk还未初始化。");
            }
        } else {
            if (!HttpDnsRequestManager.getInstance().isServerRequestSuccess()) {
                if (S.LOG.showLog()) {
                    S.LOG.i("[PreconditionsFilter]handler, /s 未成功。");
                }
            } else {
                if (NetworkUtil.isWeakNetwork()) {
                    if (S.LOG.showLog()) {
                        S.LOG.i("[PreconditionsFilter]handler, 当前处于弱网。");
                    }
                } else {
                    if (FreezeManager.getInstance().isHttpDnsFrozen()) {
                        if (S.LOG.showLog()) {
                            S.LOG.i("[PreconditionsFilter]handler, 当前处于冻结状态。");
                        }
                    } else {
                        // The list goes on exactly as received, and whatever the rest of the chain
                        // returns is returned here.
                        domains = chain.proceed(chain.handlerObj());
                    }
                }
            }
        }

        return domains;
    }

    /**
     * This filter keeps no state, so it has nothing to release.
     */
    @Override
    public void release(List<String> domains) throws Exception {

    }
}
