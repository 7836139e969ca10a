/*
 * Builds a horizontal bar of three equal-width action cells for a feed item (repost, comment and
 * like), each a centred text view with a left icon and a count, and forwards taps to an
 * ActionListener. Each constructor runs attribute reading, then initView, then initListener; the
 * order matters because skinLess picks the resource source for every drawable and the handlers
 * attach to views that initView creates. setActionStatus and setActionTeenMode dim cells and
 * rebind the repost and comment handlers, while the isPosting and isReviewing fields, read inside
 * the handlers, decide whether a tap reaches the listener. Most methods first ask PatchProxy
 * whether changeQuickRedirect takes over the call, and return early if it does.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ItemActionView extends LinearLayout {
    /**
     * Shared by every instance because it is static; each PatchProxy.proxy call in this class
     * passes it together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActionListener actionListener;
    /**
     * isReviewing and isPosting are written by setActionStatus and read on every tap by the
     * repost, comment and like handlers; while either is true, the enabled handlers do not call
     * the listener.
     */
    private boolean isReviewing = false;
    private boolean isPosting = false;
    private RelativeLayout repostLayout;
    private CenterDrawableTextView repostCount;

    private RelativeLayout commentLayout;
    private CenterDrawableTextView commentCount;

    private RelativeLayout likeContainerLayout;
    private RelativeLayout likeLayout;
    private CenterDrawableTextView likeCount;
    private ImageView likeAnim;

    private AlphaAnimation alphaInAnimation = null;
    private boolean likeActionDoing = false;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds. The repost, comment and like
     * handlers share it, so one debounce window covers all three cells.
     */
    private long lastClickTime;
    /**
     * Debounce window in milliseconds, compared against the gap since lastClickTime in
     * isFastClick.
     */
    private int MIN_DELAY_TIME = 800;
    /**
     * Last value passed to setLiked. applyCustomStyle and resetToDefaultStyle use it to redraw the
     * matching like icon.
     */
    private boolean liked = false;
    /**
     * Computed in a field initializer, which runs after the super constructor has stored the
     * context and before initView reads this value; every action icon is set to a square of this
     * many pixels.
     */
    int drawableBoundSize = DisplayUtil.dip2px(getContext(), 22f);

    /**
     * True only when the XML attribute iav_skinless is set. Drawables and colours then come from
     * ContextCompat rather than SkinUtils. The one-argument constructor skips initAttrs, so it
     * always keeps false.
     */
    private boolean skinLess;

    // 自定义样式标志位
    private boolean useCustomStyle = false;
    // 自定义图标资源ID
    private int customShareIconRes = 0;
    private int customCommentIconRes = 0;
    private int customUnlikeIconRes = 0;
    private int customLikeIconRes = 0;
    private int customTextColorRes = 0;

    /**
     * Programmatic constructor: it has no attributes to read, so skinLess stays false and skinned
     * resources are used.
     */
    public ItemActionView(Context context) {
        super(context);
        initView();
        initListener();
    }

    public ItemActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView();
        initListener();
    }

    public ItemActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
        initListener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initView();
        initListener();
    }

    /**
     * Reads the boolean skinless flag from the ItemActionView styleable and recycles the
     * TypedArray afterwards. It must run before initView, because initView already branches on
     * skinLess.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 41666, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemActionView);
        if (ta != null) {
            skinLess = ta.getBoolean(R.styleable.ItemActionView_iav_skinless, false);
            ta.recycle();
        }
    }

    /**
     * Resets both status flags and binds the initial handlers. It needs the layouts that initView
     * builds, so calling it first would dereference null fields. Repost and comment are bound
     * through the same isDisableInteract check that setActionStatus uses later, with a null post
     * id.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isPosting = false;
        isReviewing = false;
        String interactText = Util.decode("");
        setRepostClickEnable(null, interactText, false);
        setCommentClickEnable(null, interactText, false);

        // The like handler is bound once and never replaced. It tracks the click, drops taps
        // inside the debounce window, and calls clickLike only when a listener is set and the item
        // is neither posting nor reviewing.
        likeContainerLayout.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41680, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isFastClick()) return;
            if (actionListener != null && !isReviewing && !isPosting) {
                actionListener.clickLike(v);
            }
        });
    }

    /**
     * Builds three cells in order: repost, comment, like. Each is 56dp tall with zero width and
     * weight 1, so the cells split the bar width equally. Every icon is bounded to
     * drawableBoundSize, with 8dp padding between icon and text, and text is 14sp in the action
     * colour.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(HORIZONTAL);
        // top and dp8 both resolve to 8dp. top offsets the cell content downward; dp8 is the gap
        // between icon and text.
        int top = DisplayUtil.dip2px(getContext(), 8f);
        int dp8 = DisplayUtil.dip2px(getContext(), 8f);
        this.repostCount = new CenterDrawableTextView(getContext());
        repostCount.setCompoundDrawablePadding(dp8);
        Drawable repostDrawable;
        if (skinLess) {
            repostDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_feed_share);
        } else {
            repostDrawable = SkinUtils.getDrawable(getContext(), R.drawable.ic_feed_share);
        }
        repostDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
        repostCount.setCompoundDrawables(repostDrawable, null, null, null);
        repostCount.setGravity(Gravity.CENTER);
        repostCount.setTextColor(skinLess ? ContextCompat.getColor(getContext(), R.color.feed_action_text_color) : SkinUtils.getColor(getContext(), R.color.feed_action_text_color));
        repostCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        repostLayout = new RelativeLayout(getContext());
        // The repost and comment cells push their text down with top padding. The like cell
        // reaches the same 8dp offset through the top margin on likeLayout further below.
        repostLayout.setPadding(0, top, 0, 0);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        repostLayout.addView(repostCount, lp1);
        // Generated ids give the RelativeLayout children distinct identifiers; likeLayout's id is
        // the anchor for likeAnim's alignment rules.
        repostLayout.setId(View.generateViewId());
        Drawable repostBackgroundDrawable = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.se_feed_action) : SkinUtils.getDrawable(getContext(), R.drawable.se_feed_action);
        repostLayout.setBackground(repostBackgroundDrawable);
        LayoutParams LayoutParams1 = new LayoutParams(0, DisplayUtil.dip2px(getContext(), 56f));
        LayoutParams1.weight = 1;
        addView(repostLayout, LayoutParams1);

        commentCount = new CenterDrawableTextView(getContext());
        commentCount.setCompoundDrawablePadding(dp8);
        Drawable drawableResource = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.ic_feed_comment) : SkinUtils.getDrawable(getContext(), R.drawable.ic_feed_comment);
        drawableResource.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
        commentCount.setCompoundDrawables(drawableResource, null, null, null);
        commentCount.setGravity(Gravity.CENTER);
        commentCount.setTextColor(skinLess ? ContextCompat.getColor(getContext(), R.color.feed_action_text_color) : SkinUtils.getColor(getContext(), R.color.feed_action_text_color));
        commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        commentLayout = new RelativeLayout(getContext());
        commentLayout.setPadding(0, top, 0, 0);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        commentLayout.addView(commentCount, lp2);
        commentLayout.setId(View.generateViewId());
        Drawable commentBackgroundDrawable = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.se_feed_action) : SkinUtils.getDrawable(getContext(), R.drawable.se_feed_action);
        commentLayout.setBackground(commentBackgroundDrawable);
        LayoutParams LayoutParams2 = new LayoutParams(0, DisplayUtil.dip2px(getContext(), 56f));
        LayoutParams2.weight = 1;
        addView(commentLayout, LayoutParams2);

        likeCount = new CenterDrawableTextView(getContext());
        likeCount.setCompoundDrawablePadding(dp8);
        Drawable unlikeDrawable = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.ic_feed_unlike) :SkinUtils.getDrawable(getContext(), R.drawable.ic_feed_unlike);
        unlikeDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
        likeCount.setGravity(Gravity.CENTER);
        likeCount.setCompoundDrawables(unlikeDrawable, null, null, null);
        likeCount.setId(View.generateViewId());
        likeCount.setTextColor(skinLess ? ContextCompat.getColor(getContext(), R.color.feed_action_text_color) : SkinUtils.getColor(getContext(), R.color.feed_action_text_color));
        likeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // Minimum width of 3dp keeps the like text view from collapsing when its text is short.
        likeCount.setMinWidth(DisplayUtil.dip2px(getContext(), 3f));
        // The like cell nests one level deeper than the others: likeContainerLayout holds
        // likeLayout, which wraps likeCount. This gives likeAnim a box to align with inside the
        // same container.
        likeLayout = new RelativeLayout(getContext());
        likeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
        likeLayout.addView(likeCount, lp3);

        likeContainerLayout = new RelativeLayout(getContext());
        Drawable likeBackgroundDrawable = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.se_feed_action) : SkinUtils.getDrawable(getContext(), R.drawable.se_feed_action);
        likeContainerLayout.setBackground(likeBackgroundDrawable);
        RelativeLayout.LayoutParams lp_4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_4.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp_4.topMargin = top;
        likeContainerLayout.addView(likeLayout, lp_4);

        LayoutParams lp3_v = new LayoutParams(0, DisplayUtil.dip2px(getContext(), 56f));
        lp3_v.weight = 1;
        addView(likeContainerLayout, lp3_v);


        // likeAnim is 40 by 50dp and starts GONE and unclickable, so it never takes the
        // container's taps. Its top-left corner sits at likeLayout's top-left, shifted by negative
        // margins of 9.5dp left and 14.5dp up, which lets it spill over the like icon.
        likeAnim = new ImageView(getContext());
        likeAnim.setClickable(false);
        likeAnim.setVisibility(GONE);
        RelativeLayout.LayoutParams lp3_iv = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 40f), DisplayUtil.dip2px(getContext(), 50f));
        lp3_iv.setMargins(DisplayUtil.dip2px(getContext(), -9.5f), DisplayUtil.dip2px(getContext(), -14.5f), 0, 0);
        lp3_iv.addRule(RelativeLayout.ALIGN_TOP, likeLayout.getId());
        lp3_iv.addRule(RelativeLayout.ALIGN_LEFT, likeLayout.getId());
        likeContainerLayout.addView(likeAnim, lp3_iv);
    }

    /**
     * Debounce check. A tap passes when at least MIN_DELAY_TIME ms have elapsed since the last
     * accepted tap, and only accepted taps update lastClickTime. Example: taps at 1000, 1500 and
     * 1850 ms with lastClickTime at 0; the 1000 tap passes (gap 1000) and is stored, the 1500 tap
     * is rejected (gap 500), and the 1850 tap passes (gap 850 from 1000).
     */
    private boolean isFastClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41671, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastClickTime) >= MIN_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    /**
     * Replaces the repost cell's click handler. When isDisableInteract reports the interaction
     * allowed, taps go through the debounce and status checks to clickRepost. Otherwise taps only
     * show a toast through disableRepostClick, which checks neither debounce nor the posting and
     * reviewing flags.
     */
    private void setRepostClickEnable(String postId, String interactText, boolean isTeen) {
        if (PatchProxy.proxy(new Object[]{postId, interactText, new Byte(isTeen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41668, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!Sdks.serviceFeedSdk.feedUtil().isDisableInteract(interactText, postId)) {
            repostLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41684, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isFastClick()) return;
                if (actionListener != null && !isPosting && !isReviewing) {
                    actionListener.clickRepost(v);
                }
            });
        } else {
            // The lambda captures isTeen, interactText and postId from this call, so the toast
            // reflects the values that were current when the handler was bound.
            repostLayout.setOnClickListener(v -> disableRepostClick(isTeen, interactText, postId, v));
        }
    }

    /**
     * Mirrors setRepostClickEnable for the comment cell: it either routes taps to clickComment
     * behind the debounce and status checks, or binds a handler that shows disableCommentClick's
     * toast.
     */
    private void setCommentClickEnable(String postId, String interactText, boolean isTeen) {
        if (PatchProxy.proxy(new Object[]{postId, interactText, new Byte(isTeen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41669, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!Sdks.serviceFeedSdk.feedUtil().isDisableInteract(interactText, postId)) {
            commentLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41682, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isFastClick()) return;
                if (actionListener != null && !isPosting && !isReviewing) {
                    actionListener.clickComment(v);
                }
            });
        } else {
            commentLayout.setOnClickListener(v -> disableCommentClick(isTeen, interactText, postId, v));
        }
    }

    /**
     * Callbacks for the three cells. Each one receives the tapped cell layout: repostLayout,
     * commentLayout or likeContainerLayout.
     */
    public interface ActionListener {
        void clickRepost(View v);

        void clickComment(View v);

        void clickLike(View v);
    }

    // 在转发卡片中调整上边距
    public void adjustAtRepostHolder(boolean isAtRepost) {
        // Takes effect only when this view sits in a ConstraintLayout. The top margin is 0 inside
        // a repost card and -8dp otherwise. setLayoutParams is called only when the margin
        // actually changes, so repeated binds with the same value do not request a new layout.
        if (PatchProxy.proxy(new Object[]{new Byte(isAtRepost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41665, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            int originalMargin = params.topMargin;
            int newMargin = DisplayUtil.dip2px(getContext(), isAtRepost ? 0f : -8f);
            if (originalMargin != newMargin) {
                params.topMargin = newMargin;
                this.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Switches to caller-supplied icon and colour resources, always loaded through ContextCompat
     * whatever skinLess is. The ids are stored so that a later setLiked keeps using the custom
     * like and unlike icons. The like icon is chosen from the current liked value, so this can be
     * called before or after setLiked. Icons that resolve to null leave the existing drawable in
     * place.
     */
    public void applyCustomStyle(int customShareIconRes, int customCommentIconRes, int customUnlikeIconRes, int customLikeIconRes, int customTextColorRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(customShareIconRes), new Integer(customCommentIconRes), new Integer(customUnlikeIconRes), new Integer(customLikeIconRes), new Integer(customTextColorRes)}, this, changeQuickRedirect, false, 41678, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        useCustomStyle = true;
        this.customShareIconRes = customShareIconRes;
        this.customCommentIconRes = customCommentIconRes;
        this.customUnlikeIconRes = customUnlikeIconRes;
        this.customLikeIconRes = customLikeIconRes;
        this.customTextColorRes = customTextColorRes;

        Drawable shareDrawable = ContextCompat.getDrawable(getContext(), customShareIconRes);
        if (shareDrawable != null) {
            shareDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
            repostCount.setCompoundDrawables(shareDrawable, null, null, null);
        }

        Drawable commentDrawable = ContextCompat.getDrawable(getContext(), customCommentIconRes);
        if (commentDrawable != null) {
            commentDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
            commentCount.setCompoundDrawables(commentDrawable, null, null, null);
        }

        int textColor = ContextCompat.getColor(getContext(), customTextColorRes);
        repostCount.setTextColor(textColor);
        commentCount.setTextColor(textColor);
        likeCount.setTextColor(textColor);

        int likeIconRes = liked ? customLikeIconRes : customUnlikeIconRes;
        Drawable likeDrawable = ContextCompat.getDrawable(getContext(), likeIconRes);
        if (likeDrawable != null) {
            likeDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
            likeCount.setCompoundDrawables(likeDrawable, null, null, null);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Updates the status flags the click handlers read, then dims all three cells to 0.3 alpha
     * while posting or reviewing. Only in the normal state are the repost and comment handlers
     * rebound. The comment cell's alpha then depends on whether its interact option is disabled.
     */
    public void setActionStatus(String postId, FeedEntity.InteractOption interactOption, boolean isPosting, boolean isReviewing) {
        if (PatchProxy.proxy(new Object[]{postId, interactOption, new Byte(isPosting ? (byte) 1 : (byte) 0), new Byte(isReviewing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41673, new Class[]{String.class, FeedEntity.InteractOption.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isPosting = isPosting;
        this.isReviewing = isReviewing;
        String defaultText = Util.decode("");
        String interactText = defaultText;
        // Without an interact option, the comment check falls back to the default text. With one,
        // its comment field is what isDisableInteract and the disabled-tap toast receive.
        if (interactOption != null) {
            interactText = interactOption.comment;
        }
        // Computed for both states but read only in the normal branch, to set the comment cell's
        // alpha.
        boolean isDisableCommentInteract = Sdks.serviceFeedSdk.feedUtil().isDisableInteract(interactText, postId);
        boolean isOrigin = !isPosting && !isReviewing;
        // The like cell's alpha is set on the inner likeLayout, not on the container, so the
        // container's background is not dimmed.
        float alpha = isOrigin ? 1.0f : 0.3f;
        repostLayout.setAlpha(alpha);
        commentLayout.setAlpha(alpha);
        likeLayout.setAlpha(alpha);
        if (isOrigin) {
            setCommentClickEnable(postId, interactText, false);
            commentLayout.setAlpha(isDisableCommentInteract ? 0.3f : 1f);
            // Repost is always checked with the default text rather than the comment option, so
            // only the post id can affect whether repost is enabled here.
            setRepostClickEnable(postId, defaultText, false);
        }
    }

    /**
     * Dims only the repost cell in teen mode and rebinds its handler with isTeen and a null post
     * id. If isDisableInteract then reports repost disabled, a tap shows the teen-mode toast
     * instead of calling clickRepost.
     */
    public void setActionTeenMode(boolean isTeen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTeen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41672, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float alpha = isTeen ? 0.3f : 1f;
        String interactText = isTeen ? Util.decode("") : Util.decode("");
        repostLayout.setAlpha(alpha);
        setRepostClickEnable(null, interactText, isTeen);
    }

    /**
     * Static, so PatchProxy receives null as the instance and true for the static flag. The click
     * is tracked before the proxy check. In teen mode the teen message is shown; otherwise the
     * interact-specific message is shown for the captured text and post id.
     */
    private static void disableCommentClick(boolean isTeen, String interactText, String postId, View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{new Byte(isTeen ? (byte) 1 : (byte) 0), interactText, postId, v}, null, changeQuickRedirect, true, 41681, new Class[]{Boolean.TYPE, String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isTeen) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
        } else {
            Sdks.serviceFeedSdk.feedUtil().toastDisableInteract(interactText, postId);
        }
    }

    private static void disableRepostClick(boolean isTeen, String interactText, String postId, View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{new Byte(isTeen ? (byte) 1 : (byte) 0), interactText, postId, v}, null, changeQuickRedirect, true, 41683, new Class[]{Boolean.TYPE, String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isTeen) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
        } else {
            Sdks.serviceFeedSdk.feedUtil().toastDisableInteract(interactText, postId);
        }
    }

    /**
     * Neither anim method touches likeAnim. Both only clear likeActionDoing, ending the
     * in-progress state that setLikeActionDoing sets.
     */
    public void showLikeAnim() {
        this.likeActionDoing = false;
    }

    public void showUnlikeAnim() {
        this.likeActionDoing = false;
    }

    @Nullable
    public View getCommentView() {
        return commentLayout;
    }

    public void setAnimVisible(boolean visible) {
    }

    /**
     * Records liked for later restyling and redraws the like icon and text colour. Custom icons
     * are used whenever useCustomStyle is set. The custom text colour is used only when its id is
     * nonzero, otherwise the default action colour applies. skinLess chooses ContextCompat or
     * SkinUtils for both lookups.
     */
    public void setLiked(boolean liked) {
        if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41677, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.liked = liked;
        int textColorRes = useCustomStyle && customTextColorRes != 0 ? customTextColorRes : R.color.feed_action_text_color;
        likeCount.setTextColor(skinLess ? ContextCompat.getColor(getContext(), textColorRes) : SkinUtils.getColor(getContext(), textColorRes));

        int drawableRes;
        if (useCustomStyle) {
            drawableRes = liked ? customLikeIconRes : customUnlikeIconRes;
        } else {
            drawableRes = liked ? R.drawable.ic_feed_like : R.drawable.ic_feed_unlike;
        }
        Drawable drawable = skinLess ? ContextCompat.getDrawable(getContext(), drawableRes) : SkinUtils.getDrawable(getContext(), drawableRes);
        drawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
        likeCount.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * A count of zero shows the localized comment label from the global context instead of a
     * number. Every other value, negatives included, goes through formatPostInfoNumber.
     */
    public void setCommentCount(int commentCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false, 41675, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.commentCount.setText(commentCount == 0 ? ContextProvider.getGlobalContext().getString(R.string.main_item_action_view_comment) : ProfileNumberFormatUtil.formatPostInfoNumber(commentCount));
    }

    /**
     * As with comments, zero shows the like label string; any other count is formatted.
     */
    public void setLikeCount(int likeCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(likeCount)}, this, changeQuickRedirect, false, 41676, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.likeCount.setText(likeCount == 0 ? ContextProvider.getGlobalContext().getString(R.string.main_item_action_view_fabulous) : ProfileNumberFormatUtil.formatPostInfoNumber(likeCount));
    }

    /**
     * Zero shows the share label string; any other count is formatted.
     */
    public void setRepostCount(int repostCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(repostCount)}, this, changeQuickRedirect, false, 41674, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.repostCount.setText(repostCount == 0 ? ContextProvider.getGlobalContext().getString(R.string.main_item_action_view_share) : ProfileNumberFormatUtil.formatPostInfoNumber(repostCount));
    }

    /**
     * Only set through setLikeActionDoing and cleared by showLikeAnim or showUnlikeAnim. The like
     * handler does not read it, so callers must check it themselves.
     */
    public boolean isLikeActionDoing() {
        return likeActionDoing;
    }

    public void setLikeActionDoing(boolean likeActionDoing) {
        this.likeActionDoing = likeActionDoing;
    }

    // 切换到默认样式
    public void resetToDefaultStyle() {
        // Clears the custom-style flag and every stored resource id, then reloads the default
        // share and comment icons and the default text colour through the skinLess source.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        useCustomStyle = false;

        customShareIconRes = 0;
        customCommentIconRes = 0;
        customUnlikeIconRes = 0;
        customLikeIconRes = 0;
        customTextColorRes = 0;

        Drawable repostDrawable = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.ic_feed_share) : SkinUtils.getDrawable(getContext(), R.drawable.ic_feed_share);
        repostDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
        repostCount.setCompoundDrawables(repostDrawable, null, null, null);

        Drawable commentDrawable = skinLess ? ContextCompat.getDrawable(getContext(), R.drawable.ic_feed_comment) : SkinUtils.getDrawable(getContext(), R.drawable.ic_feed_comment);
        commentDrawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
        commentCount.setCompoundDrawables(commentDrawable, null, null, null);

        int textColor = skinLess ? ContextCompat.getColor(getContext(), R.color.feed_action_text_color) : SkinUtils.getColor(getContext(), R.color.feed_action_text_color);
        repostCount.setTextColor(textColor);
        commentCount.setTextColor(textColor);
        likeCount.setTextColor(textColor);

        // Runs last because it picks the like icon and colour from useCustomStyle. That flag is
        // false by now, so it restores the default like or unlike icon for the stored liked state.
        setLiked(liked);
    }

}
