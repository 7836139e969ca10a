/*
 * Gives typed access to the filter icon and comment-count text of the tab_comment_with_filter
 * layout, and builds that binding from an inflater or from a view already inflated. Each public
 * factory that takes no component first calls PatchProxy.proxy with the static changeQuickRedirect
 * and returns the proxy's result when it is supported. Otherwise it delegates to the matching
 * overload, adding DataBindingUtil's default component. Those component overloads pass the layout
 * id to ViewDataBinding's bind or inflateInternal and cast the returned binding to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class TabCommentWithFilterBinding extends ViewDataBinding {
  /**
   * Shared by the three proxied factories in this class and handed to every PatchProxy.proxy call,
   * which decides from it whether a redirected result replaces the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Keeps the views the subclass has already located. The first three arguments go unchanged to
   * ViewDataBinding.
   */
  public TabCommentWithFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFilter, TextView tvCommentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.tvCommentCount = tvCommentCount;
  }

  public static TabCommentWithFilterBinding bind(@NonNull View view) {
    // The argument array and declaredParams must both describe this one-argument View signature,
    // so the proxy can tell it apart from the two-argument bind.
    Class[] declaredParams = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view }, null, changeQuickRedirect, true, 31495, declaredParams, TabCommentWithFilterBinding.class);
    // A supported result is returned as is, and the default component below is never fetched.
    if (proxyResult.isSupported) {
      return (TabCommentWithFilterBinding)proxyResult.result;
    }
    else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static TabCommentWithFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is resolved against tab_comment_with_filter, so it must be the root of a view
    // inflated from that layout.
    return (TabCommentWithFilterBinding)bind(component, view, R.layout.tab_comment_with_filter);
  }

  @NonNull
  public static TabCommentWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest inflate form. If no redirect answers, it ends in the component overload that uses a
    // null parent and does not attach.
    Class[] declaredParams = new Class[]{LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater }, null, changeQuickRedirect, true, 31494, declaredParams, TabCommentWithFilterBinding.class);
    if (proxyResult.isSupported) {
      return (TabCommentWithFilterBinding)proxyResult.result;
    }
    else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static TabCommentWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Class[] declaredParams = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
    // declaredParams still names Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31493, declaredParams, TabCommentWithFilterBinding.class);
    if (proxyResult.isSupported) {
      return (TabCommentWithFilterBinding)proxyResult.result;
    }
    else {
      return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static TabCommentWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (TabCommentWithFilterBinding)inflateInternal(inflater, R.layout.tab_comment_with_filter, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabCommentWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a parent. The caller must add it to a hierarchy.
    return (TabCommentWithFilterBinding)inflateInternal(inflater, R.layout.tab_comment_with_filter, (ViewGroup)null, false, component);
  }
}
