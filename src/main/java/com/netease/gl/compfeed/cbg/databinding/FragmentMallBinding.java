/*
 * Holds typed references to the fragment_mall layout. These cover an app bar, a coordinator
 * layout, a collapsing toolbar layout and a recycler view, three included-layout bindings for the
 * header, banner and product sections, and plain views for search and a mask. The public bind and
 * inflate methods ask PatchProxy for a replacement result first. Otherwise they call the
 * deprecated overloads with DataBindingUtil's default component, and those pass
 * R.layout.fragment_mall to ViewDataBinding's bind or inflateInternal. The resulting binding's
 * constructor fills all nine final fields.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class FragmentMallBinding extends ViewDataBinding {
  /**
   * Consulted by each PatchProxy.proxy call below; a result that reports isSupported replaces the
   * method's normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The three layout-prefixed binding fields expose the included layouts' own views, while
   * layoutSearch, despite its similar name, is typed as a plain View.
   */
  @NonNull
  public final LayoutMallBannerBinding layoutBanner;

  @NonNull
  public final LayoutMallHeaderBinding layoutHeader;

  @NonNull
  public final LayoutMallProductBinding layoutMallProduct;

  @NonNull
  public final View layoutSearch;

  @NonNull
  public final RecyclerView rvPlace;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final View vMask;

  /**
   * The constructor only stores its arguments; _localFieldCount goes to the base class, which
   * sizes its observed-field tracking from it.
   */
  public FragmentMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, LayoutMallBannerBinding layoutBanner,
      LayoutMallHeaderBinding layoutHeader, LayoutMallProductBinding layoutMallProduct,
      View layoutSearch, RecyclerView rvPlace, CollapsingToolbarLayout toolbarLayout, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutBanner = layoutBanner;
    this.layoutHeader = layoutHeader;
    this.layoutMallProduct = layoutMallProduct;
    this.layoutSearch = layoutSearch;
    this.rvPlace = rvPlace;
    this.toolbarLayout = toolbarLayout;
    this.vMask = vMask;
  }

  public static FragmentMallBinding bind(@NonNull View view) {
    // A supported redirect result is cast and returned without touching the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,14663,new Class[]{View.class}, FragmentMallBinding.class);
    if (result.isSupported){return (FragmentMallBinding) result.result;}
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMallBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the layout id resolves to this
    // binding type.
    return (FragmentMallBinding)bind(component, view, R.layout.fragment_mall);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,14662,new Class[]{LayoutInflater.class}, FragmentMallBinding.class);
    if (result.isSupported){return (FragmentMallBinding) result.result;}
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 to fit the Object argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot?1:0))},null,changeQuickRedirect,true,14661,new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, FragmentMallBinding.class);
    if (result.isSupported){return (FragmentMallBinding) result.result;}
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return (FragmentMallBinding)inflateInternal(inflater, R.layout.fragment_mall, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater applies no parent layout params, and the caller must add the
    // returned view to a hierarchy.
    return (FragmentMallBinding)inflateInternal(inflater, R.layout.fragment_mall, null, false, component);
  }
}
