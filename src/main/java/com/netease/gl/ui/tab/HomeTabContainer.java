/*
 * A skinnable linear layout that holds the home tab bar. It hides and shows itself by translating
 * down by its measured height, optionally animated with at most one running animator. It can block
 * all touch dispatch, sets its margin layout params for floating or full-width modes and for
 * system insets, and blends its background between a light and a dark colour. It also tracks which
 * tab currently shows a reach card, registers itself for grey mode when built, and ends any
 * running slide when detached.
 */
package com.netease.gl.ui.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

import skin.support.widget.SkinCompatLinearLayout;

public class HomeTabContainer extends SkinCompatLinearLayout implements IGreyItem {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The slide currently running, or null; performImmerseMode, its end listener and
   * onDetachedFromWindow keep this to at most one.
   */
  private Animator mAnimator = null;
  /**
   * Last value passed to setImmerse; performImmerseMode alone does not change it.
   */
  private boolean mNavHidden = false;
  private boolean mTouchEnabled = true;
  @Nullable
  private View mBlurView;
  /**
   * The tab whose reach card is showing; null means none.
   */
  @Nullable
  private View mReachCardTab;

  @Override
  public View getGreyView() {
    return this;
  }

  public HomeTabContainer(Context context) {
    this(context, null);
  }

  public HomeTabContainer(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeTabContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public HomeTabContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr);
    // Runs in the four-argument constructor that the other constructors chain to; defStyleRes is
    // not passed on to super.
    GreyModelProxy.makeGrey(this);
  }

  @Override
  public void onDetachedFromWindow() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135236, new Class[0], void.class).isSupported){
          return;
      }
    super.onDetachedFromWindow();
    // end() jumps the slide to its final translation, so the view is not left half moved after
    // detach.
    if (mAnimator != null) {
      mAnimator.end();
      mAnimator = null;
    }
  }

  public void performImmerseMode(boolean immerse, boolean animation) {
    if(PatchProxy.proxy(new Object[]{new Byte(immerse? (byte) 1 : (byte) 0),new Byte(animation? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135235, new Class[]{boolean.class, boolean.class}, void.class).isSupported){
          return;
      }
    // Ending rather than cancelling snaps a running slide to its end value, so getTranslationY
    // below starts from there.
    if (mAnimator != null) {
      mAnimator.end();
      mAnimator = null;
    }

    float startValue = getTranslationY();
    float endValue;
    if (immerse) {
      // Immersed, the bar sits one measured height below its place, e.g. a 160 px bar gets
      // translationY 160; before measuring, the height is 0, so nothing moves.
      endValue = getMeasuredHeight();
    } else {
      endValue = 0;
    }

    // Equal values mean the bar is already where it should be, and no animator is created.
    if (startValue != endValue) {
      if (!animation) {
        setTranslationY(endValue);
      } else {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startValue, endValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
            if(PatchProxy.proxy(new Object[]{animation,new Byte(isReverse? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135237, new Class[]{Animator.class, boolean.class}, void.class).isSupported){
                  return;
              }
            super.onAnimationEnd(animation, isReverse);
            // Clearing the field on completion keeps a finished animator from being ended again by
            // the next call or by detach.
            mAnimator = null;
          }
        });
        animator.start();
        mAnimator = animator;
      }
    }
  }

  /** Hides (immerse) or shows the bar, sliding it down by its height. */
  public void setImmerse(boolean immerse, boolean animation) {
    // The hidden flag is recorded before moving, so isNavHidden reports the target even while the
    // slide runs.
    mNavHidden = immerse;
    performImmerseMode(immerse, animation);
  }

  public boolean isNavHidden() {
    return mNavHidden;
  }

  /** The backdrop view behind the bar (blurTarget is the content it lies over). */
  public void setupBlur(View blurTarget, View blurView) {
    // Only blurView is kept; setBlurAlpha does nothing until this has been called with a non-null
    // view.
    mBlurView = blurView;
  }

  public void setBlurAlpha(float alpha) {
    if (mBlurView != null) {
      mBlurView.setAlpha(alpha);
    }
  }

  public void setTabAlpha(float alpha) {
    setAlpha(alpha);
  }

  public void setTouchEnabled(boolean enabled) {
    mTouchEnabled = enabled;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Short-circuit: while touch is disabled the children never see events and the bar reports
    // them unhandled.
    return mTouchEnabled && super.dispatchTouchEvent(ev);
  }

  /** Keeps the bar above the system bars: the inset becomes its bottom margin. */
  public void setBottomInset(int bottomInset) {
    ViewGroup.LayoutParams params = getLayoutParams();
    // Layout is requested only when the margin actually differs; params without margins leave the
    // call with no effect.
    if (params instanceof MarginLayoutParams && ((MarginLayoutParams) params).bottomMargin != bottomInset) {
      ((MarginLayoutParams) params).bottomMargin = bottomInset;
      setLayoutParams(params);
    }
  }

  /**
   * Lays the bar out over a container of the given width with the given side margins: floating, it
   * wraps its tabs and is centred; else it fills the width. Returns true when its bounds changed.
   */
  public boolean updateFloatingBounds(int containerWidth, int left, int right, boolean floating,
                                      boolean messageTab, boolean showDivider) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (!(params instanceof MarginLayoutParams)) {
      return false;
    }
    MarginLayoutParams lp = (MarginLayoutParams) params;
    // Full width is the container minus both margins, e.g. 1080 - 24 - 24 = 1032, clamped to 0 if
    // the margins exceed it; floating uses WRAP_CONTENT.
    int width = floating ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(0, containerWidth - left - right);
    // Compared before any write, so the return value tells whether a new layout was requested.
    boolean changed = lp.width != width || lp.leftMargin != left || lp.rightMargin != right;
    if (lp instanceof FrameLayout.LayoutParams) {
      int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      // In a FrameLayout the gravity is forced to bottom centre each time, and a differing old
      // gravity also counts as a change.
      changed |= ((FrameLayout.LayoutParams) lp).gravity != gravity;
      ((FrameLayout.LayoutParams) lp).gravity = gravity;
    }
    if (changed) {
      lp.width = width;
      lp.leftMargin = left;
      lp.rightMargin = right;
      setLayoutParams(lp);
    }
    return changed;
  }

  /** Background between the light (0) and the dark (1) style. */
  public void applyStyle(float darkPercent, boolean discovery, boolean game, boolean mine,
                         boolean comicHighlighted, boolean communityGradient) {
    // darkPercent 0 gives the light colour, 1 the dark one, and 0.5 an even blend of both
    // channels.
    setBackgroundColor(ColorUtils.blendARGB(getResources().getColor(R.color.home_tab_capsule_bg),
            getResources().getColor(R.color.home_tab_capsule_bg_dark), darkPercent));
  }

  /** The square tab's layout changes width when selected. */
  public void onSquareTabSelected(View tab, boolean selected) {
    // Only a new layout pass is requested, so the bar can resize to the tab's new width.
    requestLayout();
  }

  /** A tab's lost-user reach card reaches out of the bar: nothing clips it. */
  public void onReachCardPrepare(View tab) {
    // Clipping is turned off for the bar and its direct parent only; higher ancestors still clip.
    setClipChildren(false);
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).setClipChildren(false);
    }
  }

  public void setReachCardShowing(View tab, boolean showing) {
    if (showing) {
      mReachCardTab = tab;
    } else if (mReachCardTab == tab) {
      mReachCardTab = null;
    }
  }

  public boolean isReachCardShowing() {
    return mReachCardTab != null;
  }
}
