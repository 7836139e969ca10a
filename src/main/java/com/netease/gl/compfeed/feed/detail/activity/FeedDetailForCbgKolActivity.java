/*
 * Feed detail screen variant whose quick-reply button replies to the post's author. start builds
 * the base detail intent and adds a link card and a source URL, which parseIntent later reads back
 * into fields. initListener routes quick-reply taps through CheckAuthStateClickListener. onClick
 * then asks the view model for the consult state: a true or missing answer disables the button and
 * shows a toast, while false opens a lazily built CbgReplyDialog that carries the link card and
 * URL.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.input.scene.comment.CbgReplyDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestLinkCard;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * CBG的详情页, 修改快速回复按钮功能为回复UP主
 * <p>
 * 因此, 快速回复按钮的逻辑需要自己实现
 */
public class FeedDetailForCbgKolActivity extends FeedDetailActivity {

    private static final boolean TEST = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Link card from the launching intent, handed to the reply dialog; it is null when the intent
     * has no such extra.
     */
    private RequestLinkCard linkCard;
    private String fromUrl;

    /**
     * Created on the first getReplyDialog call and reused after that; with enableSaveLastInput
     * set, the last typed text is kept between openings.
     */
    private CbgReplyDialog replyDialog;
    private static final String EXTRA_LINK_CARD = "link_card";
    private static final String EXTRA_FROM_URL = "from_url";

    public static void start(Context context, String feedId, String uid, RequestLinkCard linkCard, String fromUrl) {

        if (PatchProxy.proxy(new Object[]{context, feedId, uid, linkCard, fromUrl}, null, changeQuickRedirect, true, 37513, new Class[]{Context.class, String.class, String.class, RequestLinkCard.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // FeedDetailActivityVM builds the base detail intent, with this subclass as its target
        // class, so the launched screen runs the overrides below.
        Intent intent = FeedDetailActivityVM.buildStartIntent(context, feedId, uid, 0, false, Util.d(""), null, false, FeedDetailForCbgKolActivity.class);
        //传入linkCard给Reply
        intent.putExtra(Util.d(""), linkCard);
        // The source URL travels with the intent next to the link card, and parseIntent reads both
        // back.
        intent.putExtra(Util.d(""), fromUrl);
        FeedDetailActivityVM.callStartIntent(context, intent);
    }

    @Override
    public void showBottomActionViews() {
        // Only the quick-reply button is made visible; super is not called, so nothing from the
        // parent's version of this method runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37515, new Class[0], Void.TYPE).isSupported) {
            binding.tvQuickReply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 37514, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            // The base parsing runs first; then the two extras added by start are read into
            // fields.
            super.parseIntent(intent);
            linkCard = (RequestLinkCard) intent.getSerializableExtra(Util.d(""));
            fromUrl = intent.getStringExtra(Util.d(""));
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View view) {
        ViewClickTracker.trackViewClick(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37518, new Class[]{View.class}, Void.TYPE).isSupported) {
            super.onClick(view);
            // The base onClick runs for every view. The consult check runs only for an enabled
            // quick-reply button, so once the button is disabled below, later taps send no
            // request.
            if (view.getId() == R.id.tv_quick_reply && view.isEnabled()) {
                viewModel.cbgConsultState(getFeedId()).subscribe(result -> {
                    if (!PatchProxy.proxy(new Object[]{view, result}, this, changeQuickRedirect, false, 37520, new Class[]{View.class, GLResult.class}, Void.TYPE).isSupported) {
                        if (result.isSuccess()) {
                            Boolean isReply = result.getSpecific();
                            // A success with no specific value counts the same as true: the toast
                            // is shown and the button is disabled rather than opening the dialog.
                            if (isReply == null || isReply) {
                                ToastUtil.showToast(FeedDetailForCbgKolActivity.this, Util.d(""));
                                if (view instanceof TextView) {
                                    ((TextView) view).setText(Util.d(""));
                                }
                                // The disabled state plus alpha 0.3 dims the button, and the
                                // isEnabled check above stops any further requests.
                                view.setEnabled(false);
                                view.setAlpha(0.3f);
                            } else getReplyDialog().start();
                        } else {
                            String message = result.getResult().getMessage();
                            // A null or empty server message falls back to a fixed text instead of
                            // showing an empty toast.
                            ToastUtil.showToast(FeedDetailForCbgKolActivity.this, TextUtils.isEmpty(message) ? Util.d("") : message);
                        }
                    }
                }, e -> {
                    // A stream error, such as a failed request, only shows a toast and leaves the
                    // button enabled.
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37519, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        ToastUtil.showToast(FeedDetailForCbgKolActivity.this, Util.d(""));
                    }
                });
            }
        }
    }

    public CbgReplyDialog getReplyDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37517, new Class[0], CbgReplyDialog.class);
        if (proxyResult.isSupported) {
            return (CbgReplyDialog) proxyResult.result;
        }
        if (replyDialog == null) {
            // The dialog captures the uid, feed id, feed, link card and URL as they are at the
            // first call, so later changes to these fields do not reach the cached dialog.
            replyDialog = new CbgReplyDialog(this, getFeedUid(), feedId, feed, null, null, linkCard, fromUrl);
            replyDialog.enableSaveLastInput(true);
        }
        return replyDialog;
    }

    @Override
    public void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37516, new Class[0], Void.TYPE).isSupported) {
            super.initListener();
            // This listener is set after super.initListener, so the auth-checking wrapper replaces
            // any listener the base class put on the quick-reply button.
            binding.tvQuickReply.setOnClickListener(new CheckAuthStateClickListener(this));
        }
    }
}
