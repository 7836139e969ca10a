/*
 * Builds and binds one row showing a single side of a debate: nickname, avatar, identity icons and
 * the feed's body text as an opinion bubble. createViewHolder inflates one of two layouts chosen
 * by the feed's debateSide. The constructor computes the same side flag, looks up the child views,
 * then binds the entities and sets clicks that open the feed detail or the user's home page.
 * updateUIWithTemplate styles text, avatar ring and label once per holder and sets bubbleTemplate
 * and bubbleBgResId, which updateBubbleBackground loads into a stretchable bubble background;
 * checkBitmapRecycled reloads it when given the drawable currently shown.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.widget.pk.PKOptionNinePatchDrawable;
import com.netease.gl.glbase.ui.widget.NinePatchChunk;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class PkOptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns (or returns the proxied result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Makes updateUIWithTemplate run at most once; it is set before the template is checked, so a
     * first call with null also uses up the single run.
     */
    private boolean mUpdatedTemplate = false;

    private static final String TAG = "PkOptionViewHolder";

    /**
     * True only when the feed and its ext are non-null and debateSide equals Util.d(""); every
     * positive/negative choice below (layout, margin, colours, bubble, label) reads it.
     */
    private boolean mIsPositive;

    private FeedEntity mFeedEntity;
    private UserInfoEntity mUserInfoEntity;

    private ImageView mIvAvatar;
    private ImageView mIvLabel;
    private TextView mTvNick;
    private TextView mTvOpinion;
    private ImageView mIvAfterName;
    private ImageView mIvVip;
    /**
     * Together with bubbleBgResId, this stays unset (null and 0) until updateUIWithTemplate, and
     * updateBubbleBackground does nothing while both are unset.
     */
    private DebateUITemplate.Entity bubbleTemplate;
    private int bubbleBgResId = 0;

    private GradientDrawable mAvatarBgDrawable;

    public PkOptionViewHolder(View itemView, FeedEntity feedEntity, UserInfoEntity userEntity) {
        super(itemView);
        // Uses the same test as createViewHolder so the flag matches the inflated layout; a null
        // feed or ext gives the negative side.
        mIsPositive = feedEntity == null || feedEntity.getFeedExt() == null ? false : Util.d("").equals(feedEntity.getFeedExt().debateSide);
        findViews(itemView);
        bindViewHolder(feedEntity, userEntity);
    }

    private void bindViewHolder(FeedEntity feedEntity, UserInfoEntity userEntity) {
        if (PatchProxy.proxy(new Object[]{feedEntity, userEntity}, this, changeQuickRedirect, false, 39036, new Class[]{FeedEntity.class, UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both entities are stored before the null check, so with a null feed no views are filled
        // and no click listeners are attached.
        mFeedEntity = feedEntity;
        mUserInfoEntity = userEntity;

        if (feedEntity == null) {
            return;
        }

        // user entity
        if (userEntity != null) {
            String nickname =  Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userEntity);
            mTvNick.setText(nickname);

            GLImageLoader.build(mIvAvatar)
                    .displayTinyAvatar(mUserInfoEntity.getIcon())
                    .into(mIvAvatar);

            // This call must come before the margin check below, because the visibility of
            // mIvAfterName is read right after it.
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(mUserInfoEntity),
                    mIvAfterName, mTvNick, mIvVip, R.color.opinion_pk_nick_text_color);
            // Only the negative layout drops the nickname's right margin when no icon follows the
            // name; the instanceof check avoids a cast failure if the layout params lack margins.
            if (!mIsPositive) {
                // 反方样式, 昵称后面没有图标时去掉昵称的右边距
                if (mIvAfterName.getVisibility() != View.VISIBLE) {
                    if (mTvNick.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvNick.getLayoutParams();
                        layoutParams.rightMargin = 0;
                        mTvNick.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        // debate opinion
        CharSequence opinion = (CharSequence) FeedContentUtil.getGlContent(
                new FeedClientContent.Builder()
                        .fragment(null)
                        .context(itemView.getContext())
                        .source(new SpannableString(mFeedEntity.getBodyText()))
                        .mask(FeedContentUtil.createDefaultMask())
                        .contentClickColorId(R.color.feed_at_color)
                        .linkDrawableId(R.drawable.ic_feed_link_icon)
                        .isMediaTagClickable(true)
                        .isLinkTagShowTitle(true)
                        .feedEntity(mFeedEntity)
                        .build()
        ).first;
        // The opinion is built from the body text with the default mask, link icon and clickable
        // media tags, and only the first element of the returned pair is shown.
        mTvOpinion.setText(opinion);

        // action
        itemView.setOnClickListener(v -> {
            // The click is tracked before the proxy check, so it is recorded even when the
            // redirect handles the click.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{feedEntity, v}, this, changeQuickRedirect, false, 39039, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            FeedDetailActivityVM.start(itemView.getContext(), feedEntity);
        });

        // Without a user entity the id is an empty string, and a tap on the avatar still starts
        // the home page with it.
        final String userId = userEntity == null ? "" : userEntity.getUid();
        mIvAvatar.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{userId, v}, this, changeQuickRedirect, false, 39038, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            HomePageActivity.start(itemView.getContext(), userId);
        });
    }

    public static PkOptionViewHolder createViewHolder(Context context, ViewGroup parent, FeedEntity feedEntity, UserInfoEntity userEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, feedEntity, userEntity}, null, changeQuickRedirect, true, 39032, new Class[]{Context.class, ViewGroup.class, FeedEntity.class, UserInfoEntity.class}, PkOptionViewHolder.class);
        if (result.isSupported) {
            return (PkOptionViewHolder) result.result;
        }

        boolean isPositive = feedEntity == null || feedEntity.getFeedExt() == null ? false : Util.d("").equals(feedEntity.getFeedExt().debateSide);
        // Inflated with attachToRoot false, so the RecyclerView can attach the row itself.
        int layoutId = isPositive ? R.layout.item_kol_option_p : R.layout.item_kol_option_n;
        View inflate = LayoutInflater.from(context).inflate(layoutId, parent, false);
        PkOptionViewHolder holder = new PkOptionViewHolder(inflate, feedEntity, userEntity);
        // The holder is kept as the root view's tag, where View.getTag returns it.
        inflate.setTag(holder);
        return holder;
    }

    /**
     * Has to run before bindViewHolder, which writes to these views; the constructor keeps that
     * order.
     */
    private void findViews(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 39037, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        mIvLabel = (ImageView) itemView.findViewById(R.id.iv_label);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mTvOpinion = (TextView) itemView.findViewById(R.id.tv_opinion);
        mIvAfterName = (ImageView) itemView.findViewById(R.id.iv_after_name);
        mIvVip = (ImageView) itemView.findViewById(R.id.iv_vip);
    }

    public void checkBitmapRecycled(String url, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{url, drawable}, this, changeQuickRedirect, false, 39033, new Class[]{String.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }

        // Compares by identity: the bubble is reloaded only when the given drawable is the exact
        // object now set as the opinion background.
        if (mTvOpinion.getBackground() == drawable) {
            updateBubbleBackground();
        }
    }

    public void updateBubbleBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39034, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing can be loaded before updateUIWithTemplate has set a template or a resource id.
        if (bubbleTemplate == null && bubbleBgResId == 0) {
            return;
        }
        final String srcName = bubbleTemplate == null ? "" : bubbleTemplate.getFilename();
        // Loads the template's file name when it is non-empty, otherwise the side's local bubble
        // resource.
        GLImageLoader.build(itemView).asBitmap().options().load(bubbleTemplate != null && !TextUtils.isEmpty(bubbleTemplate.getFilename())
                ? bubbleTemplate.getFilename() : bubbleBgResId).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 39041, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The placeholder given when the load is cleared becomes the background, which may
                // be null.
                mTvOpinion.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 39040, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Scales by density / 2; on a density of 3.0 the scale is 1.5, so a 40×30 bitmap
                // becomes 60×45 (the int casts truncate).
                float scale = Resources.getSystem().getDisplayMetrics().density / 2;
                Bitmap bgBitmap = Bitmap.createScaledBitmap(resource,
                        (int)(resource.getWidth() * scale), (int)(resource.getHeight() * scale), false);
                // The chunk marks a one-pixel stretch column and row at the centre, so only the
                // middle stretches while the edges keep their size: for 60×45, x divs {30,31} and
                // y divs {22,23}.
                int mTmpWidth = bgBitmap.getWidth() / 2;
                int mTmpHeight = bgBitmap.getHeight() / 2;
                NinePatchChunk chunk = new NinePatchChunk(new Rect(), new int[]{mTmpWidth, mTmpWidth + 1},
                        new int[]{mTmpHeight, mTmpHeight + 1}, 9);

                PKOptionNinePatchDrawable opinionDrawable = new PKOptionNinePatchDrawable(itemView.getResources(),
                        bgBitmap, chunk.toByte(), srcName);
                mTvOpinion.setBackground(opinionDrawable);
            }
        });
    }

    public void updateUIWithTemplate(DebateUITemplate debateUITemplate) {
        if (PatchProxy.proxy(new Object[]{debateUITemplate}, this, changeQuickRedirect, false, 39035, new Class[]{DebateUITemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mUpdatedTemplate) {
            return;
        }
        // Later calls return above, so a template that arrives after a null first call is not
        // applied.
        mUpdatedTemplate = true;

        if (debateUITemplate != null) {
            int bubbleTextDefColor = mTvOpinion.getContext().getResources().getColor(R.color.opinion_pk_nick_text_color);
            String bubbleTextColor =  mIsPositive
                    ? debateUITemplate.color.bubbleTextP : debateUITemplate.color.bubbleTextN;
            // The side's template text colour is parsed, with opinion_pk_nick_text_color passed as
            // the fallback.
            int textColor = DebateUITemplate.Color.getColor(bubbleTextColor, bubbleTextDefColor);
            mTvOpinion.setTextColor(textColor);
        }

        String bgColor = debateUITemplate == null ? null : mIsPositive
                ? debateUITemplate.color.mainP : debateUITemplate.color.mainN;
        int colorBgInt;
        // A non-empty template colour is prefixed with Util.d("") before parsing; otherwise the
        // side's default resource colour is used.
        if (!TextUtils.isEmpty(bgColor)) {
            colorBgInt = StringColorExtKt.parseToColor(Util.d("") + bgColor);
        } else {
            colorBgInt = mIsPositive ? itemView.getResources().getColor(R.color.opinion_pk_default_positive)
                    : itemView.getResources().getColor(R.color.opinion_pk_default_negative);
        }
        // A new ring is built on each run: white fill, 1dp stroke in the side colour, 19dp corner
        // radius.
        mAvatarBgDrawable = new GradientDrawable();
        mAvatarBgDrawable.setCornerRadius(ScreenUtil.dip2px(19));
        mAvatarBgDrawable.setStroke(ScreenUtil.dip2px(1), colorBgInt);
        mAvatarBgDrawable.setColor(itemView.getResources().getColor(R.color.white));
        mIvAvatar.setBackground(mAvatarBgDrawable);

        bubbleTemplate = debateUITemplate == null ? null : mIsPositive
                ? debateUITemplate.media.bgOpinionBubbleP : debateUITemplate.media.bgOpinionBubbleN;
        // The resource id is always set here, so from now on updateBubbleBackground has something
        // to load even without a template.
        bubbleBgResId = mIsPositive ? R.drawable.bg_pk_opinion_bubble_p : R.drawable.bg_pk_opinion_bubble_n;
        updateBubbleBackground();

        DebateUITemplate.Entity labelTemplate = debateUITemplate == null ? null : mIsPositive
                ? debateUITemplate.media.icAvatarLabelP : debateUITemplate.media.icAvatarLabelN;
        // Shows the side's template label image, passing the side's default icon along with it.
        DebateUITemplate.displayImage(debateUITemplate, true, labelTemplate,
                mIsPositive ? R.drawable.ic_opinion_pk_positive : R.drawable.ic_opinion_pk_negative, mIvLabel);
    }
}
