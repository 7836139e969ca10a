/*
 * Maps a numeric share type code to a fresh video, music or page model and, when the payload text
 * is non-empty, has that model fill itself from it through parse.
 */
package com.netease.gl.coreim.chat.share.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.share.interfaces.IShareExt;

public class ShareExtHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IShareExt parseShareExt(int type, String data) {
        // When the static redirect hook handles the call, its result is returned as is and the
        // null check and switch below are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), data}, null, changeQuickRedirect, true, 72028, new Class[]{Integer.TYPE, String.class}, IShareExt.class);
        if (result.isSupported) {
            return (IShareExt) result.result;
        }
        // A null payload gives null for every code, while an empty one still gives a new model
        // that parse never touches.
        if (data == null) {
            return null;
        }
        IShareExt shareExt = null;
        // Codes 2, 3 and 4 pick video, music and page; any other code leaves the result null.
        switch (type) {
            case 2:
                shareExt = new ShareExtVideo();
                break;
            case 3:
                shareExt = new ShareExtMusic();
                break;
            case 4:
                shareExt = new ShareExtPage();
                break;
            default:
                break;
        }
        if (shareExt != null && !TextUtils.isEmpty(data)) {
            shareExt.parse(data);
        }
        return shareExt;
    }
}
