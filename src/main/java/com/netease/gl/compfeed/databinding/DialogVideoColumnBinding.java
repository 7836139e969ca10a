/*
 * Declares the ten view fields of the video column dialog layout and the static factories for
 * R.layout.dialog_video_column. Callers get a binding either by inflating the layout, optionally
 * into a parent, or by binding a view that is already inflated. The overloads without a component
 * fill in DataBindingUtil's default component and defer to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding's bind with this layout id. Before any
 * default work, the inflate(LayoutInflater), three-argument inflate and bind(View) entry points
 * route through PatchProxy with their arguments. When a patch reports support, its result is
 * returned and the default chain is not run.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.GlSpaceView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class DialogVideoColumnBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout columnContent;

  @NonNull
  public final TextView columnCount;

  @NonNull
  public final TextView columnTitle;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final GlSpaceView topSpace;

  @NonNull
  public final ListItemLoadWidget vLoading;

  /**
   * Each of the ten views is stored as given in a final field. The parameters follow the field
   * order, and _localFieldCount goes straight to ViewDataBinding.
   */
  public DialogVideoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout columnContent, TextView columnCount, TextView columnTitle,
      FrameLayout flRoot, ImageView ivClose, ImageView ivCollect, RecyclerView recyclerView,
      GLRefreshLayout refreshLayout, GlSpaceView topSpace, ListItemLoadWidget vLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnContent = columnContent;
    this.columnCount = columnCount;
    this.columnTitle = columnTitle;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topSpace = topSpace;
    this.vLoading = vLoading;
  }

  @NonNull
  public static DialogVideoColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent. A supporting patch returns its own binding;
    // otherwise the call continues with the default component.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28480, new Class[]{LayoutInflater.class}, DialogVideoColumnBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogVideoColumnBinding) patchProxyResult.result;
    }
    // The two-argument overload calls inflateInternal with a null parent and attachToRoot false,
    // so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is sent as Byte 1 or 0 in the argument array, while boolean.class still
    // describes the parameter type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 28479, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, DialogVideoColumnBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogVideoColumnBinding) patchProxyResult.result;
    }
    // Keeps the caller's parent and attach choice, and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, if not null, provides layout params. attachToRoot true adds the inflated tree to
    // it, while false only uses it for those params.
    return ViewDataBinding.<DialogVideoColumnBinding>inflateInternal(inflater, R.layout.dialog_video_column, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVideoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogVideoColumnBinding>inflateInternal(inflater, R.layout.dialog_video_column, null, false, component);
  }

  public static DialogVideoColumnBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28481, new Class[]{View.class}, DialogVideoColumnBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogVideoColumnBinding) patchProxyResult.result;
    }
    // A supporting patch returns its binding directly. Otherwise binding falls through to the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to have been inflated from dialog_video_column. Its layout id selects
    // the binding class, and the result is cast to this type.
    return (DialogVideoColumnBinding)bind(component, view, R.layout.dialog_video_column);
  }
}
