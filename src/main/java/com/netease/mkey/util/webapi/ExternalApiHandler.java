/*
 * Opens another app for a web page's URL when the external API config returns an entry for that
 * page and URL. The intent targets an explicit component only when the entry gives both package
 * and class; otherwise Android resolves it by URL. It returns true only when an activity was
 * started.
 */
package com.netease.mkey.util.webapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;

/**
 * 允许用户配置哪些网站的哪些api可以拉起第三方应用
 */
public class ExternalApiHandler extends DataStructure.WebApiHandler {

    private Context mContext;

    public ExternalApiHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean handle(WebView webView, Uri uri) {
        String url = uri.toString();

        String pageUrl = webView.getUrl();
        DataStructure.Configuration.WebApiExternalConfig.ConfigItem item = MkeyManager.instance().getEkeyDb().getWebApiExternalConfig().check(pageUrl, url);
        if (item != null) {
            Intent i = new Intent();
            i.setData(Uri.parse(url));
            // With only one of pkg or cls set, the intent stays implicit.
            if (item.pkg != null && item.cls != null) {
                i.setComponent(new ComponentName(item.pkg, item.cls));
            }
            // Required because mContext may not be an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // check whether app exists
            if (i.resolveActivity(mContext.getPackageManager()) == null) {
                return false;
            }

            try {
                mContext.startActivity(i);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        return false;
    }
}
