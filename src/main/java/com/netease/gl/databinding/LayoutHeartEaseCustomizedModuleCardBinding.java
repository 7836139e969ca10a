/*
 * Inflates or binds the heart-ease customized module card and holds ten of its views as final
 * fields, including game and gift areas, a title and a go-see button. The one-argument and
 * three-argument inflate methods and the one-argument bind each offer the call to PatchProxy
 * first. Only when no patch claims the call do they fetch the default component and forward to the
 * deprecated overloads, which name layout_heart_ease_customized_module_card to ViewDataBinding.
 * Instances come from subclasses such as LayoutHeartEaseCustomizedModuleCardBindingImpl, which
 * resolve the views and pass them to the constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

@SuppressWarnings("all")
public abstract class LayoutHeartEaseCustomizedModuleCardBinding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the static factories below
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final LinearLayout layoutGameInfo;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGoSeeBtn;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vGameArea;

  @NonNull
  public final View vGiftArea;

  /**
   * The views are taken in this parameter order, which the subclass must follow when it reads its
   * bindings array. Swapping two arguments of the same type would compile and silently bind the
   * wrong view.
   */
  public LayoutHeartEaseCustomizedModuleCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDecoration, ImageView ivGameIcon,
      LinearLayout layoutGameInfo, LinearLayout layoutGift, TextView tvGameName,
      TextView tvGoSeeBtn, TextView tvInfo, TextView tvTitle, View vGameArea, View vGiftArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDecoration = ivDecoration;
    this.ivGameIcon = ivGameIcon;
    this.layoutGameInfo = layoutGameInfo;
    this.layoutGift = layoutGift;
    this.tvGameName = tvGameName;
    this.tvGoSeeBtn = tvGoSeeBtn;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vGameArea = vGameArea;
    this.vGiftArea = vGiftArea;
  }

  @NonNull
  public static LayoutHeartEaseCustomizedModuleCardBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // If the proxy result reports isSupported, its object is returned as the binding and inflation
    // is skipped entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72771,
        new Class[]{LayoutInflater.class}, LayoutHeartEaseCustomizedModuleCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseCustomizedModuleCardBinding) result.result;
    }
    // The fallback route is inflate(inflater, component), which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartEaseCustomizedModuleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0 for the argument array, while the type array
    // lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 72770, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutHeartEaseCustomizedModuleCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseCustomizedModuleCardBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseCustomizedModuleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the inflate overloads. The card is added to root only when attachToRoot
    // is true; a null root means no parent layout params.
    return ViewDataBinding.<LayoutHeartEaseCustomizedModuleCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_customized_module_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseCustomizedModuleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartEaseCustomizedModuleCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_customized_module_card, null, false, component);
  }

  public static LayoutHeartEaseCustomizedModuleCardBinding bind(@NonNull View view) {
    // Same patch-first pattern as the inflate methods: a supported patch result replaces the
    // normal lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72772,
        new Class[]{View.class}, LayoutHeartEaseCustomizedModuleCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseCustomizedModuleCardBinding) result.result;
    }
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartEaseCustomizedModuleCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this card's layout, and casts the library's result to this
    // class.
    return (LayoutHeartEaseCustomizedModuleCardBinding)bind(component, view, R.layout.layout_heart_ease_customized_module_card);
  }
}
