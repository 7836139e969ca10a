/*
 * Shares to QQ or its QZone scene by opening an mqqapi URI with ACTION_VIEW. resolve ignores the
 * ResolveInfo and returns a ShareTarget that reads mIcon, mName and mShareScene when it is called;
 * none of these is assigned in this class. covers claims every activity of the QQ package.
 * QQUriBuilder builds the URI by appending Base64-encoded query parameters to a prefix chosen by
 * scene.
 */
package com.netease.ps.unisharer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

public class QQBaseProvider extends ShareProvider {

    protected static final String PACKAGE_NAME = "com.tencent.mobileqq";
    protected Activity mActivity;
    protected int mActivityRequestCode;
    protected String mAppId;
    protected Drawable mIcon;
    protected String mName;
    protected int mShareScene;

    public static class ShareScene {
        public static final int QQ = 0;
        public static final int QZONE = 1;
    }

    public QQBaseProvider(Activity activity) {
        this(activity, 0);
    }

    public QQBaseProvider(Activity activity, int requestCode) {
        mActivity = activity;
        mActivityRequestCode = requestCode;
        // The app id is read once from resources and later sent as share_id.
        mAppId = mActivity.getResources().getString(R.string.ntes_ps_unisharer__qq_appId);
    }

    @Override
    public boolean covers(ResolveInfo resolveInfo) {
        // Matches on package name only, so every activity of that package counts as covered.
        return resolveInfo.activityInfo.applicationInfo.packageName.equals(PACKAGE_NAME);
    }

    @Override
    public ShareTarget resolve(final ShareContent content, ResolveInfo resolveInfo) {
        return new ShareTarget() {
            @Override
            public Drawable getIcon() {
                return mIcon;
            }

            @Override
            public String getIdentifier() {
                // The identifier joins package and scene, for example the package followed by ":1"
                // for QZONE. Stored access times therefore keep the two scenes apart, and the
                // identifier still starts with the package name that ShareResolver.isTargetQQ
                // checks.
                return PACKAGE_NAME + ":" + mShareScene;
            }

            @Override
            public String getName() {
                return mName;
            }

            @Override
            public void share() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(new QQUriBuilder(content, mAppId, mShareScene).build());

                try {
                    // Started for result with the request code given to the constructor. The
                    // default request code is 0.
                    mActivity.startActivityForResult(intent, mActivityRequestCode);
                } catch (ActivityNotFoundException e) {
                    // No activity handles the QQ share URI; ignore
                }
            }
        };
    }

    public static class QQUriBuilder {
        StringBuffer mUri;

        public QQUriBuilder(ShareContent content, String appId, int scene) {
            // Scene must be QQ or QZONE; no other value assigns mUri before the appends below.
            if (scene == ShareScene.QQ)
                mUri = new StringBuffer(
                            "mqqapi://share/to_fri?src_type=app&version=1&file_type=news");
            else if (scene == ShareScene.QZONE)
                mUri = new StringBuffer(
                            "mqqapi://share/to_qzone?src_type=app&version=1&file_type=news");

            mUri.append("&share_id=" + appId);
            // Only WEB content gets a url parameter. Title and description are always appended,
            // and a thumbnail only when the content implements IThumbUrl.
            if (content.contentType == ShareContent.ContentType.WEB)
                setWebUrl(content.webUrl);
            setTitleAndMsg(content.title, content.desc);
            if (content instanceof IThumbUrl)
                setThumbUrl(((IThumbUrl) content).getThumbUrl());
        }

        public Uri build() {
            return Uri.parse(mUri.toString());
        }

        public QQUriBuilder setThumbUrl(String url) {
            // Each value is Base64-encoded with NO_WRAP so it stays on one line inside a single
            // query parameter. getBytes uses the platform default charset.
            mUri.append("&image_url=" + Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
            return this;
        }

        public QQUriBuilder setTitleAndMsg(String title, String msg) {
            // A null title or description stops the share with a RuntimeException before anything
            // is appended.
            if (title == null || msg == null)
                throw new RuntimeException("title and msg are required");

            mUri.append("&title=" + Base64.encodeToString(title.getBytes(), Base64.NO_WRAP));
            mUri.append("&description=" + Base64.encodeToString(msg.getBytes(), Base64.NO_WRAP));
            return this;
        }

        public QQUriBuilder setWebUrl(String url) {
            mUri.append("&url=" + Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
            return this;
        }
    }
}
