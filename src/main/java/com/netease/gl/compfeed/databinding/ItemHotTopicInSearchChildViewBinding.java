/*
 * Gives typed access to four child views of the item_hot_topic_in_search_child_view layout, plus
 * static factories that inflate or bind that layout. Each non-deprecated factory first asks
 * Robust's PatchProxy whether a hot patch handles the call, and returns the patch's result if so.
 * Otherwise it fills in DataBindingUtil's default component and falls through to a deprecated
 * overload, which hands the layout id to ViewDataBinding. The view fields are final and set once
 * in the constructor, so a subclass must resolve every view before it calls that constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemHotTopicInSearchChildViewBinding extends ViewDataBinding {
  // Set by Robust when a hot patch replaces methods of this class
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llTopicLayout;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView tvTopic;

  /**
   * Passes the component, root and observed-field count up to ViewDataBinding before storing the
   * views. The caller supplies views already cast from its bindings array.
   */
  public ItemHotTopicInSearchChildViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRightIcon, LinearLayout llTopicLayout, View rightDivider,
      TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightIcon = ivRightIcon;
    this.llTopicLayout = llTopicLayout;
    this.rightDivider = rightDivider;
    this.tvTopic = tvTopic;
  }

  public static ItemHotTopicInSearchChildViewBinding bind(@NonNull View view) {
    // When a patch supports this call, its returned object is cast and used, and the default path
    // below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30311, new Class[]{View.class}, ItemHotTopicInSearchChildViewBinding.class);
    if (result.isSupported) {
      return (ItemHotTopicInSearchChildViewBinding)result.result;
    }

    // With no patch, binds using the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotTopicInSearchChildViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Both bind overloads end here. A patch placed on bind(View) does not cover callers of this
    // deprecated overload, because it has no proxy check.
    return (ItemHotTopicInSearchChildViewBinding)ViewDataBinding.bind(component, view, R.layout.item_hot_topic_in_search_child_view);
  }

  @NonNull
  public static ItemHotTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with only an inflater has its own proxy check, separate from the three-argument
    // overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30310, new Class[]{LayoutInflater.class}, ItemHotTopicInSearchChildViewBinding.class);
    if (result.isSupported) {
      return (ItemHotTopicInSearchChildViewBinding)result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHotTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes into the argument array as a Byte of 1 or 0, while the class array still
    // names boolean. A patch therefore receives the flag in that boxed form.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30309, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemHotTopicInSearchChildViewBinding.class);
    if (result.isSupported) {
      return (ItemHotTopicInSearchChildViewBinding)result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout with the caller's parent and attach flag; the returned binding wraps
    // the inflated root.
    return (ItemHotTopicInSearchChildViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_topic_in_search_child_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHotTopicInSearchChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root is not added to any ViewGroup and gets no layout
    // params from a parent.
    return (ItemHotTopicInSearchChildViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_topic_in_search_child_view, null, false, component);
  }
}
