/*
 * Gives typed access to the same five LinearLayout fields as ItemGameWikiToolContainerBinding, but
 * for the item_game_wiki_tool_container_v2 layout. The two classes share no supertype below
 * ViewDataBinding, so a variable of one type cannot hold the other. Instances come from the static
 * bind and inflate methods. The forms without a component first let a Robust patch supply the
 * result through PatchProxy. Otherwise they use DataBindingUtil's default component and pass this
 * layout's id to ViewDataBinding.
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

public abstract class ItemGameWikiToolContainerV2Binding extends ViewDataBinding {
  /**
   * Redirect that every PatchProxy.proxy call here consults before taking the normal path.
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
   * The view parameters are in alphabetical field order, matching the non-V2 container binding, so
   * a subclass must pass them in that same order.
   */
  public ItemGameWikiToolContainerV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGameWikiStyle1, LinearLayout llGameWikiStyle2,
      LinearLayout llMore, LinearLayout llStyle1Container, LinearLayout llStyle2Container) {
    // ViewDataBinding uses the local field count to size its observer table; the views are stored
    // after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGameWikiStyle1 = llGameWikiStyle1;
    this.llGameWikiStyle2 = llGameWikiStyle2;
    this.llMore = llMore;
    this.llStyle1Container = llStyle1Container;
    this.llStyle2Container = llStyle2Container;
  }

  public static ItemGameWikiToolContainerV2Binding bind(@NonNull View view) {
    // Robust hot-fix hook: an installed patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,30195,new Class[]{View.class},ItemGameWikiToolContainerV2Binding.class);
    // Uses the patch result if one is supported, otherwise binds with the default component.
    return result.isSupported ? (ItemGameWikiToolContainerV2Binding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiToolContainerV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The v2 layout id makes ViewDataBinding build the binding for that layout; the cast assumes
    // it is of this type.
    return (ItemGameWikiToolContainerV2Binding)bind(component, view, R.layout.item_game_wiki_tool_container_v2);
  }

  @NonNull
  public static ItemGameWikiToolContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,30194,new Class[]{LayoutInflater.class},ItemGameWikiToolContainerV2Binding.class);
    // Unpatched, inflates detached with no parent through the deprecated overload.
    return result.isSupported ? (ItemGameWikiToolContainerV2Binding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiToolContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag travels as a Byte of 1 or 0 in the Object[] arguments; the Class[] keeps
    // boolean so the patch matches this overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,30193,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ItemGameWikiToolContainerV2Binding.class);
    // Parent and attach flag are passed on unchanged; only the component is added.
    return result.isSupported ? (ItemGameWikiToolContainerV2Binding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root with attachToRoot false can still give layout parameters; with true the view is also
    // added to root.
    return (ItemGameWikiToolContainerV2Binding)inflateInternal(inflater, R.layout.item_game_wiki_tool_container_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach create a view with no parent and no parent layout parameters.
    return (ItemGameWikiToolContainerV2Binding)inflateInternal(inflater, R.layout.item_game_wiki_tool_container_v2, null, false, component);
  }
}
