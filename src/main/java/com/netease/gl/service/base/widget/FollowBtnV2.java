/*
 * A follow button built as a RelativeLayout that inflates a layout with a text label and a loading
 * image, then redraws them for five follow states. A FollowStyle supplies size, padding,
 * background, text size and color, and optional prefix or full icons. The style is picked from the
 * scene attribute in the constructor or set later through asyncStyle, and initState applies it and
 * requests STATE_FOLLOW. setState drives the visuals: each state is drawn at once or, with
 * animation, the button width is tweened over 200 ms while touches are consumed. After a followed
 * state is shown, an optional callback runs two seconds later.
 */
package com.netease.gl.service.base.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.StringDecrept;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * rootView, tipView and loadingView are assigned only in initViews, so every state and layout
 * method assumes the constructor has finished.
 */
public class FollowBtnV2 extends RelativeLayout {

    /**
     * PatchProxy checks this hook at the start of each method, and when its result reports
     * isSupported the method returns early, or returns the proxied result, without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wait in milliseconds between showing a followed state and calling
     * IFollowedCallback.followed.
     */
    private static final long FOLLOWED_CALLBACK_DELAY = 2000L;
    /**
     * Passed to TextView.setTextSize, which treats a plain float as scaled pixels (sp).
     */
    private static final float defaultTextSizeInDp = 11f;
    /**
     * The pixel sizes below and every Builder.build color lookup read this context during static
     * initialization, so the global context must be available before the class is first used.
     */
    private static final Context sContext = ContextProvider.getGlobalContext();
    /**
     * Each of these constants is the DisplayUtil.dip2px result, and the styles store it in pixel
     * fields such as widthInPx and heightInPx.
     */
    private static final int defaultWidthInDp = DisplayUtil.dip2px(sContext, 60);
    private static final int dp_72 = DisplayUtil.dip2px(sContext, 72);
    private static final int defaultHeigthInDp = DisplayUtil.dip2px(sContext, 26);
    private static final int defaultRootPaddingInDp = DisplayUtil.dip2px(sContext, 12);
    private static final int defaultDrawablePaddingInDp = DisplayUtil.dip2px(sContext, 4);
    private static final int defaultDrawableSizeInDp = DisplayUtil.dip2px(sContext, 8);
    private static final int drawableSize16InDp = DisplayUtil.dip2px(sContext, 16);

    /**
     * Style with styleId -1 and no prefix icon; sFeedActonMoreStyle is copied from it.
     */
    private static final FollowStyle sDefaultStyle =
            new FollowStyle.Builder(StringDecrept.de(""), -1)
                    .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
                    .background(R.drawable.se_follow_btn_fff2f2_eeeeee_fff2f2)
                    .text(defaultTextSizeInDp, R.color.follow_btn_color_ec4747)
                    .build();

    /**
     * initView assigns this style first, so it stays in effect for any scene value the switch does
     * not match, including the -1 default. Its prefix icon sets only the follow-state resource,
     * and both followed resources are 0, so in followed states setDrawableInTextView clears the
     * icon instead of drawing one.
     */
    public static final FollowStyle sDefaultStyleNew =
            new FollowStyle.Builder(StringDecrept.de(""), -1)
                    .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
                    .background(R.drawable.se_follow_btn_f9f9f9_eeeeee_f9f9f9)
                    .prefixIcon(defaultDrawablePaddingInDp, defaultDrawableSizeInDp, R.drawable.icon_gl_add_follow, 0, 0)
                    .text(defaultTextSizeInDp, R.color.follow_btn_color_333440)
                    .build();

    /**
     * copyAttr keeps every visual attribute and replaces only the scene string and styleId.
     */
    private static final FollowStyle sCCLiVEStyle = sDefaultStyleNew.copyAttr(StringDecrept.de(""), 2);

    private static final FollowStyle sFeedActonMoreStyle = sDefaultStyle.copyAttr(StringDecrept.de(""), 3);

    /**
     * The styleId is stored on the style, but initView's switch picks styles by the scene
     * attribute, and no shown code reads styleId.
     */
    private static final FollowStyle sFeedDetailStyle = new FollowStyle.Builder(StringDecrept.de(""), 0)
            .size(defaultWidthInDp, DisplayUtil.dip2px(sContext, 24), defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_feed_detail)
            .text(defaultTextSizeInDp, R.color.follow_btn_color_feed_detail)
            .build();

    private static final FollowStyle sUserCardInfoStyle = sFeedDetailStyle.copyAttr(StringDecrept.de(""), 5);

    private static final FollowStyle sHomeTitleStyle = sFeedDetailStyle.copyAttr(StringDecrept.de(""), 8);

    /**
     * Public and absent from initView's switch, so it takes effect only when a caller passes it to
     * asyncStyle.
     */
    public static final FollowStyle sSearchListStyle = sFeedDetailStyle.copyAttr(StringDecrept.de(""), 9);

