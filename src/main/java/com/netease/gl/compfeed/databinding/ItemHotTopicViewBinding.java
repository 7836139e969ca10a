/*
 * Exposes six views of the item_hot_topic_view layout as final fields and provides static bind and
 * inflate entry points for it. Each non-deprecated entry point checks Robust's PatchProxy first; a
 * supported patch supplies the result directly. Otherwise the entry point adds DataBindingUtil's
 * default component and delegates to a deprecated overload that calls ViewDataBinding with the
 * layout id. A subclass constructor must pass all six views, since the fields cannot be set later.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemHotTopicViewBinding extends ViewDataBinding {
  // Set by Robust when a hot patch replaces methods of this class
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivRankUp;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHotScore;

  @NonNull
  public final TextView tvTopic;

  /**
   * Calls the ViewDataBinding constructor first, then stores each view. Argument order here must
   * match the casts in the subclass.
   */
  public ItemHotTopicViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, ImageView ivRankUp, RelativeLayout llName, TextView tvCount,
      TextView tvHotScore, TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivRankUp = ivRankUp;
    this.llName = llName;
    this.tvCount = tvCount;
    this.tvHotScore = tvHotScore;
    this.tvTopic = tvTopic;
  }

  public static ItemHotTopicViewBinding bind(@NonNull View view) {
    // A supported patch result replaces the whole bind path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30315, new Class[]{View.class}, ItemHotTopicViewBinding.class);
    if (result.isSupported) {
      return (ItemHotTopicViewBinding)result.result;
    }

    // Without a patch, the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotTopicViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This deprecated overload has no proxy check, so patches on bind(View) do not reach direct
    // callers of it.
    return (ItemHotTopicViewBinding)ViewDataBinding.bind(component, view, R.layout.item_hot_topic_view);
  }

  @NonNull
  public static ItemHotTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the three-argument inflate, and so skips its patch check, going straight to the
    // component overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30314, new Class[]{LayoutInflater.class}, ItemHotTopicViewBinding.class);
    if (result.isSupported) {
      return (ItemHotTopicViewBinding)result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHotTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte of 1 or 0 for the patch arguments, although the class array
    // lists boolean.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30313, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemHotTopicViewBinding.class);
    if (result.isSupported) {
      return (ItemHotTopicViewBinding)result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_hot_topic_view with the given parent and attach flag and wraps the result.
    return (ItemHotTopicViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_topic_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHotTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the root stays detached from any ViewGroup.
    return (ItemHotTopicViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_topic_view, null, false, component);
  }
}
