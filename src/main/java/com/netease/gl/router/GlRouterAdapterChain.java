/*
 * Holds the adapters for one input type and turns an input into GlRouterParams. It asks the
 * adapters whether they hit the input, then lets the adapter found that way parse it. Adapters are
 * appended through addAdapter, so the list keeps insertion order. parse returns null when no
 * adapter hits, and GlRouter reads that null as input it cannot handle.
 */
package com.netease.gl.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GlRouterAdapterChain<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GlRouterAdapter<T>> mAdapters = new ArrayList();

    /**
     * Runs ListUtils.find over the adapter list with hit(t) as the predicate; a null result means
     * no adapter hit, including when the list is empty.
     */
    private GlRouterAdapter<T> findAdapter(final T t) {
        ChangeQuickRedirect changeQuickRedirect = GlRouterAdapterChain.changeQuickRedirect;
        Object[] args = {t};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81306, new Class[]{Object.class}, GlRouterAdapter.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterAdapter) patchProxyResult.result;
        }
        return ListUtils.find(this.mAdapters, adapter -> {
            ChangeQuickRedirect lambdaRedirect = GlRouterAdapterChain.changeQuickRedirect;
            Object[] lambdaArgs = {t, adapter};
            PatchProxyResult lambdaResult = PatchProxy.proxy(lambdaArgs, null, lambdaRedirect, true, 81308, new Class[]{Object.class, GlRouterAdapter.class}, Boolean.TYPE);
            return lambdaResult.isSupported ? ((Boolean) lambdaResult.result).booleanValue() : adapter.hit(t);
        });
    }

    /**
     * Appends without a duplicate or null check; adding the same adapter twice keeps two entries.
     */
    public void addAdapter(GlRouterAdapter<T> glRouterAdapter) {
        ChangeQuickRedirect changeQuickRedirect = GlRouterAdapterChain.changeQuickRedirect;
        Object[] args = {glRouterAdapter};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81305, new Class[]{GlRouterAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mAdapters.add(glRouterAdapter);
    }

    public GlRouterParams parse(T t) {
        ChangeQuickRedirect changeQuickRedirect = GlRouterAdapterChain.changeQuickRedirect;
        Object[] args = {t};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81307, new Class[]{Object.class}, GlRouterParams.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterParams) patchProxyResult.result;
        }
        GlRouterAdapter<T> findAdapter = findAdapter(t);
        if (findAdapter == null) {
            return null;
        }
        // afterParse runs before parse on the same input, so any state it sets up is already in
        // place when parse runs. The adapter's parse may still return null.
        findAdapter.afterParse(t);
        return findAdapter.parse(t);
    }
}
