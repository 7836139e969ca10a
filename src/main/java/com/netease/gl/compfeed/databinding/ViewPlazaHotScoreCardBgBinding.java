/*
 * Gives typed access to the five views of the view_plaza_hot_score_card_bg layout, with static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * public inflate and bind entry points first ask PatchProxy for a substitute result. Otherwise
 * they fall through to the overloads that take a binding component, passing DataBindingUtil's
 * default one. Those overloads hand the layout id to ViewDataBinding, which builds the concrete
 * subclass and fills the final view fields through this constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ViewPlazaHotScoreCardBgBinding extends ViewDataBinding {
  /**
   * Static redirect handed to every PatchProxy.proxy call below; the static methods pass null as
   * the target because there is no instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is set once in the constructor and never reassigned; the subclass wires
   * flContainer to the layout's root and the rest to views inside it.
   */
  @NonNull
  public final ImageView bgContainer;

  @NonNull
  public final RoundClipFrameLayout flContainer;

  @NonNull
  public final MaskableFrameLayout flMask;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ImageView ivRightImage;

  public ViewPlazaHotScoreCardBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgContainer, RoundClipFrameLayout flContainer, MaskableFrameLayout flMask,
      ImageView ivOverlay, ImageView ivRightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgContainer = bgContainer;
    this.flContainer = flContainer;
    this.flMask = flMask;
    this.ivOverlay = ivOverlay;
    this.ivRightImage = ivRightImage;
  }

  @NonNull
  public static ViewPlazaHotScoreCardBgBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // When the proxy result reports isSupported, its result is returned as is and the
    // default-component path below is skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31686, clsArr, ViewPlazaHotScoreCardBgBinding.class);
    if (proxy.isSupported) {
      return (ViewPlazaHotScoreCardBgBinding) proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlazaHotScoreCardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a byte, 1 for true and 0 for false, so it fits in the Object[] of
    // arguments given to the proxy.
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 31685, clsArr, ViewPlazaHotScoreCardBgBinding.class);
    if (proxy.isSupported) {
      return (ViewPlazaHotScoreCardBgBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlazaHotScoreCardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; when root is null, LayoutInflater
    // ignores attachToRoot and nothing is attached.
    return ViewDataBinding.<ViewPlazaHotScoreCardBgBinding>inflateInternal(inflater, R.layout.view_plaza_hot_score_card_bg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlazaHotScoreCardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree that gets no layout params
    // from a parent.
    return ViewDataBinding.<ViewPlazaHotScoreCardBgBinding>inflateInternal(inflater, R.layout.view_plaza_hot_score_card_bg, null, false, component);
  }

  public static ViewPlazaHotScoreCardBgBinding bind(@NonNull View view) {
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31687, clsArr, ViewPlazaHotScoreCardBgBinding.class);
    if (proxy.isSupported) {
      return (ViewPlazaHotScoreCardBgBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlazaHotScoreCardBgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses views already inflated from this layout rather than inflating a new tree; the cast
    // relies on the returned binding being of this layout's type.
    return (ViewPlazaHotScoreCardBgBinding)bind(component, view, R.layout.view_plaza_hot_score_card_bg);
  }
}
