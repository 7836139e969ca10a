/*
 * Abstract data binding for the item_search_hot_topic_single_v4 layout, holding four TextView
 * fields. Static factories build or look up the binding. The three forms without a component route
 * through PatchProxy first and, when no patch is supported, call the matching deprecated form with
 * DataBindingUtil.getDefaultComponent(). The deprecated forms give the layout id to
 * ViewDataBinding, which returns the concrete binding whose constructor has already assigned the
 * four views. Callers then use the fields directly.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchHotTopicSingleV4Binding extends ViewDataBinding {
  /**
   * Hook consulted by each PatchProxy.proxy call below. A null value means no patch, so the
   * original body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvHotTag;

  @NonNull
  public final TextView tvHotValue;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTopicName;

  public ItemSearchHotTopicSingleV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHotTag, TextView tvHotValue, TextView tvRank,
      TextView tvTopicName) {
    // The superclass is initialised with the component, root and local field count before the
    // views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHotTag = tvHotTag;
    this.tvHotValue = tvHotValue;
    this.tvRank = tvRank;
    this.tvTopicName = tvTopicName;
  }

  @Deprecated
  public static ItemSearchHotTopicSingleV4Binding bind(@NonNull View root,
      @Nullable Object component) {
    // Resolves the binding for item_search_hot_topic_single_v4 on a view that is already inflated.
    // The cast assumes the lookup yields this type.
    return (ItemSearchHotTopicSingleV4Binding)bind(component, root, R.layout.item_search_hot_topic_single_v4);
  }

  public static ItemSearchHotTopicSingleV4Binding bind(@NonNull View root) {
    // The single View argument is wrapped in an Object array, with View.class describing it, so a
    // patch can be matched and invoked.
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            root
    }, null, ItemSearchHotTopicSingleV4Binding.changeQuickRedirect, true, 30700, new Class[] {
            View.class
    }, ItemSearchHotTopicSingleV4Binding.class);
    // The patch result wins when supported. Otherwise binding proceeds with the default component.
    return result.isSupported ? (ItemSearchHotTopicSingleV4Binding)result.result : bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTopicSingleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params come from the layout alone until
    // the caller adds the view.
    return (ItemSearchHotTopicSingleV4Binding)inflateInternal(inflater, R.layout.item_search_hot_topic_single_v4, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTopicSingleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With it false, root only
    // supplies layout params.
    return (ItemSearchHotTopicSingleV4Binding)inflateInternal(inflater, R.layout.item_search_hot_topic_single_v4, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHotTopicSingleV4Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater
    }, null, ItemSearchHotTopicSingleV4Binding.changeQuickRedirect, true, 30699, new Class[] {
            LayoutInflater.class
    }, ItemSearchHotTopicSingleV4Binding.class);
    // Unpatched, this becomes the detached inflate with the default component.
    return result.isSupported ? (ItemSearchHotTopicSingleV4Binding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotTopicSingleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array. boolean.class still
    // describes it in the Class array.
    PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater,
            root,
            new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, ItemSearchHotTopicSingleV4Binding.changeQuickRedirect, true, 30698, new Class[] {
            LayoutInflater.class, ViewGroup.class, boolean.class
    }, ItemSearchHotTopicSingleV4Binding.class);
    // Without a patch, root and attachToRoot pass through unchanged alongside the default
    // component.
    return result.isSupported ? (ItemSearchHotTopicSingleV4Binding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
