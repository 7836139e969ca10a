/*
 * Abstract binding for layout_comic_search_hot that exposes the title row LinearLayout and the
 * RecyclerView list as final fields. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * overloads call inflateInternal or ViewDataBinding.bind with the hot layout id. Every
 * non-deprecated entry point first consults PatchProxy and returns its result when the call is
 * reported as supported.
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

public abstract class LayoutComicSearchHotBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llHotTitle;

  @NonNull
  public final RecyclerView rvHotList;

  /**
   * The implementation passes slot 1 as llHotTitle and slot 2 as rvHotList; _localFieldCount sizes
   * the observable fields that ViewDataBinding tracks.
   */
  public LayoutComicSearchHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHotTitle, RecyclerView rvHotList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHotTitle = llHotTitle;
    this.rvHotList = rvHotList;
  }

  @NonNull
  public static LayoutComicSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    // When PatchProxy reports no replacement, inflation falls through to the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31089,new Class[]{LayoutInflater.class},LayoutComicSearchHotBinding.class);
    if(result.isSupported){
            return (LayoutComicSearchHotBinding)result.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutComicSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 for the proxy, while its declared class stays
    // Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,31088,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},LayoutComicSearchHotBinding.class);
    if(result.isSupported){
            return (LayoutComicSearchHotBinding)result.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComicSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, the inflated view is added to root only when attachToRoot is
    // true; otherwise root only supplies layout parameters.
    return ViewDataBinding.<LayoutComicSearchHotBinding>inflateInternal(inflater, R.layout.layout_comic_search_hot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutComicSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<LayoutComicSearchHotBinding>inflateInternal(inflater, R.layout.layout_comic_search_hot, null, false, component);
  }

  public static LayoutComicSearchHotBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31090,new Class[]{View.class},LayoutComicSearchHotBinding.class);
    if(result.isSupported){
            return (LayoutComicSearchHotBinding)result.result;
        }
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutComicSearchHotBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding.bind creates; the cast relies on it
    // matching this type.
    return (LayoutComicSearchHotBinding)bind(component, view, R.layout.layout_comic_search_hot);
  }
}
