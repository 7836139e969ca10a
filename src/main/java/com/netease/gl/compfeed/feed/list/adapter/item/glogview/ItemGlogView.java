/*
 * Builds a feed card entirely in code: a cover image, a topic label laid over the cover's bottom
 * edge, and a lower panel with three lines of text, an avatar and a nickname. bindData fills these
 * views from an AdGlogData.GlogContent and keeps its feed, topic and user objects for later
 * clicks. The card registers no click listeners of its own; a parent view forwards touch events to
 * onTouch. On ACTION_DOWN onTouch records which child was hit and whether the gesture is inside
 * the card, and on ACTION_UP it opens the user's home page, the video stream or the feed detail
 * page. bindData must run before an ACTION_UP reaches onTouch, because the card-wide click path
 * reads feedEntity without a null check.
 */
package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.log.loggers.GlogLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.imageloader.IImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ItemGlogView extends RelativeLayout implements TouchFromParent {
    /**
     * Passed into every PatchProxy.proxy call below; each method runs its own body only when the
     * returned result is not marked as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView imageView;
    private TextView topicView;
    private TextView contentView;
    private ImageView avatar;
    private TextView nickView;
    private FeedEntity feedEntity;
    private TopicEntity topicEntity;
    private UserInfoPojoProto userInfoPojoProto;
    /**
     * Set true on ACTION_DOWN and cleared once an ACTION_MOVE leaves the card's visible area; on
     * ACTION_UP it decides whether the card-wide click fires.
     */
    private boolean toClickGlogView;
    /**
     * The child (avatar, nickView or contentView) hit on ACTION_DOWN, or null; cleared when the
     * finger moves off it and never restored within the same gesture.
     */
    private View toClickView;
    /**
     * May be null; when set it scopes image loading and supplies the page id for click logging and
     * the page key for the video stream.
     */
    private GLFragment glFragment;
    /**
     * Called only at the end of the card-wide click path in onTouch, after navigation and logging.
     */
    private View.OnClickListener extraClickListener;

    /**
     * All three shorter constructors chain down to the three-argument one, which builds the
     * children through initView.
     */
    public ItemGlogView(Context context) {
        this(context, null);
    }

    public ItemGlogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGlogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21, which is why this one is
     * annotated for that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemGlogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Children are created in a fixed order: imageView must have an id before topicView and the
     * lower panel refer to it, and avatar must have one before contentView is placed above it.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // When the proxy result is supported, the whole view construction is skipped.
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, 42007, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 1. 添加图片
        imageView = new ImageView(context);
        //需要设置id,否者topicView不能放在其下
        imageView.setId(View.generateViewId());

        imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ll_feed_ad_glog_cover_bg));
        // The cover fills the width minus a 1dp start and end margin and is fixed at 184dp tall.
        LayoutParams paramsImage = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 184));
        paramsImage.setMarginStart(ScreenUtil.dip2px(1));
        paramsImage.setMarginEnd(ScreenUtil.dip2px(1));
        addView(imageView, paramsImage);

        // 2. 添加话题
        topicView = new TextView(context);
        topicView.setBackground(ContextCompat.getDrawable(context, R.drawable.sh_feed_ad_glog_topic_name_bg));
        topicView.setIncludeFontPadding(false);
        topicView.setGravity(Gravity.CENTER);
        topicView.setTextSize(16);
        topicView.setTextColor(Color.WHITE);
        topicView.setMaxLines(1);
        topicView.setEllipsize(TextUtils.TruncateAt.END);
        topicView.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 2), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 2));
        LayoutParams paramsTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM plus an 11.5dp bottom margin keeps the topic label inside the cover, 11.5dp
        // above its lower edge and 10dp in from the start.
        paramsTop.addRule(ALIGN_BOTTOM, imageView.getId());
        paramsTop.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 11.5f));
        addView(topicView, paramsTop);

        // 3. 添加用户头像标签
        RelativeLayout paramsUser = new RelativeLayout(context);
        paramsUser.setBackground(ContextCompat.getDrawable(context, R.drawable.ll_feed_ad_glog_content_bg));
        paramsUser.setPadding(DisplayUtil.dip2px(context, 15), 0, DisplayUtil.dip2px(context, 15),DisplayUtil.dip2px(context, 18));
        LayoutParams userTag = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 124.5f));
        userTag.addRule(BELOW, imageView.getId());

        //3.1 添加头像
        avatar = new ImageView(context);
        avatar.setId(View.generateViewId());
        avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.avatar_default_head));
        avatar.setId(View.generateViewId());

        // The avatar is a 22dp square pinned to the panel's bottom.
        LayoutParams avatarParams = new LayoutParams(DisplayUtil.dip2px(context, 22), DisplayUtil.dip2px(context, 22));
        avatarParams.addRule(ALIGN_PARENT_BOTTOM);
        paramsUser.addView(avatar, avatarParams);

        //3.2 添加昵称
        nickView = new TextView(context);
        nickView.setId(View.generateViewId());
        nickView.setIncludeFontPadding(false);
        nickView.setTextSize(16);
        nickView.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
        nickView.setSingleLine(true);
        nickView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams nickParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nickParams.addRule(ALIGN_PARENT_BOTTOM);
        // The 31dp start margin is the 22dp avatar plus a 9dp gap, so the nickname sits on the
        // same bottom row just after the avatar.
        nickParams.setMargins(DisplayUtil.dip2px(context, 31), 0, DisplayUtil.dip2px(context, 9), 0);
        paramsUser.addView(nickView, nickParams);

        // 4. 添加内容
        contentView = new TextView(context);
        contentView.setId(View.generateViewId());
        contentView.setIncludeFontPadding(false);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setTextSize(16);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        // Equal min and max lines keep the text block at exactly three lines, so the panel's
        // layout does not shift with text length.
        contentView.setMaxLines(3);
        contentView.setMinLines(3);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams paramsContent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Placed ABOVE the avatar with a 10dp gap, so the text ends just above the avatar and
        // nickname row.
        paramsContent.addRule(ABOVE, avatar.getId());
        paramsContent.setMargins(0, 0, 0, DisplayUtil.dip2px(context, 10));
        paramsUser.addView(contentView, paramsContent);
        // The panel is attached last, after all of its children are in place.
        addView(paramsUser, userTag);
    }

    /**
     * Compares raw screen coordinates with the view's visible rectangle in screen coordinates,
     * with all four edges inclusive.
     */
    private boolean pointInView(View view, float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 42010, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /**
     * Hit-tests avatar, nickView and contentView in that order and returns the first whose visible
     * screen rectangle contains the raw touch point, or null; for example, a touch inside the
     * nickname's rectangle but outside the avatar's returns nickView.
     */
    @Nullable
    private View getTouchInTargetView(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42009, new Class[]{MotionEvent.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        Rect rect = new Rect();
        avatar.getGlobalVisibleRect(rect);
        if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
            return avatar;
        }
        nickView.getGlobalVisibleRect(rect);
        if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
            return nickView;
        }
        contentView.getGlobalVisibleRect(rect);
        if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
            return contentView;
        }
        return null;
    }

    /**
     * The glogContent, its topicEntity, feedEntity and userInfoPojoProto, and the feed's
     * FeedContent are read without null checks, so callers must supply all of them non-null.
     */
    public void bindData(GLFragment glFragment, AdGlogData.GlogContent glogContent) {
        if (PatchProxy.proxy(new Object[]{glFragment, glogContent}, this, changeQuickRedirect, false, 42008, new Class[]{GLFragment.class, AdGlogData.GlogContent.class}, Void.TYPE).isSupported) {
            return;
        }
        this.glFragment = glFragment;
        String coverUrl;
        String topicNameContent;
        String nickContent;
        String avatarContent;
        String glogContent_;

        feedEntity = glogContent.feedEntity;
        topicEntity = glogContent.topicEntity;
        userInfoPojoProto = glogContent.userInfoPojoProto;

        // Defaults before the feed is inspected: the cover falls back to the topic icon and the
        // text, nickname and avatar URL stay empty.
        glogContent_ = "";
        coverUrl = topicEntity.icon;
        topicNameContent = String.format(getContext().getString(R.string.glog_append_topic_tip), topicEntity.topicName);
        nickContent = "";
        avatarContent = "";

        // The nickname and avatar URL are taken only when getUinfo returns non-null; otherwise
        // both stay empty.
        if (userInfoPojoProto.getUinfo() != null) {
            nickContent = userInfoPojoProto.getUinfo().getNick();
            avatarContent = userInfoPojoProto.getUinfo().getIcon();
        }

        FeedContent feedContent = feedEntity.getFeedContent();
        FeedContentBody feedContentBody = feedContent.body;
        // Only the first media item can replace the topic icon: a media feed uses its cover, a
        // rich feed uses its url, and an empty value keeps the icon. For example, a media feed
        // whose first item has an empty cover still shows the topic icon.
        if (feedContentBody != null) {
            glogContent_ = feedContentBody.text;
            if (feedContentBody.medias != null && !feedContentBody.medias.isEmpty()) {
                Media media = feedContent.body.medias.get(0);
                if (feedEntity.isMediaFeed()) {
                    if (media != null && !TextUtils.isEmpty(media.cover)) {
                        coverUrl = media.cover;
                    }
                } else if (feedEntity.isRichFeed()) {
                    if (media != null && !TextUtils.isEmpty(media.url)) {
                        coverUrl = media.url;
                    }
                }
            }
        }
        topicView.setText(topicNameContent);
        nickView.setText(nickContent);
        // The body text is passed through FeedContentUtil.getGlContent with link tags shown
        // without titles and media tags not clickable; only pair.first is used, as the content
        // text.
        Pair pair =
                FeedContentUtil.getGlContent(new FeedClientContent.Builder().context(ContextProvider.getGlobalContext())
                        .source(new SpannableString(glogContent_))
                        .contentClickColorId(R.color.textColorPrimary)
                        .mask(FeedContentUtil.createDefaultMask())
                        .feedEntity(feedEntity)
                        .isLinkTagShowTitle(false)
                        .isMediaTagClickable(false)
                        .build()

                );

        contentView.setText((CharSequence) pair.first);

        // Image requests are scoped to the fragment when one is given, otherwise to the activity
        // found from this view's context.
        IImageLoader iImageLoader;
        if (glFragment != null) {
            iImageLoader = GLImageLoader.build(glFragment);
        } else {
            iImageLoader = GLImageLoader.build(ActivityUtils.scanForActivity(getContext()));
        }

        //加载头像
        iImageLoader.displayAvatar(avatarContent).into(avatar);
        //加载详情图片
        iImageLoader.displayRoundedImage(coverUrl, 20, RoundedCornersTransformation.CornerType.TOP)
                .setPlaceHolder(ContextCompat.getDrawable(getContext(), R.drawable.ic_feed_ad_glog_img_default_bg))
                .setRequestListener(new RequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42013, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ll_feed_ad_glog_cover_bg));
                        return false;
                    }

                    // Sets the bitmap directly and returns false, so Glide still delivers the
                    // resource to the target passed to into.
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42014, new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        imageView.setImageBitmap(bitmap);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42015, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return onResourceReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }
                })
                .into(imageView);
    }

    @Override
    public void onTouch(View parentView, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{parentView, event}, this, changeQuickRedirect, false, 42011, new Class[]{View.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        // Each new gesture resets both the hit child and the card-wide flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            toClickView = getTouchInTargetView(event);
            toClickGlogView = true;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Leaving the child drops it for the rest of the gesture even if the finger comes back
            // over it.
            if (toClickView != null && !pointInView(toClickView, x, y)) {
                toClickView = null;
            }
            if (!pointInView(ItemGlogView.this, x, y)) {
                toClickGlogView = false;
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A child click needs the ACTION_UP point to hit the same child that ACTION_DOWN hit.
            if (toClickView != null && getTouchInTargetView(event) == toClickView) {
                // Avatar or nickname opens the user's home page by uid and returns, so the
                // card-wide click, logging and extra listener do not run.
                if ((toClickView == avatar || toClickView == nickView) && userInfoPojoProto != null) {
                    HomePageActivity.start(getContext(), userInfoPojoProto.getUid());
                    return;
                }
                // A content tap with non-empty text opens the video stream or detail page, then
                // returns before the click log and the extra listener.
                if (toClickView == contentView
                        && feedEntity != null
                        && !TextUtils.isEmpty(contentView.getText().toString())
                ) {
                    if (feedEntity.isMediaFeed()) {
                        startVideoActivity();
                    } else {
                        FeedDetailActivityVM.start(getContext(), feedEntity);
                    }
                    return;
                }
            }
            // Card-wide click: reached when no child click returned and the finger never left the
            // card, for example a tap on the cover or topic label.
            if (toClickGlogView) {
                if (feedEntity.isMediaFeed()) {
                    startVideoActivity();
                } else {
                    FeedDetailActivityVM.start(getContext(), feedEntity);
                }
                // The page id comes from the fragment when there is one, otherwise from the
                // context.
                if (glFragment != null) {
                    GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), feedEntity.getId(), 5, null);
                } else {
                    GlogLogger.clk_glog_single(PageUtils.findPageId(getContext()), feedEntity.getId(), 5, null);
                }
                if (extraClickListener != null) {
                    // toClickView here may be null or a child whose own click did not apply, such
                    // as the content view with empty text.
                    extraClickListener.onClick(toClickView);
                }
            }
        }
    }

    /**
     * Opens the vertical video stream for the bound feed, passing the originating page key and
     * fetch-more set to false; it does nothing when there is no context.
     */
    private void startVideoActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        String pageKey = PageUtils.getPageKey(glFragment);
        new GlVideoStreamActivityV2.Builder()
                .setFeedEntity(feedEntity)
                .setFromPageKey(pageKey)
                .setFetchMore(false)
                .startVideoStream(getContext());
    }

    /**
     * The listener is called only from the card-wide click branch of onTouch, never from the
     * avatar, nickname or content branches.
     */
    public void setExtraClickListener(View.OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
    }
}
