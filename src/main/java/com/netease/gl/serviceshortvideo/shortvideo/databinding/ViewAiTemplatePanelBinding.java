/*
 * Exposes the close image and the RecyclerView of the view_ai_template_panel layout. Static
 * factories either inflate that layout or bind a view already inflated from it. Each public
 * overload first lets PatchProxy, keyed by the shared changeQuickRedirect, supply a result.
 * Otherwise it adds DataBindingUtil's default component and calls a deprecated overload, which
 * uses ViewDataBinding.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class ViewAiTemplatePanelBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy.proxy by the three public factories. This class never sets it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppCompatImageView ivTemplateClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the views in this parameter order, which differs from the order of their
   * binding slots.
   */
  public ViewAiTemplatePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivTemplateClose, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTemplateClose = ivTemplateClose;
    this.recyclerView = recyclerView;
  }

  /**
   * Attaches the panel to root only when attachToRoot is true. The boolean is boxed as a Byte in
   * the argument array, for example true becomes Byte 1.
   */
  @NonNull
  public static ViewAiTemplatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A Robust hotfix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 120385,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewAiTemplatePanelBinding.class);
    // A supported patch result is cast and returned in place of inflation.
    if (result.isSupported) {
      return (ViewAiTemplatePanelBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAiTemplatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_ai_template_panel with the given parent, attach flag
    // and nullable component.
    return ViewDataBinding.<ViewAiTemplatePanelBinding>inflateInternal(inflater, R.layout.view_ai_template_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAiTemplatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120386,
        new Class[]{LayoutInflater.class}, ViewAiTemplatePanelBinding.class);
    if (result.isSupported) {
      return (ViewAiTemplatePanelBinding) result.result;
    }
    // Falls back to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAiTemplatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The hierarchy stays detached, so the caller adds getRoot() to a parent.
    return ViewDataBinding.<ViewAiTemplatePanelBinding>inflateInternal(inflater, R.layout.view_ai_template_panel, null, false, component);
  }

  /**
   * Wraps an already inflated panel view, with the patch check first and the default component
   * after.
   */
  public static ViewAiTemplatePanelBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120387,
        new Class[]{View.class}, ViewAiTemplatePanelBinding.class);
    if (result.isSupported) {
      return (ViewAiTemplatePanelBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAiTemplatePanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAiTemplatePanelBinding)ViewDataBinding.bind(component, view, R.layout.view_ai_template_panel);
  }
}
