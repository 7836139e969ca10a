/*
 * Shows a feed post that carries a link: the post text in an expandable view plus a card with the
 * link's image, title and optional subtitle. findViews pulls the card views out of the layout
 * binding, and onBindViewHolder fills them on full binds. onClick sends a tracking event and opens
 * the link in a web page, and onViewRecycled drops the image. The static displayFeedLink,
 * displayFeedPostVerticalComicData and setupSubTitle helpers are public, so other views can draw
 * the same card from raw values.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedLinkLayoutV2Binding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.libmediabase.glide.transformation.CropCircleTransformation;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedLinkHolder extends FeedCommonBaseViewHolder {
    /**
     * Patch hook checked by PatchProxy.proxy at the start of each method; a supported patch result
     * makes that method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Card views cached by findViews; bind and reset code use them without null checks, so
     * findViews has to run before any binding.
     */
    private FeedLinkCoverView ivLinkImg;
    private ExpandableTextView textViewContent;
    private ViewGroup llLinkContentContainer;
    private TextView tvLinkText;
    private TextView tvLinkDesc;

    public FeedLinkHolder(ViewGroup parent, GLFragment glFragment, IFeedAction action, int displayType) {
        super(parent, R.layout.holder_feed_link_layout_v2, glFragment, action, displayType);
    }

    /**
     * Passes the link URL as the fallback title and asks for a circular image. For example, a link
     * with an empty title but a URL shows the URL as its title text.
     */
    public static void displayFeedLink(@NonNull Context context, @NonNull FeedContentBodyLink link, TextView tvLinkText, @Nullable TextView tvLinkDesc, ImageView ivLinkImg) {
        if (PatchProxy.proxy(new Object[]{context, link, tvLinkText, tvLinkDesc, ivLinkImg}, null, changeQuickRedirect, true, 40448, new Class[]{Context.class, FeedContentBodyLink.class, TextView.class, TextView.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        displayFeedLink(context, link.linkUrl, link.linkTitle, link.linkSubTitle, link.imgUrl, tvLinkText, tvLinkDesc, ivLinkImg, true);
    }

    /**
     * needCircle picks the image style: true gives a centre-cropped circle with the search-link
     * placeholder, false gives corners rounded by 6 with the link-logo placeholder.
     */
    public static void displayFeedLink(@NonNull Context context, String defaultTitle, String linkTitle, @Nullable String linkSubTitle, String linkImgUrl, @NonNull TextView tvLinkText, @Nullable TextView tvLinkDesc, ImageView ivLinkImg, boolean needCircle) {
        boolean z = needCircle;
        if (PatchProxy.proxy(new Object[]{context, defaultTitle, linkTitle, linkSubTitle, linkImgUrl, tvLinkText, tvLinkDesc, ivLinkImg, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 40449, new Class[]{Context.class, String.class, String.class, String.class, String.class, TextView.class, TextView.class, ImageView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(linkImgUrl)) {
            if (z) {
                GLImageLoader.build(ivLinkImg).options().load(linkImgUrl).setTransformations(new CenterCrop(), new CropCircleTransformation(context)).setPlaceHolder(R.drawable.ic_feed_search_link_default).setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp).into(ivLinkImg);
            } else {
                GLImageLoader.build(ivLinkImg).displayRoundImage(linkImgUrl, 6, false).setPlaceHolder(R.drawable.feed_link_logo).setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp).into(ivLinkImg);
            }
        } else {
            // With no image URL, any load pending on this view is cleared before the fallback
            // drawable that matches needCircle is set.
            GLImageLoader.clearRequest(ivLinkImg);
            ivLinkImg.setImageResource(z ? R.drawable.ic_feed_search_link_default : R.drawable.feed_link_logo);
        }
        // An empty or null title falls back to defaultTitle, and a null defaultTitle becomes an
        // empty string, so setText always runs and text from an earlier bind is replaced.
        if (TextUtils.isEmpty(linkTitle)) {
            tvLinkText.setText(defaultTitle == null ? "" : defaultTitle);
        } else {
            tvLinkText.setText(linkTitle);
        }
        // setupSubTitle runs last because it also decides how many lines the title may use.
        setupSubTitle(linkSubTitle, tvLinkDesc, tvLinkText);
    }

    public static void displayFeedPostVerticalComicData(@NonNull PostVerticalComicData data, @NonNull TextView tvLinkText, @Nullable TextView tvLinkDesc, @NonNull ImageView ivLinkImg) {
        // Nothing is drawn when any argument is null, tvLinkDesc included even though it is marked
        // nullable.
        if (PatchProxy.proxy(new Object[]{data, tvLinkText, tvLinkDesc, ivLinkImg}, null, changeQuickRedirect, true, 40450, new Class[]{PostVerticalComicData.class, TextView.class, TextView.class, ImageView.class}, Void.TYPE).isSupported || data == null || tvLinkText == null || tvLinkDesc == null || ivLinkImg == null) {
            return;
        }
        // The comic icon gets corners rounded by 4 and a round placeholder; a null title is shown
        // as an empty string.
        GLImageLoader.build(ivLinkImg).displayRoundImage(data.getIconUrl(), 4, false).setPlaceHolder(R.drawable.placeholder_pic_round_1_1).into(ivLinkImg);
        String title = data.getTitle();
        TextView textView = tvLinkText;
        if (title == null) {
            title = "";
        }
        textView.setText(title);
        setupSubTitle(data.getDesc(), tvLinkDesc, tvLinkText);
    }

    /**
     * Resets the card to its empty state: default image, no link title and no post text.
     */
    private void setDefaultLinkContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40447, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The pending image load is cleared only when a hosting activity is found and not
        // destroyed; the image and both texts are reset either way.
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity != null && !activity.isDestroyed()) {
            GLImageLoader.clearRequest(ivLinkImg);
        }
        ivLinkImg.setImageResource(R.drawable.ic_feed_search_link_default);
        tvLinkText.setText(null);
        textViewContent.setText(null);
    }

    /**
     * Only a LineSpaceExtraContainer parent is shown or hidden along with the subtitle; a parent
     * of any other type is left as it is.
     */
    private static void setSubTitleParentVisibility(TextView textView, int visibility) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(visibility)}, null, changeQuickRedirect, true, 40452, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported || textView == null) {
            return;
        }
        ViewParent viewParent = textView.getParent();
        if (viewParent instanceof LineSpaceExtraContainer) {
            ((View) viewParent).setVisibility(visibility);
        }
    }

    /**
     * Splits the card's text lines between title and subtitle. With a subtitle, the title gets 1
     * line and the subtitle a single line. With a null or empty subtitle, the subtitle and its
     * container are hidden and the title gets 2 lines.
     */
    public static void setupSubTitle(@Nullable String linkSubTitle, @Nullable TextView tvLinkDesc, @NonNull TextView tvLinkText) {
        if (PatchProxy.proxy(new Object[]{linkSubTitle, tvLinkDesc, tvLinkText}, null, changeQuickRedirect, true, 40451, new Class[]{String.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any exception is printed and swallowed, which can leave the views only partly updated.
        try {
            boolean showLinkDesc = tvLinkDesc != null && !TextUtils.isEmpty(linkSubTitle);
            if (showLinkDesc) {
                if (tvLinkText != null) {
                    tvLinkText.setMaxLines(1);
                }
                tvLinkDesc.setSingleLine();
                tvLinkDesc.setText(linkSubTitle);
                tvLinkDesc.setVisibility(View.VISIBLE);
                setSubTitleParentVisibility(tvLinkDesc, View.VISIBLE);
            } else {
                if (tvLinkDesc != null) {
                    tvLinkDesc.setVisibility(View.GONE);
                    setSubTitleParentVisibility(tvLinkDesc, View.GONE);
                }
                if (tvLinkText != null) {
                    tvLinkText.setMaxLines(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        // The cast relies on the constructor having inflated holder_feed_link_layout_v2. The card
        // views come from its nested llLinkContentContainer binding.
        HolderFeedLinkLayoutV2Binding mBinding = (HolderFeedLinkLayoutV2Binding) rootBinding;
        ivLinkImg = mBinding.llLinkContentContainer.ivLinkImg;
        textViewContent = mBinding.textViewContent;
        llLinkContentContainer = (ViewGroup) mBinding.llLinkContentContainer.getRoot();
        tvLinkText = mBinding.llLinkContentContainer.tvLinkText;
        tvLinkDesc = mBinding.llLinkContentContainer.tvLinkDesc;
        llLinkContentContainer.setBackgroundResource(R.drawable.bg_round_f8f8f8_4);
    }

    @Override
    public void onBindViewHolder(FeedEntity data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40445, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The same key is passed to start and end so the two calls measure one bind.
        String timerKey = Util.d("");
        LogTimer.start(this, timerKey);

        super.onBindViewHolder(data, payloads);

        // A non-empty payload list means a partial refresh. The base class handles it, and the
        // link card keeps its current content.
        if (!payloads.isEmpty()) {
            return;
        }

        // The image is reset first so a reused row does not keep the previous link's picture while
        // the new one loads.
        ivLinkImg.setImageResource(R.drawable.ic_feed_search_link_default);
        FeedContent content = data.getFeedContent();
        textViewContent.setGlFragment(glFragment);
        // When the inherited feedSpannableContent is empty, the whole card is reset and no click
        // listener is attached in this branch.
        if (TextUtils.isEmpty(feedSpannableContent)) {
            setDefaultLinkContent();
        } else {
            textViewContent.setFeedLogInfo(data);
            textViewContent.setVisibility(View.VISIBLE);
            textViewContent.setText(feedSpannableContent);
            textViewContent.setOnTouchListener(LinkMovement.getInstance());
            // Only this branch registers the card for clicks, which onClick matches by the
            // container's id.
            llLinkContentContainer.setOnClickListener(this);

            // A post without a link body still shows its text, but with the default card.
            FeedContentBodyLink link = content.body.link;
            if (link != null) {
                displayFeedLink(context, link, tvLinkText, tvLinkDesc, ivLinkImg);
            } else {
                setDefaultLinkContent();
            }
        }

        LogTimer.end(this, timerKey);
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before the patch check, so it is tracked even when a patch takes
        // over the method.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40453, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // Only the link card is handled here; other views are left to the base class.
        if (v.getId() == R.id.ll_link_content_container) {
            FeedContentBodyLink link = null;
            // The link is read from the feed currently bound; missing body or link data leaves
            // link null, and then nothing is logged or opened.
            if (feed != null && feed.getFeedContent().body != null && feed.getFeedContent().body.link != null) {
                link = feed.getFeedContent().body.link;
            }
            if (context != null && link != null) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.put(Util.d(""), feed.getId());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(Util.d(""), link.linkUrl);
                    jsonObject.put(Util.d(""), link.linkTitle);
                    jsonObject.put(Util.d(""), feed.getBodyText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                builder.put(Util.d(""), jsonObject.toString());
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                // The web page opens after the tracking event, using the link's URL and title.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link.linkUrl, link.linkTitle, true);
            }
        }

    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        if (ivLinkImg != null) {
            // Dropping the drawable lets a recycled row release the link image.
            ivLinkImg.setImageDrawable(null);
        }
    }
}
