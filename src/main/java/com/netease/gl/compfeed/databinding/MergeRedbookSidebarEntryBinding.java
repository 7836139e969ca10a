/*
 * Exposes the single sidebar image of merge_redbook_sidebar_entry as a typed field and offers
 * static bind and inflate entry points for that layout. The overloads that take no component
 * consult Robust's PatchProxy first and return a patched result if one is supplied. Otherwise they
 * add DataBindingUtil's default component and call the overload that does the work. That overload
 * hands R.layout.merge_redbook_sidebar_entry to ViewDataBinding, which chooses the implementation
 * class.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeRedbookSidebarEntryBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivSideBar;

  /**
   * ivSideBar is the only view field; the subclass supplies it already cast from the mapped views.
   */
  public MergeRedbookSidebarEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSideBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSideBar = ivSideBar;
  }

  public static MergeRedbookSidebarEntryBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31375, new Class[]{View.class}, MergeRedbookSidebarEntryBinding.class);
    if(result.isSupported){
      return (MergeRedbookSidebarEntryBinding) result.result;
    }
    // The default component comes from DataBindingUtil and is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeRedbookSidebarEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type assumes the view was created from merge_redbook_sidebar_entry.
    return (MergeRedbookSidebarEntryBinding)bind(component, view, R.layout.merge_redbook_sidebar_entry);
  }

  @NonNull
  public static MergeRedbookSidebarEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31374, new Class[]{LayoutInflater.class}, MergeRedbookSidebarEntryBinding.class);
    if(result.isSupported){
      return (MergeRedbookSidebarEntryBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergeRedbookSidebarEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The Byte holds 1 for true and 0 for false so the boolean can travel in the hook's Object
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31373, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, MergeRedbookSidebarEntryBinding.class);
    if(result.isSupported){
      return (MergeRedbookSidebarEntryBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeRedbookSidebarEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation builds the views and their binding in one step; they are added under root only
    // when attachToRoot is true.
    return (MergeRedbookSidebarEntryBinding)inflateInternal(inflater, R.layout.merge_redbook_sidebar_entry, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MergeRedbookSidebarEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, using the component passed in.
    return (MergeRedbookSidebarEntryBinding)inflateInternal(inflater, R.layout.merge_redbook_sidebar_entry, null, false, component);
  }
}
