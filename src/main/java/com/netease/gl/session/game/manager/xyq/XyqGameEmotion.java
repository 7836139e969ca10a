/*
 * Turns emotion attachments into image URLs for this game. getUrl uses ifEmotion to check the
 * content, strips marker strings and splits out a file id and a domain. It fills both into the
 * base URL format from getBaseUrl, then getSmallImage appends the requested size. The base URL
 * comes from app config entry 4 and is kept in a static field that all instances share.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameEmotion;
import com.netease.xcrash.Util;

public class XyqGameEmotion implements IGameEmotion{

    private static final String DEFAULT_BASE_URL = "http://%s.fp.ps.example/file/%s";
    private static final String PATTERN = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static cache for the base URL format. Only a non-empty value lets later calls skip the
     * config lookup.
     */
    private static String sBaseUrl;
    public static String getBaseUrl(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 130124, new Class[]{Context.class}, String.class);
        if (result.isSupported){
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(sBaseUrl)){
            return sBaseUrl;
        }
        // Reached only while the cache is empty. A null entity leaves sBaseUrl null.
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 4);
        sBaseUrl =  config != null ? config.getValue() : null;
        if (!TextUtils.isEmpty(sBaseUrl)){
            return sBaseUrl;
        }
        else {
            // The fallback is returned but not stored in sBaseUrl, so the next call queries the
            // config again.
            return Util.d("");
        }
    }

    public String getSmallImage(Context context,String imageUrl, int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageUrl, Integer.valueOf(size)}, this, changeQuickRedirect, false, 130126, new Class[]{Context.class, String.class, int.class}, String.class);
        if (result.isSupported){
            return (String) result.result;
        }
        if (imageUrl.contains(Util.d(""))){
            // The size is appended twice, each time after a separator string.
            return imageUrl + Util.d("") + size + Util.d("") + size;
        }
        return imageUrl + Util.d("") + size + Util.d("") + size;
    }

    @Override
    public boolean isEmotionEnable() {
        return true;
    }
    @Override
    public String getUrl(Context context, GameAttachment attachment, int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attachment, Integer.valueOf(size)}, this, changeQuickRedirect, false, 130125, new Class[]{Context.class, GameAttachment.class, int.class}, String.class);
        if (result.isSupported){
            return (String) result.result;
        }
        String url = null;

        if (ifEmotion(attachment.getContent())){
            // Two marker strings are removed before splitting. An empty remainder leaves url null.
            String suffix = attachment.getContent().replace(Util.d(""), "").replace(Util.d(""), "");
            if (!TextUtils.isEmpty(suffix)){
                String[] strs  = suffix.split(Util.d(""));
                // With fewer than two parts there is no file id and domain pair, so the method
                // returns null.
                if (strs.length >= 2){
                    String fileId = strs[0];
                    String domain = strs[1];
                    url = getSmallImage(context, String.format(getBaseUrl(context), domain, fileId), size);
                }
            }
        }
        return url;
    }

    @Override
    public boolean ifEmotion(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 130127, new Class[]{String.class}, boolean.class);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // Null or empty content is never an emotion. Otherwise String.matches requires the whole
        // content to match the pattern, not just part of it.
        return !TextUtils.isEmpty(content) && content.matches(Util.d(""));
    }
}
