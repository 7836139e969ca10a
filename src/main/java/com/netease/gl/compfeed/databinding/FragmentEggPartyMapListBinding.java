/*
 * Holds typed, final handles to six views of R.layout.fragment_egg_party_map_list, set once by the
 * constructor from views a subclass has already located. It also offers static ways to get such a
 * binding: bind wraps an existing view, and inflate creates a new one. Each public overload first
 * asks PatchProxy and returns its result when that result is supported. Otherwise it forwards to a
 * deprecated overload with DataBindingUtil's default component, which calls ViewDataBinding's bind
 * or inflateInternal for this layout and casts the result.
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
import com.netease.gl.compfeed.feed.list.view.EggPartyMapTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentEggPartyMapListBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final RecyclerView recTabs;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final EggPartyMapTabLayout tabLayout;

  @NonNull
  public final View vCreatorHomepageEntrance;

  /**
   * Stores each view exactly as passed, so the caller decides which located view fills which
   * parameter. _localFieldCount goes to the base class as the number of observed fields.
   */
  public FragmentEggPartyMapListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recTabs,
      RecyclerView recyclerview, GLRefreshLayout refreshLayout, EggPartyMapTabLayout tabLayout,
      View vCreatorHomepageEntrance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recTabs = recTabs;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vCreatorHomepageEntrance = vCreatorHomepageEntrance;
  }

  public static FragmentEggPartyMapListBinding bind(@NonNull View view) {
    // PatchProxy gets the view and this method's parameter and return types. A supported result is
    // cast and returned, and the default path is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28743, new Class[]{View.class}, FragmentEggPartyMapListBinding.class);
    if (result.isSupported) {
      return (FragmentEggPartyMapListBinding)result.result;
    } else {
      // The default component is whatever was registered with DataBindingUtil, and may be null.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentEggPartyMapListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds the given view against this layout id and casts the returned binding to this type.
    return (FragmentEggPartyMapListBinding)bind(bindingComponent, view, R.layout.fragment_egg_party_map_list);
  }

  @NonNull
  public static FragmentEggPartyMapListBinding inflate(@NonNull LayoutInflater inflater) {
    // This follows the same proxy-first order as bind. When the proxy declines, the call ends in
    // inflateInternal with a null root and attachToRoot false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28742, new Class[]{LayoutInflater.class}, FragmentEggPartyMapListBinding.class);
    if (result.isSupported) {
      return (FragmentEggPartyMapListBinding)result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentEggPartyMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 so it fits the Object[] argument list, while the
    // type list still declares boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28741, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentEggPartyMapListBinding.class);
    if (result.isSupported) {
      return (FragmentEggPartyMapListBinding)result.result;
    } else {
      // Forwards all three arguments unchanged and adds only the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentEggPartyMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates this layout with root as parent, attaching only when attachToRoot is true, then
    // casts the new binding.
    return (FragmentEggPartyMapListBinding)inflateInternal(inflater, R.layout.fragment_egg_party_map_list, root, attachToRoot, bindingComponent);
  }

  /**
   * This overload has no replacement named. It behaves like the four-argument inflate with root
   * null and attachToRoot false, so the view is created unattached.
   */
  @Deprecated
  @NonNull
  public static FragmentEggPartyMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // For example, inflate(inflater) with an unsupported proxy result lands here and returns a
    // detached binding whose views all come from this layout.
    return (FragmentEggPartyMapListBinding)inflateInternal(inflater, R.layout.fragment_egg_party_map_list, null, false, bindingComponent);
  }
}
