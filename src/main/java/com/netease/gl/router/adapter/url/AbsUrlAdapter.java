/*
 * Base for URL adapters, all marked deprecated, that decide whether a UrlParams URL belongs to
 * them and then build router parameters. hit accepts a URL only when the part between a fixed
 * marker and the last slash starts with a fixed prefix. It also requires the last path segment,
 * minus any query, to equal the subclass's pathType. Subclasses supply pathType and parse, and use
 * getUrlParam to read query values. The Object overloads cast to UrlParams.
 */
package com.netease.gl.router.adapter.url;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterAdapter;
import com.netease.xcrash.Util;

@Deprecated
public abstract class AbsUrlAdapter implements GlRouterAdapter {
    /**
     * Robust hot-patch hook checked at the top of each method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default is a no-op, so subclasses that do not override it do nothing after parsing.
     */
    public void afterParse(UrlParams urlParams) {
    }

    @Override // com.netease.gl.router.GlRouterAdapter
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 82003, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        afterParse((UrlParams) obj);
    }

    /**
     * Everything after the first '?' is treated as the query; with no '?' indexOf gives -1, so the
     * whole URL is scanned. The value is taken from the first pair whose name before '=' equals
     * key. For a pair "id=7" and key "id" the result is "7", and "id=" gives "". Pairs without '='
     * are skipped, and null is returned for an empty query, an empty key or no match.
     */
    String getUrlParam(String url, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key}, this, changeQuickRedirect, false, 82002, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String query = url.substring(url.indexOf('?') + 1);
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(key)) {
            for (String pair : query.split(Util.d(""))) {
                int indexOf = pair.indexOf('=');
                if (indexOf != -1 && pair.substring(0, indexOf).equals(key)) {
                    return pair.substring(pair.indexOf('=') + 1);
                }
            }
        }
        return null;
    }

    public boolean hit(UrlParams urlParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlParams}, this, changeQuickRedirect, false, 81999, new Class[]{UrlParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null UrlParams or an empty URL never matches.
        if (urlParams == null || TextUtils.isEmpty(urlParams.getUrl())) {
            return false;
        }
        String url = urlParams.getUrl();
        // The path segment is only compared when the action part starts with the fixed prefix.
        // getUrlAction returns "" when the marker is missing.
        if (getUrlAction(url).startsWith(Util.d(""))) {
            // TextUtils.equals treats two nulls as equal and a null against a value as unequal.
            return TextUtils.equals(getUrlPath(url), pathType());
        }
        return false;
    }

    @Override // com.netease.gl.router.GlRouterAdapter
    public boolean hit(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 82004, new Class[]{Object.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : hit((UrlParams) obj);
    }

    abstract String pathType();

    /**
     * Returns the text from two characters past the first occurrence of the marker up to, but not
     * including, the last '/'.
     */
    private String getUrlAction(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82001, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (url.contains(Util.d(""))) {
            return url.substring(url.indexOf(Util.d("")) + 2, url.lastIndexOf('/'));
        }
        return "";
    }

    /**
     * Example: "a/b/feed?id=1" gives "feed", and "a/b/feed" gives "feed". In "a?b/c" the '?' comes
     * before the last '/', so substring throws and the catch returns "".
     */
    private String getUrlPath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82000, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // last path segment, without the query part
            int indexOf = url.indexOf('?');
            if (indexOf == -1) {
                return url.substring(url.lastIndexOf('/') + 1);
            }
            return url.substring(url.lastIndexOf('/') + 1, indexOf);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
