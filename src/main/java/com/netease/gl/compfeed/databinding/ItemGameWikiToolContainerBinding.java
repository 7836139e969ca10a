/*
 * Gives typed access to five LinearLayouts of the item_game_wiki_tool_container layout: two style
 * containers, two style layouts and llMore. Instances come only from the static bind and inflate
 * methods. The forms without a component let a Robust patch supply the result through PatchProxy.
 * Otherwise they pass the default component from DataBindingUtil to overloads that call
 * ViewDataBinding with this layout's id. Fields are fixed in the constructor and refer to one
 * root's views.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGameWikiToolContainerBinding extends ViewDataBinding {
  /**
   * Redirect consulted by each PatchProxy.proxy call in this class before the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llGameWikiStyle1;

  @NonNull
  public final LinearLayout llGameWikiStyle2;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llStyle1Container;

  @NonNull
  public final LinearLayout llStyle2Container;

  /**
   * Parameters follow alphabetical field order (GameWikiStyle1, GameWikiStyle2, More,
   * Style1Container, Style2Container); a subclass must keep that order or the fields swap.
   */
  public ItemGameWikiToolContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGameWikiStyle1, LinearLayout llGameWikiStyle2,
      LinearLayout llMore, LinearLayout llStyle1Container, LinearLayout llStyle2Container) {
    // The superclass is set up first; the view fields are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGameWikiStyle1 = llGameWikiStyle1;
    this.llGameWikiStyle2 = llGameWikiStyle2;
    this.llMore = llMore;
    this.llStyle1Container = llStyle1Container;
    this.llStyle2Container = llStyle2Container;
  }

  public static ItemGameWikiToolContainerBinding bind(@NonNull View view) {
    // Robust hot-fix hook: an installed patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,30191,new Class[]{View.class},ItemGameWikiToolContainerBinding.class);
    // Falls back to the component-taking bind when the patch proxy reports no support.
    return result.isSupported ? (ItemGameWikiToolContainerBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiToolContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Supplies the container layout id; the cast assumes ViewDataBinding returns a binding of this
    // type for that layout.
    return (ItemGameWikiToolContainerBinding)bind(component, view, R.layout.item_game_wiki_tool_container);
  }

  @NonNull
  public static ItemGameWikiToolContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments and Class[] identify this single-argument overload to the patch proxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,30190,new Class[]{LayoutInflater.class},ItemGameWikiToolContainerBinding.class);
    // Unpatched, inflates with no parent and without attaching, through the deprecated
    // two-argument form.
    return result.isSupported ? (ItemGameWikiToolContainerBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiToolContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte of 1 or 0 so it fits the Object[] argument list, while the
    // Class[] names boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,30189,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ItemGameWikiToolContainerBinding.class);
    // Keeps the caller's parent and attach flag, adding only the default component.
    return result.isSupported ? (ItemGameWikiToolContainerBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root may still provide layout parameters for the inflated view.
    return (ItemGameWikiToolContainerBinding)inflateInternal(inflater, R.layout.item_game_wiki_tool_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false the view is created detached, with no parent layout
    // parameters.
    return (ItemGameWikiToolContainerBinding)inflateInternal(inflater, R.layout.item_game_wiki_tool_container, null, false, component);
  }
}
