/*
 * Holds the settings used to render a feed item's text and, for items that carry a lottery,
 * rewrites that text with a prefix label, an icon and a clickable span. A caller chains Builder
 * setters and calls build, which copies every setting onto a new instance; it may then call
 * hookSource, which replaces the public source field. Anything that renders the text must read
 * source after that call. The click handlers capture the view model and context passed to
 * hookSource. The two handlers that fetch details share one disposable field, so a new click
 * cancels any request still in flight.
 */
package com.netease.gl.compfeed.feed.list.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.view.pop.FeedDrawDetailInfoPopupWindow;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.emoji.view.CenteredImageSpan;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedLuckDrawDetailInfo;
import com.netease.gl.servicefeed.feed.model.FeedLuckDrawSimpleInfo;
import com.netease.gl.servicefeed.feed.proto.FeedDrawInfoProto;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public class FeedClientContent {
    public Fragment fragment;
    public Context context;
    /**
     * Text to render. hookSource reassigns it when it adds a lottery prefix, so afterwards it is
     * no longer the object the Builder set.
     */
    public SpannableString source;
    public FeedContentUtil.Mask mask;
    @ColorRes
    public int contentClickColorId;
    public int atColorId;
    public int linkDrawableId;
    /**
     * Stays null when the Builder setter was never called; the boxed type lets "unset" be told
     * apart from any int resource id.
     */
    public Integer picDrawableResId;
    public FeedEntity feedEntity;
    public boolean isLinkTagShowTitle;  //定义了一些常见的tag标签是否展示文案
    public boolean isMediaTagClickable;  //定义一些常见的图片等是否可点击
    public boolean isTopicShowIcon;  //定义话题是否展示图标
    public boolean isLinkShowDrawable;  //定义链接是否展示图标
    public boolean isReplayShowAt; //转发中是否显示@
    /**
     * Subscription for the most recent lottery-detail request started by a click. It is kept so
     * the next click on either fetching span can cancel it first.
     */
    private Disposable disposable;
    /**
     * Private so that instances come only from Builder.build.
     */
    private FeedClientContent() {
    }

    /**
     * Collects settings with defaults, and any setter left uncalled keeps its field initializer.
     * For example, topics show an icon and links show a drawable unless turned off, while
     * isReplayShowAt starts false.
     */
    public static class Builder {
        private Fragment fragment;
        private Context context;
        private SpannableString source;
        /**
         * The default comes from the utility's factory, so calling mask(null) stores null rather
         * than restoring the default.
         */
        private FeedContentUtil.Mask mask = FeedContentUtil.createDefaultMask();
        @ColorRes
        private int contentClickColorId = R.color.feed_at_color;
        int atColorId = R.color.gl_color_text_ADB0C0;
        int linkDrawableId = R.drawable.ic_feed_link_icon;
        Integer picDrawableResId = null;
        FeedEntity feedEntity;
        boolean isLinkTagShowTitle;  //定义了一些常见的tag标签是否展示文案
        boolean isMediaTagClickable;  //定义一些常见的图片等是否可点击
        boolean isTopicShowIcon = true;
        private boolean isLinkShowDrawable = true;
        private boolean isReplayShowAt = false;

        public Builder fragment(Fragment fragment){
            this.fragment = fragment;
            return this;
        }
        public Builder context(Context context){
            this.context = context;
            return this;
        }
        public Builder source(SpannableString source){
            this.source = source;
            return this;
        }
        public Builder mask(FeedContentUtil.Mask mask){
            this.mask = mask;
            return this;
        }
        public Builder contentClickColorId(@ColorRes int color){
            this.contentClickColorId = color;
            return this;
        }
        public Builder contentAtColorId(int color){
            this.atColorId = color;
            return this;
        }
        public Builder linkDrawableId(int draw){
            this.linkDrawableId = draw;
            return this;
        }

        /**
         * Boxes the int, so once this is called picDrawableResId is non-null even when resId is 0.
         */
        public Builder picDrawableResId(int resId){
            this.picDrawableResId = resId;
            return this;
        }
        public Builder feedEntity(FeedEntity e){
            this.feedEntity = e;
            return this;
        }

        public Builder isLinkTagShowTitle(boolean showTitle){
            this.isLinkTagShowTitle = showTitle;
            return this;
        }
        public Builder isMediaTagClickable(boolean isMediaTagClickable){
            this.isMediaTagClickable = isMediaTagClickable;
            return this;
        }
        public Builder isTopicShowIcon(boolean isTopicShowIcon){
            this.isTopicShowIcon = isTopicShowIcon;
            return this;
        }
        public Builder isLinkShowDrawable(boolean isLinkShowDrawable){
            this.isLinkShowDrawable = isLinkShowDrawable;
            return this;
        }

        public Builder isReplayShowAt(boolean isReplayShowAt){
            this.isReplayShowAt = isReplayShowAt;
            return this;
        }

        /**
         * Copies each builder field one to one and leaves the builder unchanged. Calling build
         * again yields another instance with the same settings that shares the same source,
         * context and entity references.
         */
        public FeedClientContent build(){
            FeedClientContent content = new FeedClientContent();
            content.fragment = fragment;
            content.context = context;
            content.source = source;
            content.mask = mask;
            content.contentClickColorId =contentClickColorId;
            content.atColorId =atColorId;
            content.linkDrawableId =linkDrawableId;
            content.picDrawableResId = picDrawableResId;
            content.feedEntity = feedEntity;
            content.isLinkTagShowTitle = isLinkTagShowTitle;
            content.isMediaTagClickable = isMediaTagClickable;
            content.isTopicShowIcon = isTopicShowIcon;
            content.isLinkShowDrawable = isLinkShowDrawable;
            content.isReplayShowAt = isReplayShowAt;
            return content;
        }

    }


    /**
     * Icons drawn at index 0 of the rewritten text. They are created on the first lottery render
     * and reused by later calls on the same instance.
     */
    private Drawable giftDrawable;
    private Drawable illegalGiftDrawable;
    /**
     * Prefixes source with a lottery label only when the given feedEntity reports a lottery and
     * its simple info is valid; otherwise source is left as it was. It uses the feedEntity
     * argument, not the field set by the Builder. Each call prepends to whatever source currently
     * holds, so calling it twice adds the label twice.
     */
    public void hookSource(Context context, FeedViewModel feedViewModel, FeedEntity feedEntity){
        if (feedEntity != null && feedEntity.hasLuckDraw()) {
            if (feedEntity != null && feedEntity.luckDrawInfo != null && feedEntity.luckDrawInfo.isValid()) {
                StringBuilder sb = new StringBuilder();
                // Each icon's bounds are set once to a 15dp square in pixels, truncated to int,
                // because setBounds fixes the size at which the drawable is drawn inside the span.
                if (giftDrawable == null) {
                    giftDrawable = SkinUtils.getDrawable(context, R.drawable.ic_feed_gift);
                    giftDrawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                }
                if (illegalGiftDrawable == null) {
                    illegalGiftDrawable = SkinUtils.getDrawable(context, R.drawable.ic_feed_illegal_gift);
                    illegalGiftDrawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                }
                // A null or empty status adds no prefix at all.
                if (!TextUtils.isEmpty(feedEntity.luckDrawInfo.showStatus)) {
                    FeedLuckDrawSimpleInfo feedLuckDrawInfo = feedEntity.luckDrawInfo;
                    String showStatus = feedLuckDrawInfo.showStatus;
                    // the status values are decoded at runtime, so match on the hash first
                    int statusType = -1;
                    // A hash match alone is not enough, because different strings can share a
                    // hash, so equals confirms the value. A status that matches nothing keeps
                    // statusType at -1, reaches the empty default branch and leaves source
                    // unchanged.
                    switch (showStatus.hashCode()) {
                        case -1315258272:
                            if (showStatus.equals(Util.d(""))) {
                                statusType = 0;
                            }
                            break;
                        case 1500628265:
                            if (showStatus.equals(Util.d(""))) {
                                statusType = 1;
                            }
                            break;
                        case 2035020214:
                            if (showStatus.equals(Util.d(""))) {
                                statusType = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    // The three types differ in label, icon, clickable range and click action.
                    // Types 0 and 1 fetch details into a popup; type 2 opens a web page.
                    switch (statusType) {
                        case 0:
                            // The label goes in front of the original text. The image span set at
                            // 0..1 below covers the label's first character, so that character is
                            // displayed as the icon.
                            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content_click_to_view_lottery_rules)).append(source);
                            // The platform suffix is appended only when the combined text does not
                            // already contain the platform name, so text that already mentions it
                            // is not tagged twice.
                            if (!sb.toString().contains(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content___god_draw_platform))){
                                sb.append(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content__big_god_lottery_platform));
                            }

                            source = new SpannableString(sb.toString());
                            // Spans use fixed offsets into the label. The icon covers index 0, and
                            // the clickable span below covers indices 1 through 8, since its end
                            // of 9 is exclusive.
                            source.setSpan(new CenteredImageSpan(giftDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            source.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    ViewClickTracker.track(view);
                                    // The loading dialog opens before the request, and both result
                                    // callbacks dismiss it first, so it closes whichever way the
                                    // request ends.
                                    DialogMaker.showLoadingDialog(context);
                                    // Cancels an earlier request from this instance so that a late
                                    // response cannot open a popup after a newer click.
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                    // The fetch uses the lottery id from the simple info and the
                                    // current user id. The composed schedulers run the request off
                                    // the main thread and deliver results on the main thread,
                                    // where the popup and toast are shown.
                                    disposable = feedViewModel.getFeedDrawInfo(feedLuckDrawInfo.id, RepoHelper.getUid())
                                            .compose(Rx2Schedulers.observableIoToMain())
                                            .subscribe(new Consumer<FeedDrawInfoProto>() {
                                                @Override
                                                public void accept(FeedDrawInfoProto feedDrawInfoProto) throws Exception {
                                                    DialogMaker.dismissProgressDialog();
                                                    // A failure toast is shown in three cases: the
                                                    // result is missing, the result is not successful,
                                                    // or the result succeeds but carries no detail info.
                                                    if (feedDrawInfoProto.getResult() == null || !feedDrawInfoProto.getResult().isSuccess()) {
                                                        GlToastUtil.showActionFailToast(context);
                                                        return;
                                                    }
                                                    FeedLuckDrawDetailInfo detailLuckDrawInfo = feedDrawInfoProto.getFeedDetailLuckDrawInfo();
                                                    if (detailLuckDrawInfo != null) {
                                                        // This branch passes false and the illegal-lottery
                                                        // branch passes true; the flag is the only
                                                        // difference in how the popup is opened.
                                                        new FeedDrawDetailInfoPopupWindow(context).show(context, detailLuckDrawInfo, false);
                                                        return;
                                                    }
                                                    GlToastUtil.showActionFailToast(context);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    DialogMaker.dismissProgressDialog();
                                                    GlToastUtil.showActionFailToast(context);
                                                }
                                            });
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(SkinUtils.getColor(context, R.color.feed_gift_text_color));
                                    ds.setUnderlineText(false);
                                }
                            }, 1, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case 1:
                            // Same steps as type 0, but with the illegal label and the illegal
                            // icon.
                            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content_illegal_lottery)).append(source);
                            if (!sb.toString().contains(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content___god_draw_platform))){
                                sb.append(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content__big_god_lottery_platform));
                            }

                            source = new SpannableString(sb.toString());
                            // The clickable range here is indices 1 through 4, since the end of 5
                            // is exclusive, which is shorter than in type 0.
                            source.setSpan(new CenteredImageSpan(illegalGiftDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            source.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    ViewClickTracker.track(view);
                                    DialogMaker.showLoadingDialog(context);
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                    disposable = feedViewModel.getFeedDrawInfo(feedLuckDrawInfo.id, RepoHelper.getUid())
                                            .compose(Rx2Schedulers.observableIoToMain())
                                            .subscribe(new Consumer<FeedDrawInfoProto>() {
                                                @Override
                                                public void accept(FeedDrawInfoProto feedDrawInfoProto) throws Exception {
                                                    DialogMaker.dismissProgressDialog();
                                                    if (feedDrawInfoProto.getResult() == null || !feedDrawInfoProto.getResult().isSuccess()) {
                                                        GlToastUtil.showActionFailToast(context);
                                                        return;
                                                    }
                                                    FeedLuckDrawDetailInfo detailLuckDrawInfo = feedDrawInfoProto.getFeedDetailLuckDrawInfo();
                                                    if (detailLuckDrawInfo != null) {
                                                        // Passes true, unlike the false used for type 0.
                                                        new FeedDrawDetailInfoPopupWindow(context).show(context, detailLuckDrawInfo, true);
                                                        return;
                                                    }
                                                    GlToastUtil.showActionFailToast(context);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    DialogMaker.dismissProgressDialog();
                                                    GlToastUtil.showActionFailToast(context);
                                                }
                                            });
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(SkinUtils.getColor(context, R.color.feed_gift_text_color));
                                    ds.setUnderlineText(false);
                                }
                            }, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case 2:
                            // Only the label and the original text are joined here; unlike types 0
                            // and 1, no platform suffix is added.
                            String giftSb = sb.append(ContextProvider.getGlobalContext().getString(R.string.main_feed_client_content_lottery_presentation))
                                    .append(source)
                                    .toString();
                            source = new SpannableString(giftSb);
                            // Uses the regular gift icon, with the clickable range again covering
                            // indices 1 through 4.
                            source.setSpan(new CenteredImageSpan(giftDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            source.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    ViewClickTracker.track(view);
                                    // A null or empty url makes the click do nothing beyond
                                    // tracking. No loading dialog is used because nothing is
                                    // fetched.
                                    if (!TextUtils.isEmpty(feedLuckDrawInfo.url)) {
                                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, feedLuckDrawInfo.url, "");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(SkinUtils.getColor(context, R.color.feed_gift_text_color));
                                    ds.setUnderlineText(false);
                                }
                            }, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
