/*
 * Exposes six views of the fragment_child_search_game_rec layout as typed final fields: a
 * ListItemLoadWidget, a RecyclerView, a GLRefreshLayout, a StatusBarView and two plain Views. It
 * also offers static factories to inflate the layout or wrap a view that already exists. Each
 * public factory first gives a Robust patch held in changeQuickRedirect the chance to return its
 * own result, keyed per method. When the patch does not claim the call, the factory falls through
 * to a deprecated overload that passes the default binding component and this layout id to
 * ViewDataBinding. The concrete subclass supplies the six views through the constructor.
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

public abstract class FragmentChildSearchGameRecBinding extends ViewDataBinding {
  /**
   * The patch hook for every factory here; a factory returns the patch's result only when
   * PatchProxy marks it as supported.
   */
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
   * Two parameters share the type View, vDivider and vToolbarPlaceholder, so passing them in the
   * wrong order would still compile but would swap the two fields.
   */
  public FragmentChildSearchGameRecBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview,
      GLRefreshLayout refreshLayout, StatusBarView statusBarView, View vDivider,
      View vToolbarPlaceholder) {
    // The parent receives the local field count, which the subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.vDivider = vDivider;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentChildSearchGameRecBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The argument array, the static flag true and the declared types let a patch target this
    // one-argument overload specifically.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28564, new Class[]{LayoutInflater.class}, FragmentChildSearchGameRecBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchGameRecBinding) result.result;
    }
    // Leads to inflateInternal with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChildSearchGameRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes boolean arguments boxed as Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // Boolean.TYPE is declared even though a Byte is passed, which keeps the boolean signature
    // visible to the patch.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28563, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentChildSearchGameRecBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchGameRecBinding) result.result;
    }
    // The fallback path keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchGameRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads are not offered to the patch; they inflate the layout directly, and
    // with attachToRoot true the result is added to root.
    return ViewDataBinding.<FragmentChildSearchGameRecBinding>inflateInternal(inflater, R.layout.fragment_child_search_game_rec, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchGameRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form, with a null root and no attaching.
    return ViewDataBinding.<FragmentChildSearchGameRecBinding>inflateInternal(inflater, R.layout.fragment_child_search_game_rec, null, false, component);
  }

  public static FragmentChildSearchGameRecBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_child_search_game_rec instead of creating a new
    // hierarchy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28565, new Class[]{View.class}, FragmentChildSearchGameRecBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchGameRecBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildSearchGameRecBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works from the layout id and returns the general binding type, so the result
    // is cast here.
    return (FragmentChildSearchGameRecBinding)bind(component, view, R.layout.fragment_child_search_game_rec);
  }
}
