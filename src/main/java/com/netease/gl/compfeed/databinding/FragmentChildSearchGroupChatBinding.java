/*
 * Gives typed access to the views of the group-chat search fragment layout: an empty-state widget,
 * a RecyclerView, a GLRefreshLayout, a status bar view, a divider and a toolbar placeholder.
 * Callers get an instance through bind or inflate. Each short overload first asks PatchProxy
 * whether a loaded patch handles the call. When none does, it falls through to the overload that
 * supplies DataBindingUtil's default component. The deprecated overloads end in ViewDataBinding's
 * bind or inflateInternal with this layout's id, and the result is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentChildSearchGroupChatBinding extends ViewDataBinding {
  // Robust hot-fix redirect; the proxy calls below let a loaded patch take over a method.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * Every view field is final and set only here, so each one keeps pointing at the same view of
   * the inflated layout for the life of the binding. _localFieldCount goes to the base class as
   * the number of observed fields it should track.
   */
  public FragmentChildSearchGroupChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview,
      GLRefreshLayout refreshLayout, StatusBarView statusBarView, View vDivider,
      View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.vDivider = vDivider;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  /**
   * Binds a view that is already inflated. When the proxy result has isSupported true, its result
   * is cast and returned as it is. Otherwise the call repeats with the default component.
   */
  public static FragmentChildSearchGroupChatBinding bind(@NonNull View view) {
    Class clazz = FragmentChildSearchGroupChatBinding.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28569, new Class[]{View.class}, clazz);
    if (!result.isSupported) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchGroupChatBinding)result.result;
  }

  /**
   * The layout id passed here decides which binding the base class produces, so the view should be
   * the root of fragment_child_search_group_chat or the cast below will not hold.
   */
  @Deprecated
  public static FragmentChildSearchGroupChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChildSearchGroupChatBinding)bind(component, view, R.layout.fragment_child_search_group_chat);
  }

  /**
   * Inflates with no parent. The call ends in the two-argument deprecated overload, which passes a
   * null parent and false, so layout attributes on the root view are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentChildSearchGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    Class clazz = FragmentChildSearchGroupChatBinding.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28568, new Class[]{LayoutInflater.class}, clazz);
    if (!result.isSupported) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchGroupChatBinding)result.result;
  }

  @NonNull
  public static FragmentChildSearchGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = parent;
    // The boolean reaches the proxy boxed as a Byte holding 1 or 0, while clsArr still names the
    // primitive boolean type for the signature.
    objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    Class clazz = FragmentChildSearchGroupChatBinding.class;
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28567, clsArr, clazz);
    if (!result.isSupported) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchGroupChatBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent as part of this call. A
    // null parent is accepted, as in the overload below.
    return (FragmentChildSearchGroupChatBinding)inflateInternal(inflater, R.layout.fragment_child_search_group_chat, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChildSearchGroupChatBinding)inflateInternal(inflater, R.layout.fragment_child_search_group_chat, null, false, component);
  }
}
