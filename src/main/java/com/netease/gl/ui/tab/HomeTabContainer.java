package com.netease.gl.ui.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

import skin.support.widget.SkinCompatLinearLayout;

public class HomeTabContainer extends SkinCompatLinearLayout implements IGreyItem {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Animator mAnimator = null;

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
    GreyModelProxy.makeGrey(this);
  }

  @Override
  public void onDetachedFromWindow() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135236, new Class[0], void.class).isSupported){
          return;
      }
    super.onDetachedFromWindow();
    if (mAnimator != null) {
      mAnimator.end();
      mAnimator = null;
    }
  }

  public void performImmerseMode(boolean immerse, boolean animation) {
    if(PatchProxy.proxy(new Object[]{new Byte(immerse? (byte) 1 : (byte) 0),new Byte(animation? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135235, new Class[]{boolean.class, boolean.class}, void.class).isSupported){
          return;
      }
    if (mAnimator != null) {
      mAnimator.end();
      mAnimator = null;
    }

    float startValue = getTranslationY();
    float endValue;
    if (immerse) {
      endValue = getMeasuredHeight();
    } else {
      endValue = 0;
    }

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
            mAnimator = null;
          }
        });
        animator.start();
        mAnimator = animator;
      }
    }
  }
}
