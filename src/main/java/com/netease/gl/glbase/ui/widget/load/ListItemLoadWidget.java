/*
 * Shows a status overlay for a list or page: it can be hidden, show a loading animation, or show
 * per-state text, image, title and action button, depending on the integer state given to
 * onStateChanged. Callers first fill the per-state maps through the chained put and set methods,
 * then call onStateChanged. That method toggles child views through showAnimation and
 * showStateView, sets this view's visibility and records mState, which onClick later reports to
 * the action listener. The view is also a nested-scrolling child: touch events go through normal
 * dispatch first and then into InnerNestedScrollHelper, which turns drags past a small slop, and
 * the fling that follows, into nested scroll calls sent to the parent through
 * NestedScrollingChildHelper. Nearly every method first offers its call to PatchProxy with its own
 * numeric id and runs its own body only when that call reports no supported result.
 */
package com.netease.gl.glbase.ui.widget.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.nuptboyzhb.PullLoadingDrawable;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 加载控件
 **/

public class ListItemLoadWidget extends FrameLayout implements ILoadWidget, View.OnClickListener, NestedScrollingChild2 {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Frame animation loaded once from the application context and shared by every instance; each
     * constructor wraps it in a new PullLoadingDrawable instead of loading it again.
     */
    private static AnimationDrawable sAnimationDrawableCache;
    private final TextView tvText;
    private final TextView tvLoading;
    private final TextView tvAction;
    private final TextView tvTitle;
    private final ImageView ivImg;
    //PullLoadingDrawable
    private final ImageView ivLoading;
    /**
     * Inner container that is centred in this frame and carries the background; the lilwBackground
     * attribute and setBackgroundColor both go to it rather than to this view.
     */
    private final RelativeLayout layout_9;
    private final LinearLayout layoutLoading;
    private final View vMaskTop;
    private final View vMaskBottom;
    /**
     * Tip text per state, keyed by the same ints passed to onStateChanged; key 4 is written by
     * setEmptyText, keys 8 and 16 by setErrorText, and key 64 is filled only in the constructor
     * from the error attribute.
     */
    protected SparseArray<String> mStateTextMap;
    /**
     * Created lazily by putActionText, so it stays null until the first action text is set, and
     * getActionText returns null before that.
     */
    protected SparseArray<String> mActionTextMap;
    /**
     * Image resource per state; showStateView hides the image for any state without an entry.
     */
    protected SparseArray<Integer> mImageResMap;
    protected SparseArray<String> mTitleTextMap;
    protected Animation mAnimation;
    /**
     * Last state passed to onStateChanged; isLoading treats 2 as loading, and onClick reports this
     * value.
     */
    protected int mState;
    protected ILoadWidget.OnActionClickedListener mOnActionClickedListener;
    private VisibilityChangeListener mVisibilityChangeListener;
    /**
     * Becomes true on the first putActionText and is never reset; until then onStateChanged leaves
     * the action button exactly as the layout defines it.
     */
    private boolean mIsAllStateAction = false;
    /**
     * Chooses between starting the drawable's own frame animation and running mAnimation on the
     * image view; recomputed whenever the loading image changes.
     */
    private boolean mIsFrameAnimationDrawable;
    /**
     * Implements the nested-scroll protocol for this view; the NestedScrollingChild2 overrides
     * below forward to it.
     */
    private final NestedScrollingChildHelper helper;
    /**
     * Turns this view's touch stream into nested scroll and fling dispatches, which it sends back
     * through this view.
     */
    private InnerNestedScrollHelper mScrollHelper;
    /**
     * Background resource for the inner layout: the lilwBackground attribute, or bgColorPrimary
     * when the attribute is absent.
     */
    @DrawableRes
    int drawableId;

