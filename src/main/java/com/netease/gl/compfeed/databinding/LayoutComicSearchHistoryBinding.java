/*
 * Abstract binding for layout_comic_search_history that exposes, as final fields, the
 * clear-history icon, the two delete-mode text actions, their LinearLayout and the FlexboxLayout
 * holding history entries. The inflate and bind overloads that take no component look up
 * DataBindingUtil's default component. They then delegate to the deprecated overloads that take
 * one, and those call inflateInternal or ViewDataBinding.bind with the layout id. Every
 * non-deprecated entry point first asks PatchProxy and returns its result when the call is
 * reported as supported.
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

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutComicSearchHistoryBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView clearHistoryIv;

  @NonNull
  public final TextView deleteAllTv;

  @NonNull
  public final TextView deleteDoneTv;

  @NonNull
  public final LinearLayout deleteModeActions;

  @NonNull
  public final FlexboxLayout searchHistoryContainer;

  /**
   * The implementation passes the views in this parameter order, not in slot order;
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
   */
  public LayoutComicSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearHistoryIv, TextView deleteAllTv, TextView deleteDoneTv,
      LinearLayout deleteModeActions, FlexboxLayout searchHistoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearHistoryIv = clearHistoryIv;
    this.deleteAllTv = deleteAllTv;
    this.deleteDoneTv = deleteDoneTv;
    this.deleteModeActions = deleteModeActions;
    this.searchHistoryContainer = searchHistoryContainer;
  }

  @NonNull
  public static LayoutComicSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments and their classes are passed so PatchProxy can match a replacement; when none
    // is supported, the default component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31085,new Class[]{LayoutInflater.class},LayoutComicSearchHistoryBinding.class);
    if(result.isSupported){
            return (LayoutComicSearchHistoryBinding)result.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutComicSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy call, while the class array still
    // declares Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,31084,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},LayoutComicSearchHistoryBinding.class);
    if(result.isSupported){
            return (LayoutComicSearchHistoryBinding)result.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComicSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, root supplies layout parameters, and the new view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutComicSearchHistoryBinding>inflateInternal(inflater, R.layout.layout_comic_search_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutComicSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view has no parent layout parameters.
    return ViewDataBinding.<LayoutComicSearchHistoryBinding>inflateInternal(inflater, R.layout.layout_comic_search_history, null, false, component);
  }

  public static LayoutComicSearchHistoryBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31086,new Class[]{View.class},LayoutComicSearchHistoryBinding.class);
    if(result.isSupported){
            return (LayoutComicSearchHistoryBinding)result.result;
        }
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutComicSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is how ViewDataBinding.bind picks which binding to create, and the cast relies
    // on that result matching this type.
    return (LayoutComicSearchHistoryBinding)bind(component, view, R.layout.layout_comic_search_history);
  }
}
