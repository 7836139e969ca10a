/*
 * Recognises a link whose host matches a pattern and whose query holds a marker parameter with an
 * expected value. It turns that link into router parameters of type 6, carrying the value of a
 * second query parameter. hit checks for non-null params and URL, then matchUri parses the URL,
 * tests the host and calls parseValue. The extracted value is stored on the LinkParams and parse
 * later reads it back, so parse relies on hit having run first on the same params object. Each
 * method first lets PatchProxy answer the call and runs its own body only when the result is not
 * supported.
 */
package com.netease.gl.router.adapter.link;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

public class LinkUserQrUrlAdapter extends AbsLinkAdapter {

    private static final String REGEX_HOST = "";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; while it supports nothing,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean matchUri(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81636, new Class[]{LinkParams.class}, Boolean.TYPE);
        if(result.isSupported){
            return (boolean) result.result;
        }
        Uri uri = Uri.parse(params.getUrl());
        String host = uri.getHost();
        // A null host, as in a URL with no authority part, fails before any pattern is compiled;
        // the pattern is compiled anew on each call, and matches() requires the whole host to fit
        // it, not just a part.
        if (host != null && Pattern.compile(Util.d("")).matcher(host).matches()) {
            String value = parseValue(uri);
            // setValue runs before the emptiness check, so a null or empty value still overwrites
            // any earlier one even though matchUri then returns false.
            params.setValue(value);
            return !TextUtils.isEmpty(value);
        }
        return false;
    }

    private String parseValue(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81637, new Class[]{Uri.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // The marker parameter must equal the expected text exactly; on a mismatch the result is
        // null, and on a match the second parameter is returned, which is itself null when absent.
        if (TextUtils.equals(uri.getQueryParameter(Util.d("")), Util.d(""))) {
            return uri.getQueryParameter(Util.d(""));
        }
        return null;
    }

    public boolean hit(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81635, new Class[]{LinkParams.class}, Boolean.TYPE);
        if(result.isSupported){
            return (boolean) result.result;
        }
        // The short-circuit order matters: params and its URL are checked before matchUri, which
        // both parses the URL and caches the value that parse reads.
        return params != null && params.getUrl() != null && matchUri(params);
    }

    @Override
    public boolean hit(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 81640, new Class[]{Object.class}, Boolean.TYPE);
        if(result.isSupported){
            return (boolean) result.result;
        }
        // Null passes the cast and makes hit return false; any other object that is not a
        // LinkParams throws ClassCastException.
        return hit((LinkParams) o);
    }

    public GlRouterParams parse(LinkParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81638, new Class[]{LinkParams.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        // Uses the value cached by matchUri instead of reparsing the URL, so without a prior
        // successful hit on the same params it wraps whatever value the params already held.
        return new GlRouterParams(6, params.getValue());
    }

    @Override
    public GlRouterParams parse(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 81639, new Class[]{Object.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        return parse((LinkParams) o);
    }
}
