/*
 * Abstract data-binding type for the game-card visibility popup layout, holding typed references
 * to the content container, an arrow image and three option text views, with static factories that
 * inflate the layout or bind an existing view. The non-deprecated inflate and bind overloads first
 * offer the call to a hot patch registered in changeQuickRedirect and return its result when the
 * patch handles it. Otherwise they fall through to the deprecated overloads with DataBindingUtil's
 * default component. Those call ViewDataBinding's inflateInternal or bind with the same layout
 * resource id.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class PopupWindowGameCardSelectVisibilityBinding extends ViewDataBinding {
  /**
   * Patch hook read by every non-deprecated static factory and passed to PatchProxy.proxy; a
   * factory returns the patched result only when the returned PatchProxyResult reports
   * isSupported, and otherwise runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView topArrow;

  @NonNull
  public final TextView tvOnlyFollow;

  @NonNull
  public final TextView tvOnlySelf;

  @NonNull
  public final TextView tvOpen;

  /**
   * The views arrive already resolved, because the generated implementation pulls them out of its
   * mapped bindings array; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public PopupWindowGameCardSelectVisibilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, ImageView topArrow, TextView tvOnlyFollow,
      TextView tvOnlySelf, TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.topArrow = topArrow;
    this.tvOnlyFollow = tvOnlyFollow;
    this.tvOnlySelf = tvOnlySelf;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static PopupWindowGameCardSelectVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = PopupWindowGameCardSelectVisibilityBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132376, new Class[]{LayoutInflater.class}, PopupWindowGameCardSelectVisibilityBinding.class);
    if (proxyResult.isSupported) {
      return (PopupWindowGameCardSelectVisibilityBinding)proxyResult.result;
    }
    {
      // Falls back to the default DataBindingComponent held by DataBindingUtil, so callers never
      // have to supply one themselves.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static PopupWindowGameCardSelectVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = PopupWindowGameCardSelectVisibilityBinding.changeQuickRedirect;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the Object
    // argument array next to its declared boolean.class type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132375, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowGameCardSelectVisibilityBinding.class);
    if (proxyResult.isSupported) {
      return (PopupWindowGameCardSelectVisibilityBinding)proxyResult.result;
    }
    {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static PopupWindowGameCardSelectVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout parameters and the inflated view is not added to it.
    return ViewDataBinding.<PopupWindowGameCardSelectVisibilityBinding>inflateInternal(inflater, R.layout.popup_window_game_card_select_visibility, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupWindowGameCardSelectVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no container
    // layout parameters and stays detached.
    return ViewDataBinding.<PopupWindowGameCardSelectVisibilityBinding>inflateInternal(inflater, R.layout.popup_window_game_card_select_visibility, null, false, component);
  }

  public static PopupWindowGameCardSelectVisibilityBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = PopupWindowGameCardSelectVisibilityBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132377, new Class[]{View.class}, PopupWindowGameCardSelectVisibilityBinding.class);
    if (proxyResult.isSupported) {
      return (PopupWindowGameCardSelectVisibilityBinding)proxyResult.result;
    }
    {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static PopupWindowGameCardSelectVisibilityBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolution goes through the static ViewDataBinding.bind with this layout's resource id, and
    // the result is cast to this type.
    return (PopupWindowGameCardSelectVisibilityBinding)bind(component, view, R.layout.popup_window_game_card_select_visibility);
  }
}
