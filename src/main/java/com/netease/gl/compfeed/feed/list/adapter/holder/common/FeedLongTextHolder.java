/*
 * Shows a long-text feed card in a list: it binds a title, an expandable summary and a cover image
 * from a FeedEntity, and opens the long-text detail screen when the card or its comment button is
 * tapped. findViews has to run before binding, because onBindViewHolder uses the three views it
 * pulls from the data binding. Every method except the constructor first asks PatchProxy and
 * returns early when the call is reported as supported.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedLongTextLayoutV2Binding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

/**
 * @ClassName: FeedLongTextHolder
 * @PackageName: com.netease.gl.compfeed.feed.list.adapter.holder.common
 */
public class FeedLongTextHolder extends FeedCommonBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three views are filled by findViews from the layout binding and stay null until then,
     * which is why onViewRecycled and getTrackableImageViews check for null.
     */
    private TextView longText;
    private ExpandableTextView content;
    private ImageView longTextImg;

    public FeedLongTextHolder(ViewGroup parent, GLFragment glFragment, IFeedAction action, int type) {
        super(parent, R.layout.holder_feed_long_text_layout_v2, glFragment, action, type);
    }

    /**
     * Opens FeedLongTextActivity for the bound feed. isFromPL is true only when called from
     * onCommentBtnClick, and it becomes enterAction 4; a card tap passes false, which becomes 0.
     * Nothing happens when no data is bound, and a view event with the page id and feed id is
     * logged after the launch.
     */
    private void startFeedLongTextActivity(boolean isFromPL) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFromPL ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40460, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mBindData == null) {
            return;
        }
        FeedEntity feedEntity = (FeedEntity) mBindData;
        // Uses an empty request id when the feed has no proto extension.
        String reqId = feedEntity.feedProtoExt != null ? feedEntity.feedProtoExt.getReqId() : "";
        String serverSquareId = Sdks.serviceIMSdk.getLastServerSquareId();
        FeedDetailLauncher.with(FeedLongTextActivity.class)
                .entrance(Util.d(""))
                .reqId(reqId)
                .squareId(serverSquareId)
                .enterAction(isFromPL ? 4 : 0)
                .fromSquareId(getAttachedSquareId())
                .isJumpFromGameCircle(FeedListBaseUtils.isCircleTabFragment(glFragment))
                .start(context, feedEntity);
        FeedLogger.log_view_longfeed(PageUtils.findPageId(glFragment), feedEntity.getId());

    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        longText = ((HolderFeedLongTextLayoutV2Binding) rootBinding).longText;
        content = ((HolderFeedLongTextLayoutV2Binding) rootBinding).content;
        longTextImg = ((HolderFeedLongTextLayoutV2Binding) rootBinding).longTextImg;
    }

    /**
     * Views are set only on a full bind, when the payload list is empty. Payload updates reach
     * only the base class and leave the title, text and image as they were. The cover comes from
     * the first media item: with medias [a, b], a's url is used and b is ignored.
     */
    @Override
    public void onBindViewHolder(FeedEntity feedEntity, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{feedEntity, payloads}, this, changeQuickRedirect, false, 40459, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        final String timerTag = Util.d("");
        LogTimer.start(this, timerTag);
        super.onBindViewHolder(feedEntity, payloads);
        if (payloads.isEmpty()) {
            String title = null;
            // 用于设置长文图
            String imgUrl = null;
            Media media = null;
            FeedContent feedContentObj = feedEntity.getFeedContent();
            if (feedContentObj != null && feedContentObj.body != null) {
                //设置 imgUrl
                List<Media> medias = feedContentObj.body.medias;
                if (medias != null && !medias.isEmpty()) {
                    media = medias.get(0);
                    imgUrl = medias.get(0).url;
                }
                // 设置标题
                title = feedContentObj.body.title;
            }
            // An empty or missing title hides the title view, but its text is still set through
            // the title_long_text format string.
            longText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            longText.setText(context.getResources().getString(R.string.title_long_text, title));
            content.setGlFragment(glFragment);
            // feedSpannableContent comes from the base class, and the summary view is hidden when
            // it is empty.
            content.setVisibility(TextUtils.isEmpty(feedSpannableContent) ? View.GONE : View.VISIBLE);
            content.setFeedLogInfo(feedEntity);
            content.setText(feedSpannableContent);
            // Touches go through LinkMovement so that links inside the spannable text can be
            // tapped.
            content.setOnTouchListener(LinkMovement.getInstance());
            // A blocked first media item shows the fixed block icon, centered, instead of loading
            // its url. Otherwise a missing url shows the rectangle placeholder, and a present url
            // is loaded through GLImageLoader bound to the fragment.
            if (media != null && media.mediumBlock) {
                longTextImg.setScaleType(ImageView.ScaleType.CENTER);
                longTextImg.setImageResource(R.drawable.ic_medium_block);
            } else {
                if (TextUtils.isEmpty(imgUrl)) {
                    longTextImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_rectangle));
                } else {
                    GLImageLoader.build(glFragment)
                            .displayFeedImage(imgUrl, 0)
                            .into(longTextImg);
                }
            }
            LogTimer.end(this, timerTag);
        }
    }

    @Override
    public void handleEnterDetailPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startFeedLongTextActivity(false);
    }

    @Override
    public void onCommentBtnClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40462, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A comment tap must pass the login check first; when the helper intercepts, the detail
        // screen is not opened.
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(glFragment, Util.d(""))) {
            return;
        }

        startFeedLongTextActivity(true);
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        // Clearing the drawable keeps a reused holder from showing the previous card's cover until
        // the next bind sets a new one.
        if (longTextImg != null) {
            longTextImg.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public List<ImageView> getTrackableImageViews() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40464, new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        // Exposes the cover for image tracking, or an empty list before findViews has set it.
        return longTextImg != null ? Collections.singletonList(longTextImg) : Collections.emptyList();
    }
}
