/*
 * Holds typed references to the nine views of the activity_image_factory layout and offers static
 * factories that inflate that layout or wrap a view that is already inflated. Each public inflate
 * or bind entry first asks Robust's PatchProxy whether a patch handles the call, and returns the
 * patched result if so. Otherwise it falls through to an overload that adds DataBindingUtil's
 * default component, which then calls ViewDataBinding.inflateInternal or bind with the layout id.
 * The view fields are set once, by a subclass constructor that passes in views already found in
 * the inflated tree.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.servicemedia.imagepicker.view.SlidableViewPager;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.AiTemplatePanel;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.ImageEditOpLayout;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel;

/**
 * Abstract; ActivityImageFactoryBindingImpl in this package is the subclass that locates the views
 * and hands them to the constructor below.
 */
public abstract class ActivityImageFactoryBinding extends ViewDataBinding {
  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AiTemplatePanel aiTemplatePanel;

  @NonNull
  public final ImageEditOpLayout editTools;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SlidableViewPager imgsVp;

  @NonNull
  public final LinearLayout layoutEditBottom;

  @NonNull
  public final RecyclerView previewRecyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final VideoEditorStickerPanel stickerPanel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * here passes 0. Each view is stored exactly as given, so callers must keep this parameter
   * order.
   */
  public ActivityImageFactoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AiTemplatePanel aiTemplatePanel, ImageEditOpLayout editTools, FrameLayout fragmentContainer,
      SlidableViewPager imgsVp, LinearLayout layoutEditBottom, RecyclerView previewRecyclerView,
      StatusBarView statusBar, VideoEditorStickerPanel stickerPanel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiTemplatePanel = aiTemplatePanel;
    this.editTools = editTools;
    this.fragmentContainer = fragmentContainer;
    this.imgsVp = imgsVp;
    this.layoutEditBottom = layoutEditBottom;
    this.previewRecyclerView = previewRecyclerView;
    this.statusBar = statusBar;
    this.stickerPanel = stickerPanel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityImageFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        120298, new Class[]{LayoutInflater.class}, ActivityImageFactoryBinding.class);
    // When a patch claims this method, the proxy reports isSupported and its result replaces the
    // whole body, so nothing below runs.
    if (proxyResult.isSupported) {
      return (ActivityImageFactoryBinding) proxyResult.result;
    }
    // The overload with the component argument inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, so that it can travel in the
    // proxy's Object argument array.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 120297, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityImageFactoryBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageFactoryBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates R.layout.activity_image_factory under
    // root and returns the binding for it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityImageFactoryBinding>inflateInternal(inflater, R.layout.activity_image_factory, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImageFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageFactoryBinding>inflateInternal(inflater, R.layout.activity_image_factory, null, false, component);
  }

  public static ActivityImageFactoryBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        120299, new Class[]{View.class}, ActivityImageFactoryBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageFactoryBinding) proxyResult.result;
    }
    // An unpatched call binds with the default component through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageFactoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ActivityImageFactoryBinding)bind(component, view, R.layout.activity_image_factory);
  }
}
