/*
 * Exposes the four views of a search result item, including a nested RecyclerView, and builds that
 * binding either by inflating the layout or by wrapping a view that is already inflated. Each
 * public overload without a component parameter first calls Robust's PatchProxy and, if the result
 * reports isSupported, returns the patched binding. Otherwise it adds DataBindingUtil's default
 * component and delegates to a deprecated overload, which reaches ViewDataBinding without a patch
 * check. All four view fields are final and assigned only in the constructor, so a binding stays
 * tied to the views it was created with.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemPostedTopicInSearchBinding extends ViewDataBinding {
  /**
   * Patch hook read by each patchable factory; while the proxy result reports no support, the
   * default body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final LinearLayout llWholeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses must pass the four views in this order, because the constructor assigns them by
   * position.
   */
  public ItemPostedTopicInSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, LinearLayout llTitleLayout, LinearLayout llWholeView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llTitleLayout = llTitleLayout;
    this.llWholeView = llWholeView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemPostedTopicInSearchBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30423, new Class[]{LayoutInflater.class}, ItemPostedTopicInSearchBinding.class);
    if (result.isSupported) {
      return (ItemPostedTopicInSearchBinding) result.result;
    }
    // Uses a null parent and no attachment, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPostedTopicInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is sent as a Byte of 1 or 0 while the class array declares Boolean.TYPE; both
    // arrays must stay aligned if a parameter changes.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30422, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostedTopicInSearchBinding.class);
    if (result.isSupported) {
      return (ItemPostedTopicInSearchBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostedTopicInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads inflate this layout directly through inflateInternal, without checking
    // PatchProxy.
    return ViewDataBinding.<ItemPostedTopicInSearchBinding>inflateInternal(inflater, R.layout.item_posted_topic_in_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPostedTopicInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemPostedTopicInSearchBinding>inflateInternal(inflater, R.layout.item_posted_topic_in_search, null, false, component);
  }

  public static ItemPostedTopicInSearchBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30424, new Class[]{View.class}, ItemPostedTopicInSearchBinding.class);
    if (result.isSupported) {
      return (ItemPostedTopicInSearchBinding) result.result;
    }
    // Delegates with DataBindingUtil's default component once no patch has taken over the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostedTopicInSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind builds the binding for this layout id on the view, and the
    // cast narrows it to this type.
    return (ItemPostedTopicInSearchBinding)bind(component, view, R.layout.item_posted_topic_in_search);
  }
}