    /**
     * Reads the styled attributes, inflates the layout, applies sizes and colours, seeds the state
     * text map and sets up the loading drawable; the widget starts hidden and not clickable, with
     * nested scrolling turned on.
     */
    public ListItemLoadWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        helper = new NestedScrollingChildHelper(this);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ListItemLoadWidget);

        // Defaults used when there is no attribute set or an attribute is missing; button sizes of
        // 0 keep the layout's own sizes.
        String emptyText = null;
        String errorText = null;
        drawableId = R.color.bgColorPrimary;
        float loadingTextSize = 14;
        float tipTextSize = 14;
        float actionBtnHeight = 0;
        float actionBtnWidth = 0;
        float actionBtnMinWidth = 0;
        float btnTextSize = 0;
        int loadingColor = getResources().getColor(R.color.textColorPrimary);
        int tipTextColor = getResources().getColor(R.color.textColorPrimary);
        if (styledAttrs != null) {
            emptyText = styledAttrs.getString(R.styleable.ListItemLoadWidget_lilwEmptyText);
            errorText = styledAttrs.getString(R.styleable.ListItemLoadWidget_lilwErrorText);
            drawableId = styledAttrs.getResourceId(R.styleable.ListItemLoadWidget_lilwBackground, drawableId);
            loadingTextSize = styledAttrs.getDimension(R.styleable.ListItemLoadWidget_lilwLoadingTextSize, loadingTextSize);
            tipTextSize = styledAttrs.getDimension(R.styleable.ListItemLoadWidget_lilwTipTextSize, loadingTextSize);
            actionBtnHeight = styledAttrs.getDimension(R.styleable.ListItemLoadWidget_lilwActionBtnHeight, actionBtnHeight);
            actionBtnWidth = styledAttrs.getDimension(R.styleable.ListItemLoadWidget_lilwActionBtnWidth, actionBtnWidth);
            actionBtnMinWidth = styledAttrs.getDimension(R.styleable.ListItemLoadWidget_lilwActionBtnMinWidth, actionBtnMinWidth);
            btnTextSize = styledAttrs.getDimension(R.styleable.ListItemLoadWidget_lilwActionBtnTextSize, btnTextSize);
            loadingColor = styledAttrs.getColor(R.styleable.ListItemLoadWidget_lilwLoadingTextColor, getResources().getColor(R.color.textColorPrimary));
            tipTextColor = styledAttrs.getColor(R.styleable.ListItemLoadWidget_lilwTipTextColor, getResources().getColor(R.color.textColorPrimary));
            // Recycled only after every value has been read; the TypedArray must not be touched
            // afterwards.
            styledAttrs.recycle();
        }

        // Attaches the inflated tree to this frame, so the findViewById calls below resolve its
        // children.
        LayoutInflater.from(context).inflate(R.layout.widget_list_item_load, this, true);
        tvText = findViewById(R.id.tv_text);
        tvLoading = findViewById(R.id.tv_loading);
        tvAction = findViewById(R.id.tv_action);
        tvTitle = findViewById(R.id.tv_title);
        ivImg = findViewById(R.id.iv_img);
        ivLoading = findViewById(R.id.iv_loading);
        layout_9 = findViewById(R.id.layout);
        layoutLoading = findViewById(R.id.layout_loading);
        vMaskTop = findViewById(R.id.v_mask_top);
        vMaskBottom = findViewById(R.id.v_mask_bottom);

        tvText.setTextSize(tipTextSize);
        tvText.setTextColor(tipTextColor);
        tvLoading.setTextSize(loadingTextSize);
        tvLoading.setTextColor(loadingColor);

        // Each button override applies only when the attribute gave a positive value; the text
        // size is set in raw pixels because getDimension has already converted it to pixels.
        if (btnTextSize > 0) {
            tvAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        if (actionBtnHeight > 0) {
            // Writes straight into the existing layout params before the first layout pass, so the
            // new size is used when the view is first measured.
            tvAction.getLayoutParams().height = (int) actionBtnHeight;
        }
        if (actionBtnWidth > 0) {
            tvAction.getLayoutParams().width = (int) actionBtnWidth;
        }
        if (actionBtnMinWidth > 0) {
            tvAction.setMinWidth((int) actionBtnMinWidth);
        }
        // The cast holds only while the view with id layout is a direct child of this frame.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout_9.getLayoutParams();
        params.gravity = Gravity.CENTER;

        // Hidden until the first onStateChanged. Inside the constructor there is no parent yet and
        // no visibility listener, so only this view's own visibility changes.
        setVisibility(GONE);
        // Seeds the texts from the attributes; a null entry makes showStateView hide the text for
        // that state.
        mStateTextMap = new SparseArray<>();
        mStateTextMap.put(16, errorText);
        mStateTextMap.put(8, errorText);
        mStateTextMap.put(4, emptyText);
        mStateTextMap.put(64, errorText);

        mImageResMap = new SparseArray<>();
        mTitleTextMap = new SparseArray<>();

        if (sAnimationDrawableCache == null) {
            sAnimationDrawableCache = (AnimationDrawable) ContextCompat.getDrawable(getContext().getApplicationContext(), R.drawable.al_loading);
        }
        // Each instance gets its own PullLoadingDrawable around the shared frames, so ivLoading
        // never holds the cached AnimationDrawable directly.
        PullLoadingDrawable loadingDrawable = new PullLoadingDrawable();
        loadingDrawable.setPullAnimDrawable(getContext(), sAnimationDrawableCache, 15);
        ivLoading.setImageDrawable(loadingDrawable);
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.an_loading);
        // Decides here which branch showAnimation takes, based on the class of the drawable just
        // set; setImageResource recomputes it.
        mIsFrameAnimationDrawable = ivLoading.getDrawable() instanceof AnimationDrawable;

        layout_9.setBackgroundResource(drawableId);
        setClickable(false);
        mScrollHelper = new InnerNestedScrollHelper(context, this);
        // NestedScrollingChildHelper refuses startNestedScroll while disabled, so without this no
        // nested scroll or fling would reach the parent.
        helper.setNestedScrollingEnabled(true);
    }

    /**
     * Shows or hides the loading row and starts or stops the animation chosen by
     * mIsFrameAnimationDrawable; when hiding, the animation is stopped first and the row is made
     * gone afterwards.
     */
    private void showAnimation(boolean isShow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 74197, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isShow) {
                layoutLoading.setVisibility(VISIBLE);
                if (mIsFrameAnimationDrawable) {
                    // This cast is reached only when the flag says the current drawable is an
                    // AnimationDrawable, and the flag is refreshed each time setImageResource
                    // changes the image.
                    AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
                    drawable.start();
                } else {
                    ivLoading.startAnimation(mAnimation);
                }
            } else {
                if (mIsFrameAnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
                    drawable.stop();
                } else {
                    ivLoading.clearAnimation();
                }
                layoutLoading.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows each of text, image and title only when isShow is true and the map has a usable entry
     * for state; otherwise that view is gone. For example, state 4 with an empty text set but no
     * image or title entry shows only tvText.
     */
    private void showStateView(boolean isShow, int state) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), new Integer(state)}, this, changeQuickRedirect, false, 74196, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // TextUtils.isEmpty covers both a missing key and a stored null or empty string.
            if (isShow && !TextUtils.isEmpty(mStateTextMap.get(state, null))) {
                tvText.setVisibility(VISIBLE);
                tvText.setText(mStateTextMap.get(state));
            } else {
                tvText.setVisibility(GONE);
            }

            // Only a missing key hides the image; any stored resource id is passed to
            // setImageResource.
            if (isShow && mImageResMap.get(state, null) != null) {
                ivImg.setVisibility(VISIBLE);
                ivImg.setImageResource(mImageResMap.get(state));
            } else {
                ivImg.setVisibility(GONE);
            }

            if (isShow && !TextUtils.isEmpty(mTitleTextMap.get(state, null))) {
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(mTitleTextMap.get(state));
            } else {
                tvTitle.setVisibility(GONE);
            }
        }
    }

    /**
     * These getters return the live child views, so callers can restyle them directly; such
     * changes bypass the state maps and can be overwritten by the next onStateChanged.
     */
    public RelativeLayout getRootLayout() {
        return layout_9;
    }

    public View getTopMaskView() {
        return vMaskTop;
    }

    public View getBottomMaskView() {
        return vMaskBottom;
    }

    public ImageView getImageView() {
        return ivImg;
    }

    public TextView getTextView() {
        return tvText;
    }

    public LinearLayout getLoadingLayout() {
        return layoutLoading;
    }

    public TextView getActionBtn() {
        return tvAction;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * Resolves the string resource and delegates, so the String overload decides visibility.
     */
    public ListItemLoadWidget setLoadingText(int textResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textResId)}, this, changeQuickRedirect, false, 74181, new Class[]{Integer.TYPE}, ListItemLoadWidget.class);
        return result.isSupported ? (ListItemLoadWidget) result.result : setLoadingText(getContext().getString(textResId));
    }

    /**
     * A null or empty text hides the loading label instead of leaving an empty line; returns this
     * for chaining.
     */
    public ListItemLoadWidget setLoadingText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 74182, new Class[]{String.class}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            if (TextUtils.isEmpty(text)) {
                tvLoading.setVisibility(GONE);
            } else {
                tvLoading.setVisibility(VISIBLE);
                tvLoading.setText(text);
            }
            return this;
        }
    }

    public ListItemLoadWidget setEmptyText(int textResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textResId)}, this, changeQuickRedirect, false, 74183, new Class[]{Integer.TYPE}, ListItemLoadWidget.class);
        return result.isSupported ? (ListItemLoadWidget) result.result : setEmptyText(getContext().getString(textResId));
    }

    /**
     * Only updates the map; the displayed text changes at the next onStateChanged, when
     * showStateView runs.
     */
    public ListItemLoadWidget setEmptyText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 74184, new Class[]{String.class}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            mStateTextMap.put(4, text);
            return this;
        }
    }

    /**
     * Stores the image under the empty-state key 4 by delegating to putImageRes.
     */
    public ListItemLoadWidget setEmptyImage(@DrawableRes int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 74189, new Class[]{Integer.TYPE}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            putImageRes(4, id);
            return this;
        }
    }

    public ListItemLoadWidget setErrorText(int textResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textResId)}, this, changeQuickRedirect, false, 74185, new Class[]{Integer.TYPE}, ListItemLoadWidget.class);
        return result.isSupported ? (ListItemLoadWidget) result.result : setErrorText(getContext().getString(textResId));
    }

    /**
     * Writes keys 8 and 16 but not 64, so state 64 keeps the error text read from the attribute.
     */
    public ListItemLoadWidget setErrorText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 74186, new Class[]{String.class}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            mStateTextMap.put(16, text);
            mStateTextMap.put(8, text);
            return this;
        }
    }

    /**
     * Resolves the string and stores it through the String overload.
     */
    public ListItemLoadWidget putStateText(int state, int textResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), new Integer(textResId)}, this, changeQuickRedirect, false, 74187, new Class[]{Integer.TYPE, Integer.TYPE}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            putStateText(state, getContext().getString(textResId));
            return this;
        }
    }

    /**
     * Overwrites any earlier text for the same state; storing null or an empty string makes that
     * state show no text.
     */
    public ListItemLoadWidget putStateText(int state, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), text}, this, changeQuickRedirect, false, 74188, new Class[]{Integer.TYPE, String.class}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            mStateTextMap.put(state, text);
            return this;
        }
    }

    public ListItemLoadWidget putImageRes(int state, @DrawableRes int imageRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), new Integer(imageRes)}, this, changeQuickRedirect, false, 74190, new Class[]{Integer.TYPE, Integer.TYPE}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            mImageResMap.put(state, imageRes);
            return this;
        }
    }

    /**
     * Resolves the string and stores it through the String overload.
     */
    public ListItemLoadWidget putTitleText(int state, int textResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), new Integer(textResId)}, this, changeQuickRedirect, false, 74193, new Class[]{Integer.TYPE, Integer.TYPE}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            putTitleText(state, getContext().getString(textResId));
            return this;
        }
    }

    /**
     * The title map starts empty, so no state shows a title until one is put here.
     */
    public ListItemLoadWidget putTitleText(int state, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), text}, this, changeQuickRedirect, false, 74194, new Class[]{Integer.TYPE, String.class}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            mTitleTextMap.put(state, text);
            return this;
        }
    }

    public ListItemLoadWidget putActionText(int state, int textResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), new Integer(textResId)}, this, changeQuickRedirect, false, 74191, new Class[]{Integer.TYPE, Integer.TYPE}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            putActionText(state, getContext().getString(textResId));
            return this;
        }
    }

    /**
     * Besides storing the text, this turns on action-button handling in onStateChanged for every
     * state from now on; states without text then hide the button.
     */
    public ListItemLoadWidget putActionText(int state, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state), text}, this, changeQuickRedirect, false, 74192, new Class[]{Integer.TYPE, String.class}, ListItemLoadWidget.class);
        if (result.isSupported) {
            return (ListItemLoadWidget) result.result;
        } else {
            if (mActionTextMap == null) {
                mActionTextMap = new SparseArray<>();
            }
            mActionTextMap.put(state, text);
            mIsAllStateAction = true;
            return this;
        }
    }

    /**
     * State 2 is the case in which onStateChanged starts the loading animation.
     */
    public boolean isLoading() {
        return this.mState == 2;
    }

    /**
     * Colours only the tip text; the loading text keeps the colour set in the constructor.
     */
    public void setTextColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 74202, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            tvText.setTextColor(color);
        }
    }

    /**
     * When this view is the only child of a NestedScrollView, the scroll view gets the same
     * visibility, so the two appear and disappear together. The listener hears every call,
     * including ones that leave visibility unchanged.
     */
    @Override
    public void setVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 74200, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (getParent() instanceof NestedScrollView) {
                NestedScrollView nv = (NestedScrollView) getParent();
                if (nv.getChildCount() == 1) {
                    nv.setVisibility(visibility);
                }
            }
            // The super call runs before the listener, so the listener sees the new value through
            // getVisibility.
            super.setVisibility(visibility);
            if (this.mVisibilityChangeListener != null) {
                this.mVisibilityChangeListener.onVisibilityChanged(visibility);
            }
        }
    }

    /**
     * The nested-scrolling methods below forward to NestedScrollingChildHelper; the overloads
     * without a type argument are the touch versions of the typed ones.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 74204, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            helper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74205, new Class[0], Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.isNestedScrollingEnabled();
    }

    /**
     * Returns false when nested scrolling is disabled or no ancestor accepts the axes;
     * InnerNestedScrollHelper does not check the result.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 74206, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74207, new Class[0], Void.TYPE).isSupported) {
            helper.stopNestedScroll();
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74208, new Class[0], Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.hasNestedScrollingParent();
    }

    /**
     * offsetInWindow receives how far this view moved in the window because of the parent's
     * scroll; the helper adds it to mNestedOffsets.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed,
                                        @Nullable @Size(value = 2) int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 74209, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * consumed receives the part of dx and dy the parent took before the child; the helper
     * subtracts it from its own delta.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy,
                                           @Nullable @Size(value = 2) int[] consumed,
                                           @Nullable @Size(value = 2) int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 74210, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX,
                                       float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 74211, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.dispatchNestedFling(velocityX, velocityY,
                consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX,
                                          float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 74212, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 74213, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 74214, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            helper.stopNestedScroll(type);
        }
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 74215, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 74216, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy,
                                           @Nullable int[] consumed,
                                           @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 74217, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : helper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow, type);
    }


    /**
     * Normal dispatch runs first and its result is returned; the scroll helper then sees every
     * event routed to this view, even ones a child consumed, so drag tracking misses no move.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 74218, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            ret = (boolean) result.result;
        } else {
            ret = super.dispatchTouchEvent(ev);
            mScrollHelper.dispatchTouchEvent(ev);
        }
        return ret;
    }

    /**
     * Once the helper has started a nested drag, returning true takes the rest of the gesture from
     * children such as the action button, which then receive ACTION_CANCEL.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 74219, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            ret = (boolean) result.result;
        } else {
            if (super.onInterceptTouchEvent(ev)) {
                return true;
            }
            ret = mScrollHelper.onInterceptTouchEvent();
        }
        return ret;
    }

    /**
     * When super does not handle the event, the helper's unconditional true makes this view the
     * touch target, so it receives the rest of the gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 74220, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            ret = (boolean) result.result;
        } else {
            if (super.onTouchEvent(event)) {
                return true;
            }
            ret = mScrollHelper.onTouchEvent();
        }
        return ret;
    }

    public void setVisibilityChangeListener(VisibilityChangeListener visibilityChangeListener) {
        this.mVisibilityChangeListener = visibilityChangeListener;
    }

    @Override
    public int getState() {
        return mState;
    }

    /**
     * Replaces the loading image and recomputes the animation mode, so showAnimation uses the
     * matching start and stop path for the new drawable.
     */
    public void setImageResource(int imageResId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(imageResId)}, this, changeQuickRedirect, false, 74201, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ivLoading.setImageResource(imageResId);
            mIsFrameAnimationDrawable = ivLoading.getDrawable() instanceof AnimationDrawable;
        }
    }

    /**
     * Colours the inner layout instead of this frame, the same place the lilwBackground resource
     * is applied.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 74203, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            layout_9.setBackgroundColor(color);
        }
    }

    /**
     * Returns null when no action text was ever set, or when none exists for the given state.
     */
    public String getActionText(int state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 74195, new Class[]{Integer.TYPE}, String.class);
        return result.isSupported ? (String) result.result : mActionTextMap == null ? null : mActionTextMap.get(state);
    }

    /**
     * Applies a new state: 2 shows the loading animation, 1 hides the whole widget, and every
     * other value shows that state's text, image and title. mState is written last, after the
     * views and the button have been updated.
     */
    @Override
    public void onStateChanged(int state) {
        if (!PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 74198, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            switch (state) {
                case 2:
                    showStateView(false, state);
                    showAnimation(true);
                    setVisibility(VISIBLE);
                    break;
                case 1:
                    showAnimation(false);
                    showStateView(true, state);
                    setVisibility(GONE);
                    break;
                case 4:
                    showAnimation(false);
                    showStateView(true, state);
                    // Whole-widget clicks are wired only when the view has been made clickable,
                    // because the constructor calls setClickable(false).
                    if (isClickable()) {
                        setOnClickListener(this);
                    }
                    setVisibility(VISIBLE);
                    break;
                // Behaves the same as case 4; this covers 8, 16, 64 and any state not listed
                // above.
                default:
                    showAnimation(false);
                    showStateView(true, state);
                    if (isClickable()) {
                        setOnClickListener(this);
                    }
                    setVisibility(VISIBLE);
                    break;
            }
            // In action mode the button shows the state's text and gets the click listener, or is
            // hidden when the state has none. For example, after putActionText(16, "Retry"), state
            // 16 shows the button and state 4 hides it.
            String text = getActionText(state);
            if (mIsAllStateAction) {
                if (!TextUtils.isEmpty(text)) {
                    tvAction.setText(text);
                    tvAction.setVisibility(VISIBLE);
                    tvAction.setOnClickListener(this);
                } else {
                    tvAction.setVisibility(GONE);
                }
            }

            mState = state;
        }
    }

    /**
     * Handles clicks on both the action button and the whole widget, and reports mState, which is
     * the state shown when the tap happened. The click tracker is notified before the PatchProxy
     * check.
     */
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 74199, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mOnActionClickedListener != null) {
            mOnActionClickedListener.onActionClicked(mState);
        }
    }

    @Override
    public void setOnActionClickedListener(ILoadWidget.OnActionClickedListener listener) {
        this.mOnActionClickedListener = listener;
    }

    /**
     * Turns the host's raw touch events into nested scroll dispatches. Move deltas past the slop
     * go first to dispatchNestedPreScroll and the rest to dispatchNestedScroll. On ACTION_UP, a
     * velocity above the minimum starts ViewFlinger, which replays the fling frame by frame as
     * non-touch nested scrolls. Gesture state lives in mScrollState, the shared consumed and
     * offset arrays, and flags that are reset on down, up and cancel.
     */
    public static class InnerNestedScrollHelper {
        public static final String TAG = "GlNestedScrollHelper";
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Interpolator sQuinticInterpolator;

        static {
            // Quintic ease-out, (t-1)^5+1: it maps 0 to 0 and 1 to 1, and 0.5 to 0.96875, so most
            // of the fling distance is covered early. ViewFlinger's OverScroller uses it.
            sQuinticInterpolator = new Interpolator() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            };
        }

        /**
         * Fling velocities in pixels per second from ViewConfiguration, scaled for density; the
         * maximum caps computeCurrentVelocity, and fling zeroes any component below the minimum.
         */
        private final int mMaxFlingVelocity;
        private final int mMinFlingVelocity;
        /**
         * Holds one of the SCROLL_STATE constants and changes only through setScrollState, which
         * stops the flinger whenever the new state is not settling.
         */
        private int mScrollState;
        public static final int SCROLL_STATE_IDLE = 0;
        public static final int SCROLL_STATE_DRAGGING = 1;
        public static final int SCROLL_STATE_SETTLING = 2;
        private final NestedScrollingChild2 mScrollingChild;
        private View mChildView;
        private VelocityTracker mVelocityTracker;
        private int mLastX;
        private int mLastY;
        /**
         * A fixed 8-pixel slop, used in place of the ViewConfiguration touch slop.
         */
        private static final int mTouchSlop = 8;
        /**
         * Output arrays shared by the touch and fling paths; their contents are valid only right
         * after the dispatch call that filled them.
         */
        private final int[] mScrollConsumed = new int[2];
        private final int[] mScrollOffset = new int[2];
        /**
         * True once a move has got past the slop; it makes the host intercept, and it stays true
         * until ACTION_UP or ACTION_CANCEL.
         */
        private boolean isNestedScroll = false;
        private boolean isUnConsumed = false;
        private int unConsumedY = 0;
        private final ViewFlinger mViewFlinger;
        private boolean mParentConsumedY = false;
        private Context mContext;
        /**
         * Sum of the window offsets the parent caused during the current gesture; added to the
         * velocity tracker's copy of each event and reset on ACTION_DOWN.
         */
        private final int[] mNestedOffsets = new int[2];

        /**
         * mChildView and mContext are set only when the child is a View; ViewFlinger is created
         * last because its constructor reads mContext.
         */
        public InnerNestedScrollHelper(Context context, NestedScrollingChild2 child) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
            mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            mScrollingChild = child;
            if (child instanceof View) {
                mChildView = ((View) child);
                mContext = mChildView.getContext();
            }
            mViewFlinger = new ViewFlinger();
        }

        private boolean canScroll() {
            return false;
        }

        private int childConsumeY(int dy) {
            return 0;
        }

        private int childConsumeX(int dx) {
            return 0;
        }

        private void childScroll(int dx, int dy) {
        }

        /**
         * Opens a non-touch nested scroll on the vertical axis before the flinger starts, so the
         * parent has a session for the TYPE_NON_TOUCH dispatches made by flingScroll.
         */
        private void childFling(int velocityY) {
            if (!PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 74225, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.mScrollingChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                mViewFlinger.fling(velocityY);
            }
        }

        /**
         * Splits each delta into the part childConsumeX or childConsumeY returns and the rest. It
         * scrolls the child by the consumed part, reports both parts to the parent through
         * dispatchNestedScroll, then calls childScroll with the unconsumed part. A nonzero
         * vertical window offset marks the parent as having consumed Y, and the offsets are added
         * to mNestedOffsets.
         */
        private void scrollNested(int dx, int dy, int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), new Integer(type)}, this, changeQuickRedirect, false, 74223, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            int consumeX = 0;
            int consumeY = 0;
            int unConsumeX = 0;
            int unConsumeY = 0;
            if (dx != 0) {
                consumeX = childConsumeX(dx);
                unConsumeX = dx - consumeX;
            }
            if (dy != 0) {
                consumeY = childConsumeY(dy);
                unConsumeY = dy - consumeY;
            }
            childScroll(consumeX, consumeY);
            // 开始分配数据给Parent
            if (mScrollingChild.dispatchNestedScroll(consumeX, consumeY, unConsumeX, unConsumeY, mScrollOffset, type)) {
                log(Util.d("") + unConsumeY);
                if (mScrollOffset[1] != 0) {
                    mParentConsumedY = true;
                }
                mNestedOffsets[0] += mScrollOffset[0];
                mNestedOffsets[1] += mScrollOffset[1];
            } else {
                log(Util.d("") + unConsumeY);
            }
            childScroll(unConsumeX, unConsumeY);
        }

        /**
         * Zeroes each velocity component below the minimum; if the minimum were 150, (-80, -2400)
         * would become (0, -2400). If both are zero the state goes idle; otherwise it settles. The
         * parent may take the whole fling through dispatchNestedPreFling, and only when it
         * declines is the fling reported and ViewFlinger started for the Y component. Always
         * returns false.
         */
        private boolean fling(int velocityX, int velocityY) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, 74224, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }

            boolean canScrollVertical = canScroll();
            if (Math.abs(velocityX) < mMinFlingVelocity) {
                velocityX = 0;
            }

            if (Math.abs(velocityY) < mMinFlingVelocity) {
                velocityY = 0;
            }

            if (velocityX == 0 && velocityY == 0) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                setScrollState(SCROLL_STATE_SETTLING);

                if (!mScrollingChild.dispatchNestedPreFling(velocityX, velocityY)) {
                    mScrollingChild.dispatchNestedFling(velocityX, velocityY, canScrollVertical);
                    childFling(velocityY);
                }
            }

            return false;
        }

        /**
         * Repeats of the current state are ignored; entering idle or dragging stops ViewFlinger,
         * so an ACTION_DOWN during a fling ends it.
         */
        private void setScrollState(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 74226, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (state == this.mScrollState) {
                return;
            }
            mScrollState = state;

            if (state != SCROLL_STATE_SETTLING) {
                mViewFlinger.stop();
            }
        }

        /**
         * Receives every event the host dispatches. mParentConsumedY is cleared first, so
         * isParentConsumedY reflects only the latest event and any fling frames that follow it.
         */
        public void dispatchTouchEvent(MotionEvent ev) {
            if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 74222, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            mParentConsumedY = false;
            final int action = ev.getActionMasked();
            // Raw screen coordinates keep the deltas steady even when the parent moves this view
            // during the drag.
            final int y = (int) ev.getRawY();
            final int x = (int) ev.getRawX();
            boolean isConsumeFling = false;

            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }

            int actionConsumeX = 0;
            int actionConsumeY = 0;

            // Offsets are cleared before the copy below is shifted, so a new gesture starts with
            // no shift.
            if (action == MotionEvent.ACTION_DOWN) {
                mNestedOffsets[0] = mNestedOffsets[1] = 0;
            }
            // This copy is shifted by the accumulated parent offsets, so the velocity tracker sees
            // finger motion as if the view had not moved; it is recycled at the end.
            final MotionEvent vtev = MotionEvent.obtain(ev);
            vtev.offsetLocation(mNestedOffsets[0], mNestedOffsets[1]);


            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    // A touch-down ends any running fling and opens a touch nested scroll on the
                    // vertical axis.
                    setScrollState(SCROLL_STATE_IDLE);
                    mLastX = x;
                    mLastY = y;
                    mScrollingChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    isUnConsumed = false;
                    unConsumedY = 0;
                    mNestedOffsets[0] = mNestedOffsets[1] = 0;
                    break;

                case MotionEvent.ACTION_MOVE:

                    // A positive delta means the finger moved up, which matches the sign the
                    // nested scroll calls expect for forward scrolling.
                    final int deltaY = mLastY - y;
                    final int deltaX = mLastX - x;

                    actionConsumeY = deltaY;
                    // 未开始嵌套滑动前先扣除触摸阈值
                    if (!isNestedScroll) {
                        // The slop is taken from this move's own delta, because mLastY is updated
                        // after every event: a deltaY of 20 gives 12 and starts the nested scroll,
                        // while -5 gives 0 and leaves it off.
                        if (deltaY > 0) {
                            actionConsumeY = Math.max(0, deltaY - mTouchSlop);
                        } else {
                            actionConsumeY = Math.min(0, deltaY + mTouchSlop);
                        }

                        if (actionConsumeY != 0) {
                            isNestedScroll = true;
                        }
                    }
                    // X is never reduced by the slop.
                    actionConsumeX = deltaX;

                    // The parent gets first claim; what it consumed is subtracted and its window
                    // offset is accumulated. For example, a deltaY of 12 with 12 consumed by the
                    // parent leaves 0 for the child.
                    if (mScrollingChild.dispatchNestedPreScroll(actionConsumeX, actionConsumeY, mScrollConsumed, mScrollOffset, ViewCompat.TYPE_TOUCH)) {
                        mParentConsumedY = true;
                        log(Util.d("") + actionConsumeY);
                        log(Util.d("") + mScrollConsumed[1]);
                        actionConsumeX -= mScrollConsumed[0];
                        actionConsumeY -= mScrollConsumed[1];
                        mNestedOffsets[0] += mScrollOffset[0];
                        mNestedOffsets[1] += mScrollOffset[1];
                    }
                    // The remainder goes through scrollNested and childScroll, and unConsumedY
                    // keeps what was left after the parent's pre-scroll.
                    scrollNested(actionConsumeX, actionConsumeY, ViewCompat.TYPE_TOUCH);
                    childScroll(actionConsumeX, actionConsumeY);
                    unConsumedY = actionConsumeY;
                    String msg = Util.d("");
                    LogUtil.d(Util.d(""), msg + actionConsumeY);
                    break;

                case MotionEvent.ACTION_UP:

                    // The final event is added before the velocity is computed in pixels per
                    // second (units of 1000) and capped at the maximum; isConsumeFling stops it
                    // from being added a second time below.
                    mVelocityTracker.addMovement(vtev);
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    fling((int) mVelocityTracker.getXVelocity(), (int) mVelocityTracker.getYVelocity());
                    mVelocityTracker.clear();
                    // Closes only the touch nested scroll; a fling started just above keeps its
                    // own non-touch session with the parent.
                    mScrollingChild.stopNestedScroll();
                    isConsumeFling = true;
                    isNestedScroll = false;
                    isUnConsumed = false;
                    unConsumedY = 0;
                    break;

                // Cancel drops the gesture without starting a fling.
                case MotionEvent.ACTION_CANCEL:
                    mScrollingChild.stopNestedScroll();
                    mVelocityTracker.clear();
                    isNestedScroll = false;
                    isUnConsumed = false;
                    unConsumedY = 0;
                    break;
            }

            // The last position is updated for every action, so the next move delta is measured
            // from this event.
            mLastX = x;
            mLastY = y;
            if (!isConsumeFling) {
                mVelocityTracker.addMovement(vtev);
            }
            vtev.recycle();
        }

        /**
         * True while a drag past the slop is in progress; the host returns this from
         * onInterceptTouchEvent.
         */
        public boolean onInterceptTouchEvent() {
            return isNestedScroll;
        }

        /**
         * Always true, so the host consumes any touch event that reaches its onTouchEvent.
         */
        public boolean onTouchEvent() {
            return true;
        }

        /**
         * Writes a message only when debugLog is true.
         */
        private void log(String msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 74221, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (debugLog) {
                LogUtil.d(Util.d(""), msg);
            }
        }

        /**
         * Vertical delta left after the parent's pre-scroll in the latest move; 0 after ACTION_UP
         * or ACTION_CANCEL.
         */
        public int getUnConsumedY() {
            return unConsumedY;
        }

        /**
         * Cleared at the start of every touch event; a parent pre-scroll during a move, or a
         * vertical window offset from scrollNested, sets it again.
         */
        public boolean isParentConsumedY() {
            return mParentConsumedY;
        }

        public boolean isUnConsumed() {
            return isUnConsumed;
        }

        public boolean isNestedScroll() {
            return isNestedScroll;
        }

        private boolean debugLog = false;

        /**
         * Runs a fling as a chain of animation callbacks on mChildView. Each run reads the next
         * OverScroller position and dispatches the step as a non-touch nested scroll, reposting
         * until the scroller finishes or stop is called.
         */
        public class ViewFlinger implements Runnable {
            /**
             * Scroller Y at the previous frame; each step dispatches only the difference from it.
             */
            private int mLastFlingY = 0;
            private final OverScroller mScroller;
            /**
             * While run is executing, postOnAnimation requests are deferred through these flags
             * and replayed once at the end, so at most one callback is queued per frame.
             */
            private boolean mEatRunOnAnimationRequest = false;
            public static ChangeQuickRedirect changeQuickRedirect;
            private boolean mReSchedulePostAnimationCallback = false;

            public ViewFlinger() {
                mScroller = new OverScroller(mContext, sQuinticInterpolator);

            }

            /**
             * The parent pre-scrolls first. If positive dy remains after its share is removed, the
             * state goes idle, which stops the flinger. The remainder for this frame is still
             * passed to scrollNested and childScroll.
             */
            private void flingScroll(int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 74232, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (mScrollingChild.dispatchNestedPreScroll(dx, dy, mScrollConsumed, mScrollOffset, ViewCompat.TYPE_NON_TOUCH)) {
                    log(Util.d("") + dy);
                    log(Util.d("") + mScrollConsumed[1]);
                    dx -= mScrollConsumed[0];
                    dy -= mScrollConsumed[1];
                }
                if (dy > 0) {
                    setScrollState(SCROLL_STATE_IDLE);
                }

                scrollNested(dx, dy, ViewCompat.TYPE_NON_TOUCH);
                childScroll(dx, dy);
            }

            /**
             * Flings from a zero origin with unbounded limits, so only the velocity and the
             * interpolator decide the distance; mLastFlingY is reset to match that origin.
             */
            public void fling(int velocityY) {
                if (PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 74233, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                mLastFlingY = 0;
                setScrollState(SCROLL_STATE_SETTLING);
                mScroller.fling(0, 0, 0, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                postOnAnimation();
            }

            private void disableRunOnAnimationRequests() {
                mReSchedulePostAnimationCallback = false;
                mEatRunOnAnimationRequest = true;
            }

            private void enableRunOnAnimationRequests() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74235, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                mEatRunOnAnimationRequest = false;
                if (mReSchedulePostAnimationCallback) {
                    postOnAnimation();
                }
            }

            /**
             * A downward flick gives a positive velocityY. If the scroller moves from 0 to 40, dy
             * is 40 and -40 is dispatched, the same sign a 40-pixel downward drag produces in
             * ACTION_MOVE.
             */
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74231, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                disableRunOnAnimationRequests();
                final OverScroller scroller = mScroller;
                if (scroller.computeScrollOffset()) {
                    final int scrollerY = scroller.getCurrY();
                    final int dy = scrollerY - mLastFlingY;

                    mLastFlingY = scrollerY;

                    flingScroll(0, -dy);

                    log(Util.d("") + -dy);
                    // Reposts only while the scroller is running; after abortAnimation,
                    // computeScrollOffset returns false and the chain stops at the next run.
                    postOnAnimation();
                }
                enableRunOnAnimationRequests();
            }

            /**
             * Removes any pending callback, aborts the scroller and closes the non-touch nested
             * scroll.
             */
            public void stop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74234, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mChildView.removeCallbacks(this);
                mScroller.abortAnimation();
                mScrollingChild.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }

            /**
             * Removes any queued copy before posting, so the runnable is never queued twice.
             */
            void postOnAnimation() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74236, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (mEatRunOnAnimationRequest) {
                    mReSchedulePostAnimationCallback = true;
                } else {
                    mChildView.removeCallbacks(this);
                    ViewCompat.postOnAnimation(mChildView, this);
                }
            }
        }

    }

    /**
     * Notified from setVisibility after this view's own visibility has been applied.
     */
    public interface VisibilityChangeListener {
        void onVisibilityChanged(int visibility);
    }
}
