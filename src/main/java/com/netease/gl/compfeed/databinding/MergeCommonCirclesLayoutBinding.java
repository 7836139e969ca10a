/*
 * Holds typed references to the common circles layout: a divider view, a RecyclerView for the
 * circle list and a title TextView. Static factories either inflate that layout or bind views that
 * already exist. Each public factory first asks PatchProxy whether a hook handles the call and
 * returns that result if so. Otherwise it continues into a deprecated overload that passes the
 * default component and the layout resource id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeCommonCirclesLayoutBinding extends ViewDataBinding {
  /**
   * Static hook slot checked by every PatchProxy.proxy call in this class before the factory body
   * runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvChooseCircleList;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in whatever order its bindings array holds them; this
   * constructor only stores them and forwards the local field count.
   */
  public MergeCommonCirclesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, RecyclerView rvChooseCircleList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rvChooseCircleList = rvChooseCircleList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MergeCommonCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is returned as is; otherwise inflation continues with the default
    // DataBindingComponent.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31277, new Class[]{LayoutInflater.class}, MergeCommonCirclesLayoutBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeCommonCirclesLayoutBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergeCommonCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean argument is boxed for the proxy as a Byte, so true becomes 1 and false becomes
    // 0.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte) (attachToRoot?1:0))}, null, changeQuickRedirect, true, 31276, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, MergeCommonCirclesLayoutBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeCommonCirclesLayoutBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeCommonCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource, attaching it to root only when attachToRoot is true, and
    // returns the binding that ViewDataBinding creates.
    return ViewDataBinding.<MergeCommonCirclesLayoutBinding>inflateInternal(inflater, R.layout.merge_common_circles_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MergeCommonCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the views to a
    // container itself.
    return ViewDataBinding.<MergeCommonCirclesLayoutBinding>inflateInternal(inflater, R.layout.merge_common_circles_layout, null, false, component);
  }

  public static MergeCommonCirclesLayoutBinding bind(@NonNull View view) {
    // Wraps views that are already inflated; a hook result wins when the proxy supports the call.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31278, new Class[]{View.class}, MergeCommonCirclesLayoutBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeCommonCirclesLayoutBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeCommonCirclesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the result.
    return (MergeCommonCirclesLayoutBinding)bind(component, view, R.layout.merge_common_circles_layout);
  }
}
