/*
 * Declares the data-binding holder for the cover-text panel layout. It has one final field per
 * view with an ID, each filled once by the constructor, plus static inflate and bind factories.
 * The factories without a component argument first ask Robust's PatchProxy whether an installed
 * patch replaces them. If none does, they delegate to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads call ViewDataBinding's inflateInternal or
 * bind with the panel layout, which creates the binding for that layout and fills the fields.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextWidgetGroup;

public abstract class WidgetVideoCoverTextPanelV2Binding extends ViewDataBinding {
  /**
   * Patch hook read by each PatchProxy.proxy call below. While it holds no patch, the proxy
   * reports isSupported as false and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout containerNormalColor;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNormalColor;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final FrameLayout layoutNormalColor;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final SpecialTextWidgetGroup specialTextWidget;

  /**
   * Only subclasses call this, with views already looked up from the inflated tree.
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  public WidgetVideoCoverTextPanelV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout containerNormalColor, ImageView ivClose, ImageView ivNormalColor,
                                            ImageView ivOk, RelativeLayout layoutHeader, FrameLayout layoutNormalColor,
                                            RecyclerView rvColor, RecyclerView rvFont, SpecialTextWidgetGroup specialTextWidget
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNormalColor = containerNormalColor;
    this.ivClose = ivClose;
    this.ivNormalColor = ivNormalColor;
    this.ivOk = ivOk;
    this.layoutHeader = layoutHeader;
    this.layoutNormalColor = layoutNormalColor;
    this.rvColor = rvColor;
    this.rvFont = rvFont;
    this.specialTextWidget = specialTextWidget;
  }

  @NonNull
  public static WidgetVideoCoverTextPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = WidgetVideoCoverTextPanelV2Binding.changeQuickRedirect;
    // If a patch handles this method, its result is returned as is; otherwise the call falls
    // through to the overload taking a component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120422, new Class[]{LayoutInflater.class}, WidgetVideoCoverTextPanelV2Binding.class);
    return proxy.isSupported ? (WidgetVideoCoverTextPanelV2Binding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetVideoCoverTextPanelV2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte for the argument array, so true travels as 1 and false as 0.
    Byte b2 = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = WidgetVideoCoverTextPanelV2Binding.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b2}, null, changeQuickRedirect, true, 120421, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetVideoCoverTextPanelV2Binding.class);
    return proxy.isSupported ? (WidgetVideoCoverTextPanelV2Binding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetVideoCoverTextPanelV2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
  ) {
    // inflateInternal inflates the panel layout against root. With attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return inflateInternal(inflater, R.layout.widget_video_cover_text_panel_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetVideoCoverTextPanelV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
  ) {
    // Passes a null root and attachToRoot false, so the panel comes back detached and without
    // layout params from any parent. The caller must add it to a view tree itself.
    return inflateInternal(inflater, R.layout.widget_video_cover_text_panel_v2, null, false, component);
  }

  public static WidgetVideoCoverTextPanelV2Binding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = WidgetVideoCoverTextPanelV2Binding.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120423, new Class[]{View.class}, WidgetVideoCoverTextPanelV2Binding.class);
    // Same patch check as the inflate factories, falling back to the default component.
    return proxy.isSupported ? (WidgetVideoCoverTextPanelV2Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetVideoCoverTextPanelV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind wraps an already inflated view of this layout, and the layout ID passed
    // here selects this binding type for the cast.
    return (WidgetVideoCoverTextPanelV2Binding) bind(component, view, R.layout.widget_video_cover_text_panel_v2);
  }
}
