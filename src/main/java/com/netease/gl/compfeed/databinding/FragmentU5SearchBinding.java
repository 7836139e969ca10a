/*
 * Exposes the views of the fragment_u5_search layout as public final fields, set once through the
 * constructor, and offers static factories that inflate that layout or bind an existing view of
 * it. Each non-deprecated factory first asks PatchProxy.proxy whether a patch handles the call and
 * returns the patch's result when isSupported is set. Otherwise it passes DataBindingUtil's
 * default component to a deprecated overload, which does the work through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed on R.layout.fragment_u5_search.
 * FragmentU5SearchBindingImpl supplies the views to the constructor after locating them in the
 * hierarchy.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentU5SearchBinding extends ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; nothing in this class assigns
   * it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Wraps a ViewStub, so its content is absent from the hierarchy until the stub is inflated; the
   * Impl subclass builds this wrapper itself rather than receiving a plain view.
   */
  @NonNull
  public final ViewStubProxy searchVs;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBgImg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views in the order given. _localFieldCount goes to ViewDataBinding unchanged, and
   * the Impl subclass passes 0 because it observes no fields.
   */
  public FragmentU5SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout childFragmentContainer, ImageView ivBack, RelativeLayout rlSearch,
      ViewStubProxy searchVs, StatusBarView statusBarView, Toolbar toolbar, ImageView toolbarBgImg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentContainer = childFragmentContainer;
    this.ivBack = ivBack;
    this.rlSearch = rlSearch;
    this.searchVs = searchVs;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBgImg = toolbarBgImg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentU5SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Patch check first: the argument array and its signature types are handed to the hook, and a
    // supported result skips the normal inflation entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29089,
        new Class[]{LayoutInflater.class}, FragmentU5SearchBinding.class);
    if (result.isSupported) {
      return (FragmentU5SearchBinding) result.result;
    }
    // The default path reaches inflateInternal with a null parent and attachToRoot false, so the
    // returned hierarchy is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentU5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot cannot go into the Object array as a primitive, so it is carried as
    // a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        29088, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5SearchBinding.class);
    if (result.isSupported) {
      return (FragmentU5SearchBinding) result.result;
    }
    // root and attachToRoot reach inflateInternal unchanged; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentU5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_u5_search under root, attaching only when attachToRoot is true;
    // unlike the non-deprecated overloads it does not consult the patch hook.
    return ViewDataBinding.<FragmentU5SearchBinding>inflateInternal(inflater, R.layout.fragment_u5_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentU5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so the caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentU5SearchBinding>inflateInternal(inflater, R.layout.fragment_u5_search, null, false, component);
  }

  public static FragmentU5SearchBinding bind(@NonNull View view) {
    // Same patch short-circuit as the inflate factories, applied before binding an already
    // inflated view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29090,
        new Class[]{View.class}, FragmentU5SearchBinding.class);
    if (result.isSupported) {
      return (FragmentU5SearchBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentU5SearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is told to expect R.layout.fragment_u5_search for this view, and its
    // general result is narrowed to this type by the cast.
    return (FragmentU5SearchBinding)bind(component, view, R.layout.fragment_u5_search);
  }
}
