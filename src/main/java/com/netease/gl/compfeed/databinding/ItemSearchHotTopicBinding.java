/*
 * Abstract data binding for the item_search_hot_topic layout, exposing one ImageView and one
 * TextView as final fields. The no-component bind and inflate methods first offer the call to
 * PatchProxy and return the patched result when one is supported. Otherwise they forward to a
 * deprecated overload with DataBindingUtil.getDefaultComponent(). That overload passes
 * R.layout.item_search_hot_topic to ViewDataBinding, which yields the concrete binding whose
 * constructor fills the two fields.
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

public abstract class ItemSearchHotTopicBinding extends ViewDataBinding {
  /**
   * Patch hook shared by every proxy call in this class. When it is null, the proxy reports the
   * call as unsupported and the default path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final TextView searchTopicTv;

  public ItemSearchHotTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopic, TextView searchTopicTv) {
    // The base class receives the component, root and local field count before the two views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopic = ivTopic;
    this.searchTopicTv = searchTopicTv;
  }

  @Deprecated
  public static ItemSearchHotTopicBinding bind(@NonNull View root, @Nullable Object component) {
    // Looks up the binding for this layout on an existing root. The cast assumes the root was
    // inflated from item_search_hot_topic.
    return (ItemSearchHotTopicBinding)bind(component, root, R.layout.item_search_hot_topic);
  }

  public static ItemSearchHotTopicBinding bind(@NonNull View root) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            root
    }, null, ItemSearchHotTopicBinding.changeQuickRedirect, true, 30696, new Class[] {
            View.class
    }, ItemSearchHotTopicBinding.class);
    // Falls back to the default component when no patch is supported.
    return result.isSupported ? (ItemSearchHotTopicBinding)result.result : bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller attaches the returned root itself.
    return (ItemSearchHotTopicBinding)inflateInternal(inflater, R.layout.item_search_hot_topic, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return (ItemSearchHotTopicBinding)inflateInternal(inflater, R.layout.item_search_hot_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater
    }, null, ItemSearchHotTopicBinding.changeQuickRedirect, true, 30695, new Class[] {
            LayoutInflater.class
    }, ItemSearchHotTopicBinding.class);
    return result.isSupported ? (ItemSearchHotTopicBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte of 1 or 0, while boolean.class stays in
    // the Class array.
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater,
            root,
            new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, ItemSearchHotTopicBinding.changeQuickRedirect, true, 30694, new Class[] {
            LayoutInflater.class, ViewGroup.class, boolean.class
    }, ItemSearchHotTopicBinding.class);
    // An unpatched call keeps root and attachToRoot and supplies only the default component.
    return result.isSupported ? (ItemSearchHotTopicBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
