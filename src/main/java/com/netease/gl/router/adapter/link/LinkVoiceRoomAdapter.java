/*
 * Recognizes voice room links and converts them to router parameters. hit first tries a pattern
 * whose captured id is a channel id and then one whose id is a square id; on a match it writes
 * both ids into the LinkParams value through a format string. parse splits that value back into
 * channel and square ids and builds route type 52, with the channel id as main id and the square
 * id as extra string. parse reads only what hit wrote, so hit must run first on the same
 * LinkParams.
 */
package com.netease.gl.router.adapter.link;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkVoiceRoomAdapter extends AbsLinkAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String REGEX_0 = "https://act.(dev.)?voice.example/51188d320700606a/\\?type=voiceRoom&channelId=(\\w+)";

    private static final String REGEX_1 = "https://act.(dev.)?voice.example/51188d320700606a/\\?type=voiceRoom&squareId=(\\w+)";

    /**
     * Uses find, so the pattern may match anywhere in the url; capture group 2 of the first match
     * is taken as the id, and needChannel decides whether it fills the channel slot or the square
     * slot, leaving the other empty.
     */
    private boolean matchRegex(LinkParams linkParams, String regex, boolean needChannel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{linkParams, regex, new Byte(needChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70689, new Class[]{LinkParams.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isHit = false;
        String url = linkParams.getUrl();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            String para = matcher.group(2);
            String channel = needChannel ? para : "";
            String square = needChannel ? "" : para;
            // The value is written on any match, even when the captured id is empty or null and
            // the method goes on to return false.
            linkParams.setValue(String.format(Util.d(""),
                    channel,
                    square
            ));
            // For example, a captured id "abc" with needChannel false gives channel "" and square
            // "abc", so this is a hit.
            isHit = !TextUtils.isEmpty(channel) || !TextUtils.isEmpty(square);
        }

        return isHit;
    }

    private boolean matchRegexToRoom(LinkParams linkParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 70687, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return matchRegex(linkParams, Util.d(""), true);
    }

    private boolean matchRegexToRoomList(LinkParams linkParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 70688, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return matchRegex(linkParams, Util.d(""), false);
    }

    public boolean hit(LinkParams linkParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 70686, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returning early avoids calling the matcher on a missing url.
        if (linkParams == null || linkParams.getUrl() == null) {
            return false;
        }
        boolean hitLink = false;
        try {
            // The channel form wins: the square form is only tried when the channel form fails.
            if (matchRegexToRoom(linkParams)) {
                hitLink = true;
            } else if (matchRegexToRoomList(linkParams)) {
                hitLink = true;
            }
        } catch (Exception e) {
            // Any exception during matching or formatting is logged and leaves hitLink false.
            Log.e(LinkVoiceRoomAdapter.class.getSimpleName(), Util.d(""), e);
        }

        return hitLink;
    }

    @Override
    public boolean hit(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 70692, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Any argument that is not a LinkParams throws ClassCastException here.
        return hit((LinkParams) object);
    }

    public GlRouterParams parse(LinkParams linkParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{linkParams}, this, changeQuickRedirect, false, 70690, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Both ids stay empty unless the value splits cleanly.
        String squareId = "", channelId = "";
        if (!TextUtils.isEmpty(linkParams.getValue())) {
            // The limit of -1 keeps trailing empty strings, so a value with an empty square id
            // still yields exactly two parts, such as "abc" and ""; any other part count leaves
            // both ids empty.
            String[] parts = linkParams.getValue().split(Util.d(""), -1);
            if (parts.length == 2) {
                channelId = parts[0];
                squareId = parts[1];
            }
        }
        // Route type 52 with the channel id as its main id and the square id as its extra string.
        GlRouterParams params = new GlRouterParams(52, channelId);
        params.setExtStr(squareId);
        return params;
    }

    @Override
    public GlRouterParams parse(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 70691, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Any argument that is not a LinkParams throws ClassCastException here.
        return parse((LinkParams) object);
    }

}