    /**
     * prefixIcon with all zeros sets isNeedPrefixICon to true but gives resource 0, so each icon
     * request clears the label's drawable. The net effect is text only, with a 0 icon padding.
     */
    public static final FollowStyle sNewSearchListStyle = new FollowStyle.Builder(StringDecrept.de(""), 10)
            .size(dp_72, DisplayUtil.dip2px(sContext, 24), defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_feed_detail)
            .prefixIcon(0, 0,  0 , 0, 0)
            .text(defaultTextSizeInDp, R.color.follow_btn_color_feed_detail)
            .build();

    /**
     * Also reachable only through asyncStyle. The text color comes from a color resource, and
     * updateTextColor toggles the label's activated flag, which is how a state list would pick
     * different colors for follow and followed states.
     */
    public static final FollowStyle sNewSearchV4ListStyle = new FollowStyle.Builder(StringDecrept.de(""), 11)
            .size(defaultWidthInDp, DisplayUtil.dip2px(sContext, 32), defaultRootPaddingInDp)
            .background(R.drawable.se_follow_search_v4)
            .prefixIcon(0, 0,  0 , 0, 0)
            .text(13f, R.color.se_follow_btn_search_v4)
            .build();

    /**
     * Scene 1 in initView maps to this style.
     */
    private static final FollowStyle sFeedMediaDetailStyle = new FollowStyle.Builder(StringDecrept.de(""), 1)
            .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_ec4747_d53b3b_7dec4747)
            .text(defaultTextSizeInDp, R.color.follow_btn_color_ffffff)
            .build();

    /**
     * Copies sFeedMediaDetailStyle's visual attributes under styleId 10. It is public and applied
     * through asyncStyle.
     */
    public static final FollowStyle sFeedAdvertisingStyle = sFeedMediaDetailStyle.copyAttr(StringDecrept.de(""), 10);

    private static final FollowStyle sTopicDetailStyle = new FollowStyle.Builder(StringDecrept.de(""), 6)
            .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_ec4747_d53b3b_7dec4747)
            .text(defaultTextSizeInDp, R.color.follow_btn_color_ffffff)
            .build();

    /**
     * The only style here that calls fullIcon. In followed states the label text is blanked, a
     * square icon of fullFollowedIconSize pixels is drawn, and the short layout is used. The size
     * passed is the style height, so the followed button ends as a square as tall as the button,
     * which also matches onFollowedStateAnim's target of heightInPx.
     */
    private static final FollowStyle sOptionDetailStyle = new FollowStyle.Builder(StringDecrept.de(""), 7)
            .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_ec4747_d53b3b_00000000)
            .text(defaultTextSizeInDp, R.color.follow_btn_color_ffffff)
            .fullIcon(defaultHeigthInDp, R.drawable.ic_followed_topic, R.drawable.ic_follow_both_white)
            .build();

    /**
     * Scene 9 in initView maps to this style. It combines a 72 by 30 dp size, a 10 dp prefix icon
     * and 13 sp text.
     */
    private static final FollowStyle sHomeHeaderStyle = new FollowStyle.Builder(StringDecrept.de(""), 9)
            .size(DisplayUtil.dip2px(sContext, 72), DisplayUtil.dip2px(sContext, 30), defaultRootPaddingInDp)
            .prefixIcon(defaultDrawablePaddingInDp, DisplayUtil.dip2px(sContext, 10), R.drawable.ic_gl_follow_white_add, 0, 0)
            .background(R.drawable.se_follow_btn_66000000_d53b3b_fa4a4a)
            .text(13f, R.color.follow_btn_color_ffffff)
            .build();

    /**
     * Scene 10 in initView maps to this style.
     */
    private static final FollowStyle circle_medal_user = new FollowStyle.Builder(StringDecrept.de(""), 10)
            .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_ec4747_d53b3b_00000000_2)
            .text(10f, R.color.follow_btn_color_ffffff_75ef4747)
            .build();

    /**
     * Sizes are converted with AppProfile.getContext() rather than sContext; scene 11 maps here.
     */
    private static final FollowStyle sSearchUserStyle = new FollowStyle.Builder(StringDecrept.de(""), 11)
            .size(DisplayUtil.dip2px(AppProfile.getContext(),73), DisplayUtil.dip2px(AppProfile.getContext(),32), defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_ffecec_fee6e6_ffffff)
            .text(12f, R.color.follow_btn_color_ec4747)
            .build();

    /**
     * Scene 12 in initView maps to this style.
     */
    private static final FollowStyle sRelationShipChainStyle = new FollowStyle.Builder(StringDecrept.de(""), 12)
            .size(DisplayUtil.dip2px(AppProfile.getContext(), 78), DisplayUtil.dip2px(AppProfile.getContext(),32), defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_ffecec_fee6e6_ffffff)
            .text(12f, R.color.follow_btn_color_ec4747)
            .build();

    /**
     * Scene 13 in initView maps to this style.
     */
    private static final FollowStyle sVoiceRoomUserInfoStyle = new FollowStyle.Builder(StringDecrept.de(""), 13)
                    .size(DisplayUtil.dip2px(sContext, 70), DisplayUtil.dip2px(sContext, 32), defaultRootPaddingInDp)
                    .background(R.drawable.se_follow_btn_ec4747_d53b3b_59000000)
                    .text(defaultTextSizeInDp, R.color.follow_btn_color_ffffff)
                    .build();

    /**
     * Scene 14 in initView maps to this style.
     */
    private static final FollowStyle sFeedVideoContentPopupStyle = new FollowStyle.Builder(StringDecrept.de(""), 14)
                    .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
                    .background(R.drawable.se_follow_btn_ec4747_d53b3b_7dec4747)
                    .text(12f, R.color.follow_btn_color_ffffff)
                    .build();

    /**
     * Public and not in initView's switch, so it is applied through asyncStyle. Its 16 dp prefix
     * icon is shown only in the follow states, because the followed resources are 0.
     */
    public static final FollowStyle sScoreListStyle = new FollowStyle.Builder(StringDecrept.de(""), 15)
            .size(defaultWidthInDp, defaultHeigthInDp, defaultRootPaddingInDp)
            .background(R.drawable.se_follow_btn_f9f9f9_eeeeee_f9f9f9)
            .prefixIcon(DisplayUtil.dip2px(sContext, 2), drawableSize16InDp, R.drawable.ic_score_feed_follow, 0, 0)
            .text(12f, R.color.follow_btn_color_333440)
            .build();

    /**
     * STATE_FOLLOWING shows the spinner, FOLLOW and FOLLOW_BACK show the follow label, and
     * FOLLOWED and FOLLOWED_EACH_OTHER show the followed label or full icon.
     */
    public static final int STATE_FOLLOW = 0x01, STATE_FOLLOWING = 0x02, STATE_FOLLOWED = 0x03, STATE_FOLLOWED_EACH_OTHER = 0x04, STATE_FOLLOW_BACK = 0x05 ;

    @IntDef({STATE_FOLLOW, STATE_FOLLOWING, STATE_FOLLOWED, STATE_FOLLOWED_EACH_OTHER, STATE_FOLLOW_BACK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface state {}

    /**
     * The style every layout, icon and width method reads; it is replaced only by initView and
     * asyncStyle.
     */
    private FollowStyle currentStyle;
    /**
     * Non-null only while a width animation runs. onTouchEvent uses it to consume touches, and
     * setState cancels it before drawing a new state.
     */
    private ValueAnimator mValueAnimator;
    /**
     * style holds the scene attribute and stays -1 when unset. currentStatus starts at 0, which
     * matches no state, so the first setState(STATE_FOLLOW) in initState is never skipped as a
     * duplicate.
     */
    private int style = -1, currentStatus;
    private ViewGroup rootView;
    private TextView tipView;
    private ImageView loadingView;
    /**
     * Called after a followed state; may be null, and each delayed post checks it again before
     * calling.
     */
    private IFollowedCallback followedCallback;

    public FollowBtnV2(Context context) {
        this(context, null);
    }

    public FollowBtnV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the scene style and child views are set up the
     * same way for code and XML inflation.
     */
    public FollowBtnV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }

    /**
     * Removes all compound drawables and their padding from the label.
     */
    private void clearDrawableInTextView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tipView.setCompoundDrawables(null, null, null, null);
        tipView.setCompoundDrawablePadding(0);
    }

    /**
     * Applies currentStyle to the inflated root. The height is written into its layout params, the
     * style width is applied only as a minimum so text can widen it, and the background is the
     * resource or transparent when the id is 0 or lower. The text size and color follow.
     * setState(STATE_FOLLOW) does nothing if that state is already current, so after asyncStyle
     * the trailing updateTextColor is what reapplies the prefix icon.
     */
    private void initState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // rootView must already have layout params from inflation, since they are modified in
        // place.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = currentStyle.heightInPx;
        rootView.setLayoutParams(layoutParams);
        rootView.setMinimumWidth(currentStyle.widthInPx);
        if (currentStyle.backgroundResId > 0) {
            rootView.setBackgroundResource(currentStyle.backgroundResId);
        } else {
            rootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        tipView.setTextSize(currentStyle.textSizeInSp);
        // Comes before setTextColor, so the follow label is drawn first and the style color list
        // is applied to it afterwards.
        setState(1);
        tipView.setTextColor(currentStyle.textColor);
        updateTextColor();
    }

    /**
     * Reads the scene attribute and swaps in the matching predefined style before inflating, so
     * initState sees the final style.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 92602, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // obtainStyledAttributes must be paired with recycle, which happens right after the single
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowBtnV2);
        currentStyle = sDefaultStyleNew;
        // If the attribute is missing, -1 is kept, which falls to default and leaves
        // sDefaultStyleNew in place.
        style = typedArray.getInt(R.styleable.FollowBtnV2_scene, style);
        typedArray.recycle();
        // maps the "scene" attribute to a predefined style
        switch (style) {
            case 0:
                this.currentStyle = sFeedDetailStyle;
                break;
            case 1:
                this.currentStyle = sFeedMediaDetailStyle;
                break;
            case 2:
                this.currentStyle = sCCLiVEStyle;
                break;
            case 3:
                this.currentStyle = sFeedActonMoreStyle;
                break;
            // Scene 4 has no case and keeps sDefaultStyleNew.
            case 5:
                currentStyle = sUserCardInfoStyle;
                break;
            case 6:
                currentStyle = sTopicDetailStyle;
                break;
            case 7:
                currentStyle = sOptionDetailStyle;
                break;
            case 8:
                currentStyle = sHomeTitleStyle;
                break;
            case 9:
                currentStyle = sHomeHeaderStyle;
                break;
            case 10:
                currentStyle = circle_medal_user;
                break;
            case 11:
                currentStyle = sSearchUserStyle;
                break;
            case 12:
                currentStyle = sRelationShipChainStyle;
                break;
            case 13:
                currentStyle = sVoiceRoomUserInfoStyle;
                break;
            case 14:
                currentStyle = sFeedVideoContentPopupStyle;
                break;
            default:
                break;
        }
        // Views are inflated only after the style is chosen, because initState needs both.
        initViews(context);
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this FollowBtnV2 itself and the
     * lookups search its newly added children.
     */
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 92603, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_follow_btn_layout, this, true);
        this.rootView = (ViewGroup) rootView.findViewById(R.id.root);
        this.tipView = (TextView) rootView.findViewById(R.id.btn_str);
        this.loadingView = (ImageView) rootView.findViewById(R.id.loading);
        initState();
    }

    /**
     * Draws the unfollowed look: the prefix icon or none, the follow or follow-too label, and the
     * long layout. isReset is true when called from an animation start, where the animator owns
     * the width. When it is false, the width is set to WRAP_CONTENT so the text and the style's
     * minimum width decide it.
     */
    private void onFollowState(boolean isReset, boolean isFollowBack) {
        Object[] params = {new Byte(isReset ? (byte) 1 : (byte) 0), new Byte(isFollowBack ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Boolean.TYPE;
        paramTypes[1] = Boolean.TYPE;
        if (PatchProxy.proxy(params, this, redirect, false, 92613, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        if (this.currentStyle.isNeedPrefixICon) {
            setDrawableInTextView(this.currentStyle.prefixFollowIcon, this.currentStyle.prefixIconSize, this.currentStyle.prefixIconSize, this.currentStyle.prefixIconPaddingInPx);
        } else {
            clearDrawableInTextView();
        }
        if (isFollowBack) {
            tipView.setText(R.string.follow_too);
        } else {
            tipView.setText(R.string.follow);
        }
        // Clears the activated flag so the color list shows the follow color, and reapplies the
        // prefix follow icon when the style has one.
        updateTextColor();
        setToLongLayout();
        if (!isReset) {
            setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Animates the width from the current width to the style width in 200 ms with an
     * anticipate-overshoot curve, for example from a followed square as wide as heightInPx out to
     * widthInPx. The label is redrawn when the animation starts, and at the end the width goes
     * back to WRAP_CONTENT only if the state is still unfollowed.
     */
    private void onFollowStateAnim(final boolean isFollowBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFollowBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 92614, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getWidth is the laid-out width, which is 0 before the first layout pass, so an early
        // animated call grows from zero.
        this.mValueAnimator = ValueAnimator.ofInt(new int[]{getWidth(), this.currentStyle.widthInPx});
        mValueAnimator.setInterpolator(AnimationUtils.ANTICIPATE_OVERSHOOT_INTERPOLATOR);
        this.mValueAnimator.setDuration(200);
        // Each frame writes the interpolated value into this view's layout width; the overshoot
        // can briefly pass the target.
        this.mValueAnimator.addUpdateListener((ValueAnimator animator) -> {
            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 92621, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                setWidth(((Integer) animator.getAnimatedValue()).intValue());
            }
        });
        this.mValueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92625, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    // Draws the follow label with isReset true, so onFollowState leaves the width
                    // to the animator.
                    FollowBtnV2.this.onFollowState(true, isFollowBack);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92626, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                FollowBtnV2.this.mValueAnimator = null;
                // setState stores the new status before cancelling, and cancel also delivers
                // onAnimationEnd. This check therefore keeps a cancel caused by a move to a
                // followed state from forcing WRAP_CONTENT.
                if (currentStatus == STATE_FOLLOW || currentStatus == STATE_FOLLOW_BACK) {
                    FollowBtnV2.this.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92627, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    // Cleared so onTouchEvent accepts touches again.
                    FollowBtnV2.this.mValueAnimator = null;
                }
            }
        });
        this.mValueAnimator.start();
    }

    /**
     * Draws the followed look. Full-icon styles blank the text, show the followed or mutual icon,
     * and switch to the short, unpadded, left-aligned layout. Other styles show a prefix icon or
     * none with the followed or mutual label in the long layout. When isReset is false, no
     * animation owns the width, so it is set here and the delayed callback is scheduled here. The
     * animated path schedules it in onAnimationEnd instead.
     */
    private void onFollowedState(boolean isEachFollowed, boolean isReset) {
        Object[] params = {new Byte(isEachFollowed ? (byte) 1 : (byte) 0), new Byte(isReset ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Boolean.TYPE;
        paramTypes[1] = Boolean.TYPE;
        if (PatchProxy.proxy(params, this, redirect, false, 92615, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        if (this.currentStyle.isFullIcon) {
            // The text is emptied so only the drawable is shown.
            this.tipView.setText("");
            int fullFollowedIcon = isEachFollowed ? this.currentStyle.fullEachFollowedIcon : this.currentStyle.fullFollowedIcon;
            setDrawableInTextView(fullFollowedIcon
                    , this.currentStyle.fullFollowedIconSize
                    , this.currentStyle.fullFollowedIconSize
                    , 0);
            setToShortLayout();
            if (!isReset) {
                // The width equals the icon size, and the icon is drawn with zero padding, so the
                // button shrinks to exactly the icon.
                setWidth(this.currentStyle.fullFollowedIconSize);
            }
        } else {
            if (this.currentStyle.isNeedPrefixICon) {
                setDrawableInTextView(isEachFollowed ? this.currentStyle.prefixEachFollowedIcon : this.currentStyle.prefixFollowedIcon,
                        this.currentStyle.prefixIconSize,
                        this.currentStyle.prefixIconSize,
                        this.currentStyle.prefixIconPaddingInPx);
            } else {
                clearDrawableInTextView();
            }
            updateTextColor();
            tipView.setText(getContext().getString(isEachFollowed ? R.string.followed_each_other_str : R.string.feed_followed_str));
            setToLongLayout();
            if (!isReset) {
                setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        // isReset true means the call came from an animation start, whose end handler posts the
        // callback; skipping it here avoids calling followed twice.
        if (!isReset && followedCallback != null) {
            // Runs on the view's UI thread after 2000 ms. The callback and the context are checked
            // again at that point because either may have changed.
            postDelayed(() -> {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92620, new Class[0], Void.TYPE).isSupported
                        && followedCallback != null && getContext() != null) {
                    followedCallback.followed();
                }
            }, FOLLOWED_CALLBACK_DELAY);
        }
    }

    /**
     * Animates the width toward heightInPx over 200 ms, which gives a square for full-icon styles.
     * It then settles the width on the icon size or WRAP_CONTENT and schedules the delayed
     * callback.
     */
    private void onFollowedStateAnim(final boolean isEachFollowed) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEachFollowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 92616, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mValueAnimator = ValueAnimator.ofInt(new int[]{getWidth(), this.currentStyle.heightInPx});
        mValueAnimator.setInterpolator(AnimationUtils.ANTICIPATE_OVERSHOOT_INTERPOLATOR);
        this.mValueAnimator.setDuration(200);
        this.mValueAnimator.addUpdateListener((ValueAnimator anim) -> {
            if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 92619, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                setWidth(((Integer) anim.getAnimatedValue()).intValue());
            }
        });
        this.mValueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92628, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    // Draws the followed content with isReset true so the width stays under the
                    // animator's control.
                    FollowBtnV2.this.onFollowedState(isEachFollowed, true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92629, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                FollowBtnV2.this.mValueAnimator = null;
                // Full-icon styles end at the icon width; text styles release the width so the
                // label decides it.
                if (FollowBtnV2.this.currentStyle.isFullIcon) {
                    FollowBtnV2.this.setWidth(FollowBtnV2.this.currentStyle.fullFollowedIconSize);
                } else {
                    FollowBtnV2.this.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                // The callback is scheduled here rather than in onFollowedState, because that call
                // ran with isReset true.
                if (FollowBtnV2.this.followedCallback != null) {
                    FollowBtnV2.this.postDelayed(() -> {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92631, new Class[0], Void.TYPE).isSupported
                                && FollowBtnV2.this.followedCallback != null
                                && FollowBtnV2.this.getContext() != null) {
                            FollowBtnV2.this.followedCallback.followed();
                        }
                    }, FOLLOWED_CALLBACK_DELAY);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 92630, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    // Cleared so touches are accepted again.
                    FollowBtnV2.this.mValueAnimator = null;
                }
            }
        });
        this.mValueAnimator.start();
    }

    /**
     * Loads resId as the left compound drawable with explicit bounds of width by height and the
     * given padding. A resId of 0 or lower clears the drawables instead. setCompoundDrawables uses
     * the drawable's own bounds, which is why setBounds comes first.
     */
    private void setDrawableInTextView(int resId, int width, int height, int paddingInPx) {
        Object[] params = {new Integer(resId), new Integer(width), new Integer(height), new Integer(paddingInPx)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[4];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Integer.TYPE;
        paramTypes[2] = Integer.TYPE;
        paramTypes[3] = Integer.TYPE;
        if (PatchProxy.proxy(params, this, redirect, false, 92617, paramTypes, Void.TYPE).isSupported) {
            return;
        } else if (resId > 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            // A null drawable leaves whatever icon was already set.
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                tipView.setCompoundDrawables(drawable, null, null, null);
                tipView.setCompoundDrawablePadding(paddingInPx);
            }
        } else {
            clearDrawableInTextView();
        }
    }

    /**
     * Restores the style's horizontal padding and centers the label. The padding check skips the
     * work when the root already has the style padding, so the rules are rewritten mainly when
     * leaving the short layout.
     */
    private void setToLongLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92611, new Class[0], Void.TYPE).isSupported && rootView.getPaddingLeft() != currentStyle.paddingInPx) {
            rootView.setPadding(currentStyle.paddingInPx, 0, currentStyle.paddingInPx, 0);
            LayoutParams layoutParams = (LayoutParams) tipView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tipView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Removes padding and pins the label to the left edge, vertically centered, so a full icon
     * fills the square exactly; the padding check skips repeat calls.
     */
    private void setToShortLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92612, new Class[0], Void.TYPE).isSupported && rootView.getPaddingLeft() != 0) {
            rootView.setPadding(0, 0, 0, 0);
            LayoutParams layoutParams = (LayoutParams) tipView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tipView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the width of this view's own layout params, not the inner root. It does nothing while
     * the view has no layout params or when the width is unchanged, which avoids a relayout for
     * identical animation frames.
     */
    private void setWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 92610, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams.width != width) {
            layoutParams.width = width;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps the state to the label's activated flag, which selects the color from the style's color
     * state list. Non-followed states, including the initial 0, also reapply the prefix follow
     * icon when the style has one.
     */
    private void updateTextColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentStatus) {
            case STATE_FOLLOWED:
            case STATE_FOLLOWED_EACH_OTHER:
                tipView.setActivated(true);
                break;

            case STATE_FOLLOW:
            case STATE_FOLLOW_BACK:
            default:
                tipView.setActivated(false);
                if (this.currentStyle.isNeedPrefixICon) {
                    setDrawableInTextView(this.currentStyle.prefixFollowIcon
                            , this.currentStyle.prefixIconSize
                            , this.currentStyle.prefixIconSize
                            , this.currentStyle.prefixIconPaddingInPx);
                }
                break;
        }
    }

    /**
     * Replaces the style at runtime and reapplies it through initState, which also asks for
     * STATE_FOLLOW; that request is ignored if the button is already in STATE_FOLLOW.
     */
    public void asyncStyle(@NonNull FollowStyle followStyle) {
        if (PatchProxy.proxy(new Object[]{followStyle}, this, changeQuickRedirect, false, 92601, new Class[]{FollowStyle.class}, Void.TYPE).isSupported) {
            return;
        }
        this.currentStyle = followStyle;
        initState();
    }

    @state
    public int getState() {
        return this.currentStatus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A proxied result replaces the normal touch handling entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 92609, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // swallow touches while a width animation is running
        return this.mValueAnimator != null || super.onTouchEvent(event);
    }

    /**
     * Stored for the delayed call after a followed state. Setting null stops pending posts from
     * calling it, since each post reads the field when it runs.
     */
    public void setFollowedCallback(IFollowedCallback callback) {
        this.followedCallback = callback;
    }

    /**
     * Same as setState(status, false), so the state is drawn without a width animation.
     */
    public void setState(@state int status) {
        if (!PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 92607, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setState(status, false);
        }
    }

    /**
     * Does nothing when status equals currentStatus. Otherwise it stores the status first and
     * cancels any running width animation. It then updates the spinner, visibility, and the
     * activated and enabled flags before drawing the label, either directly or through the
     * matching animation. A value outside the five states is still stored but draws nothing.
     */
    public void setState(@state int status, boolean animNeed) {
        if (!PatchProxy.proxy(new Object[]{new Integer(status), new Byte(animNeed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 92608, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && this.currentStatus != status) {
            this.currentStatus = status;
            boolean isEachFollowed;
            if (this.mValueAnimator != null) {
                this.mValueAnimator.cancel();
                this.mValueAnimator = null;
            }
            switch (status) {
                case STATE_FOLLOW:
                    // Stops the spinner animation left from STATE_FOLLOWING before hiding it.
                    if (loadingView.getAnimation() != null) {
                        loadingView.clearAnimation();
                    }
                    tipView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    setActivated(false);
                    setEnabled(true);
                    if (!animNeed) {
                        onFollowState(false, false);
                        return;
                    } else {
                        onFollowStateAnim(false);
                        return;
                    }
                case STATE_FOLLOWING:
                    // Disabled and with the label hidden while the spinner runs. INVISIBLE keeps
                    // the label's layout space, so the button does not collapse around the
                    // spinner.
                    setEnabled(false);
                    tipView.setVisibility(View.INVISIBLE);
                    loadingView.setVisibility(VISIBLE);
                    Animation animation = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.an_feed_following);
                    loadingView.startAnimation(animation);
                    return;
                case STATE_FOLLOWED:
                case STATE_FOLLOWED_EACH_OTHER:
                    if (loadingView.getAnimation() != null) {
                        loadingView.clearAnimation();
                    }
                    loadingView.setVisibility(View.GONE);
                    tipView.setVisibility(View.VISIBLE);
                    setActivated(true);
                    setEnabled(true);
                    // Only FOLLOWED_EACH_OTHER selects the mutual text or icon; FOLLOWED uses the
                    // plain followed resources.
                    if (status == STATE_FOLLOWED_EACH_OTHER) {
                        isEachFollowed = true;
                    } else {
                        isEachFollowed = false;
                    }
                    if (!animNeed) {
                        onFollowedState(isEachFollowed, false);
                        return;
                    } else {
                        onFollowedStateAnim(isEachFollowed);
                        return;
                    }
                case STATE_FOLLOW_BACK:
                    if (loadingView.getAnimation() != null) {
                        loadingView.clearAnimation();
                    }
                    // Same as STATE_FOLLOW except that the label reads follow too.
                    tipView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    setActivated(false);
                    setEnabled(true);
                    if (!animNeed) {
                        onFollowState(false, true);
                        return;
                    } else {
                        onFollowStateAnim(true);
                        return;
                    }
                default:
            }
        }
    }

    /**
     * Overwrites the label text directly; the next state drawn replaces it again.
     */
    public void updateTipText(String tipText) {
        if (PatchProxy.proxy(new Object[]{tipText}, this, changeQuickRedirect, false, 92604, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else if (tipView != null) {
            tipView.setText(tipText);
        }
    }

    /**
     * Called on the UI thread 2000 ms after a followed state is shown.
     */
    public interface IFollowedCallback {
        void followed();
    }

    /**
     * Holds the size, background, text and icon settings, which FollowBtnV2 reads directly through
     * package-private fields; styles are created by Builder or copied with copyAttr.
     */
    public static class FollowStyle {
        String scene;
        int styleId;
        int widthInPx;
        int heightInPx;
        int paddingInPx;
        int backgroundResId;
        float textSizeInSp;
        /**
         * Resolved once in Builder.build from a color resource and shared by every style copied
         * from it.
         */
        ColorStateList textColor;
        /**
         * When true, prefix icons are drawn from the three prefix resources; a resource of 0
         * clears the icon for that state.
         */
        boolean isNeedPrefixICon;
        int prefixIconPaddingInPx;
        int prefixIconSize;
        int prefixFollowIcon;
        int prefixFollowedIcon;
        int prefixEachFollowedIcon;
        /**
         * When true, followed states show only fullFollowedIcon or fullEachFollowedIcon, sized
         * fullFollowedIconSize, instead of text.
         */
        boolean isFullIcon;
        int fullFollowedIcon;
        int fullFollowedIconSize;
        int fullEachFollowedIcon;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The parameter order puts fullFollowedIconSize before fullFollowedIcon, unlike the field
         * order; build and copyAttr both follow that order.
         */
        public FollowStyle(String scene, int styleId, int widthInPx, int heightInPx, int paddingInPx, int backgroundResId, float textSizeInSp, ColorStateList textColor, boolean isNeedPrefixICon, int prefixIconPaddingInPx, int prefixIconSize, int prefixFollowIcon, int prefixFollowedIcon, int prefixEachFollowedIcon, boolean isFullIcon, int fullFollowedIconSize, int fullFollowedIcon, int fullEachFollowedIcon) {
            this.scene = scene;
            this.styleId = styleId;
            this.widthInPx = widthInPx;
            this.heightInPx = heightInPx;
            this.paddingInPx = paddingInPx;
            this.backgroundResId = backgroundResId;
            this.textSizeInSp = textSizeInSp;
            this.textColor = textColor;
            this.isNeedPrefixICon = isNeedPrefixICon;
            this.prefixIconPaddingInPx = prefixIconPaddingInPx;
            this.prefixIconSize = prefixIconSize;
            this.prefixFollowIcon = prefixFollowIcon;
            this.prefixFollowedIcon = prefixFollowedIcon;
            this.prefixEachFollowedIcon = prefixEachFollowedIcon;
            this.isFullIcon = isFullIcon;
            this.fullFollowedIcon = fullFollowedIcon;
            this.fullFollowedIconSize = fullFollowedIconSize;
            this.fullEachFollowedIcon = fullEachFollowedIcon;
        }

        /**
         * Returns a new style with the same attributes and the given scene and styleId; the
         * textColor object is passed along, not rebuilt.
         */
        public FollowStyle copyAttr(String scene, int followType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{scene, new Integer(followType)}, this, changeQuickRedirect, false, 92632, new Class[]{String.class, Integer.TYPE}, FollowStyle.class);
            if (result.isSupported) {
                return (FollowStyle) result.result;
            }
            return new FollowStyle(scene, followType, widthInPx, heightInPx,
                    paddingInPx, backgroundResId, textSizeInSp, textColor,
                    isNeedPrefixICon, prefixIconPaddingInPx, prefixIconSize, prefixFollowIcon, prefixFollowedIcon,
                    prefixEachFollowedIcon, isFullIcon, fullFollowedIconSize, fullFollowedIcon, fullEachFollowedIcon);
        }

        /**
         * Fields left unset stay 0, which the button reads as a transparent background, no icons
         * and zero sizes.
         */
        public static class Builder {
            int backgroundResId;
            int fullEachFollowedIcon;
            int fullFollowIconSize;
            int fullFollowedIcon;
            int height;
            boolean isFullIconAfterFollow;
            boolean isNeedPrefixICon;
            int paddingInPx;
            int prefixEachFollowedIcon;
            int prefixFollowIcon;
            int prefixFollowedIcon;
            int prefixIconPaddingInPx;
            int prefixIconSize;
            String scene;
            int styleId;
            int textColor;
            float textSizeInSp;
            int width;
            public static ChangeQuickRedirect changeQuickRedirect;

            public Builder(String scene, int styleId) {
                this.scene = scene;
                this.styleId = styleId;
            }

            public Builder background(@DrawableRes int resId) {
                this.backgroundResId = resId;
                return this;
            }

            public FollowStyle build() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92633, new Class[0], FollowStyle.class);
                if (result.isSupported) {
                    return (FollowStyle) result.result;
                }
                // The text color is resolved here through sContext, so for the static styles the
                // color resource is read at class initialization.
                return new FollowStyle(this.scene, this.styleId, this.width, this.height, this.paddingInPx, this.backgroundResId, this.textSizeInSp, ContextCompat.getColorStateList(FollowBtnV2.sContext, this.textColor), this.isNeedPrefixICon, this.prefixIconPaddingInPx, this.prefixIconSize, this.prefixFollowIcon, this.prefixFollowedIcon, this.prefixEachFollowedIcon, this.isFullIconAfterFollow, this.fullFollowIconSize, this.fullFollowedIcon, this.fullEachFollowedIcon);
            }

            // 关注前后替换图标
            public Builder fullIcon(int sizeInDp, @DrawableRes int followedRes, @DrawableRes int eachFollowedRes) {
                // Marks the style as full-icon. The size is used directly as pixels by
                // setDrawableInTextView and setWidth, and sOptionDetailStyle passes a value
                // already converted with dip2px.
                this.isFullIconAfterFollow = true;
                this.fullFollowIconSize = sizeInDp;
                this.fullFollowedIcon = followedRes;
                this.fullEachFollowedIcon = eachFollowedRes;
                return this;
            }

            // 设置文字前缀
            public Builder prefixIcon(int padding, int size, @DrawableRes int default_res, @DrawableRes int followed_res, @DrawableRes int each_followed_res) {
                // Turns on prefix icons even when every resource is 0, in which case each state
                // clears the icon.
                this.isNeedPrefixICon = true;
                this.prefixIconPaddingInPx = padding;
                this.prefixIconSize = size;
                this.prefixFollowIcon = default_res;
                this.prefixFollowedIcon = followed_res;
                this.prefixEachFollowedIcon = each_followed_res;
                return this;
            }

            /**
             * width becomes the root's minimum width and the unfollow animation target, height the
             * fixed root height, and padding the horizontal padding of the long layout.
             */
            public Builder size(int width, int height, int padding) {
                this.width = width;
                this.height = height;
                this.paddingInPx = padding;
                return this;
            }

            /**
             * textSize is in sp for TextView.setTextSize, and textColor must name a color or
             * color-state-list resource.
             */
            public Builder text(float textSize, @ColorRes int textColor) {
                this.textSizeInSp = textSize;
                this.textColor = textColor;
                return this;
            }
        }
    }
}
