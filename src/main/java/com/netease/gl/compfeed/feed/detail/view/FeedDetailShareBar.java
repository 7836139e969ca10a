/*
 * A horizontal strip of share icons that shows only the targets whose apps are installed and hands
 * a click to the share service. The constructor inflates the layout and finds the icons. A caller
 * must then run init to check the installed apps, set visibility and attach click listeners, after
 * which hasContent reports whether any icon is shown. A ShareHelper set by the caller builds the
 * ShareOption and ShareListener for each click. Without a helper, clicks do nothing beyond
 * tracking and the login and minor-mode checks.
 */
package com.netease.gl.compfeed.feed.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class FeedDetailShareBar extends HorizontalScrollView implements View.OnClickListener {
    private static final String TAG = "FeedDetailShareBar";
    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;
    /**
     * Becomes true once init finds at least one of the three checked apps installed.
     */
    private boolean mHasConent;
    /**
     * Set by init; hasContent logs a warning if it is read before then.
     */
    private boolean mInited;
    private ShareHelper mShareHelper;
    private View vQQ;
    private View vQzone;
    private View vWechat;
    private View vWechatMoments;
    private View vWeibo;

    /**
     * Supplied by the host screen. createShareOption is called on each accepted click, and
     * createShareListener only when that option is non-null.
     */
    public interface ShareHelper {
        ShareListener createShareListener(ShareOption shareOption);

        ShareOption createShareOption(String str, YixinMedia yixinMedia);
    }

    public FeedDetailShareBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public FeedDetailShareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mInited = false;
        this.mHasConent = false;
        // attachToRoot is true, so the layout is added as a child and the returned view is this
        // bar itself.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_feed_detail_share_bar, this, true);
        findView();
    }

    private void findView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39175, new Class[0], Void.TYPE).isSupported) {
            if (this.contentView != null) {
                this.vWechat = this.contentView.findViewById(R.id.iv_share_wechat);
                this.vWechatMoments = this.contentView.findViewById(R.id.iv_share_wechat_moments);
                this.vQQ = this.contentView.findViewById(R.id.iv_share_qq);
                this.vQzone = this.contentView.findViewById(R.id.iv_share_qzone);
                this.vWeibo = this.contentView.findViewById(R.id.iv_share_weibo);
            }
        }
    }

    public boolean hasContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39178, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Before init the answer is still the constructor's false, so the call is logged as a
        // warning.
        if (!this.mInited) {
            Log.w(Util.d(""), Util.d(""));
        }
        return this.mHasConent;
    }

    public boolean init() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39176, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.contentView == null) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        boolean installQQ = InstallUtil.isAppInstalled(context, Util.d(""));
        boolean installWeixin = InstallUtil.isAppInstalled(context, Util.d(""));
        boolean installWeibo = InstallUtil.isAppInstalled(context, Util.d(""));
        // With none of the three apps installed the whole bar is hidden and hasContent becomes
        // false.
        if (!installQQ && !installWeixin && !installWeibo) {
            this.mHasConent = false;
            setVisibility(View.GONE);
        } else {
            this.mHasConent = true;
            setVisibility(View.VISIBLE);
            // 0 and 8 are View.VISIBLE and View.GONE. Each pair of icons follows one install
            // check; for example, with only installWeixin true, vWechat and vWechatMoments show
            // and the other three are hidden.
            this.vQQ.setVisibility(installQQ ? 0 : 8);
            this.vQzone.setVisibility(installQQ ? 0 : 8);
            this.vWechat.setVisibility(installWeixin ? 0 : 8);
            this.vWechatMoments.setVisibility(installWeixin ? 0 : 8);
            this.vWeibo.setVisibility(installWeibo ? 0 : 8);
        }
        // Listeners are attached in both branches, so this bar handles clicks for all five icons
        // even when it is hidden.
        this.vQQ.setOnClickListener(this);
        this.vQzone.setOnClickListener(this);
        this.vWechat.setOnClickListener(this);
        this.vWechatMoments.setOnClickListener(this);
        this.vWeibo.setOnClickListener(this);
        this.mInited = true;
        return this.mHasConent;
    }

    public boolean isInited() {
        return this.mInited;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        // The click stops here when the account SDK's login interceptor returns true for this
        // context.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39177, new Class[]{View.class}, Void.TYPE).isSupported && !Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(getContext(), Util.d(""))) {
            // In minor mode sharing is refused with a toast instead.
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
            } else if (this.mShareHelper != null && (v.getTag() instanceof String)) {
                ShareOption shareOption = this.mShareHelper.createShareOption(Util.d(""), (YixinMedia) null);
                // A null option from the helper cancels the share.
                if (shareOption != null) {
                    Sdks.serviceShareSdk.share().doShare(getContext(), (String) v.getTag(), shareOption, this.mShareHelper.createShareListener(shareOption));
                }
            }
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Goes through the patch check before the default background handling.
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 39179, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.setBackgroundResource(resId);
        }
    }

    public void setShareHelper(ShareHelper shareHelper) {
        this.mShareHelper = shareHelper;
    }
}
