/*
 * Holds typed references to the views of the item_square_pre_build_gang_v2 layout: a
 * SquareBlockHeaderLayout, three FrameLayouts and two ViewStubProxy wrappers whose stubs are
 * inflated only when asked for. The static factories follow the same path as the other bindings
 * here: a PatchProxy check first, then the deprecated overloads with DataBindingUtil's default
 * component, which pass the layout id to ViewDataBinding.inflateInternal or bind.
 * ItemSquarePreBuildGangV2BindingImpl resolves the views, wraps the stubs and calls the
 * constructor, which only stores the references.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public abstract class ItemSquarePreBuildGangV2Binding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the static methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flPreBuild;

  @NonNull
  public final SquareBlockHeaderLayout headerLayout;

  @NonNull
  public final FrameLayout rlFramework;

  @NonNull
  public final FrameLayout vFramework;

  /**
   * Wraps a ViewStub; the proxy's binding stays null until the stub is inflated, so callers must
   * check it before use.
   */
  @NonNull
  public final ViewStubProxy vsPreJoin;

  @NonNull
  public final ViewStubProxy vsSubsc;

  /**
   * Each argument is stored in the field of the same name, so the order has to match the
   * subclass's super call.
   */
  public ItemSquarePreBuildGangV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPreBuild, SquareBlockHeaderLayout headerLayout,
      FrameLayout rlFramework, FrameLayout vFramework, ViewStubProxy vsPreJoin,
      ViewStubProxy vsSubsc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPreBuild = flPreBuild;
    this.headerLayout = headerLayout;
    this.rlFramework = rlFramework;
    this.vFramework = vFramework;
    this.vsPreJoin = vsPreJoin;
    this.vsSubsc = vsSubsc;
  }

  @NonNull
  public static ItemSquarePreBuildGangV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Static, so the target object is null; a patch that reports support supplies the returned
    // binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        30880, new Class[]{LayoutInflater.class}, ItemSquarePreBuildGangV2Binding.class);
    if (result.isSupported) {
      return (ItemSquarePreBuildGangV2Binding) result.result;
    }
    // Without a patch, the default component is used, matching a direct call to the deprecated
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquarePreBuildGangV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed into a Byte for the Object[] arguments, while boolean.class in the
    // Class array keeps the signature a patch must match.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 30879,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemSquarePreBuildGangV2Binding.class);
    if (result.isSupported) {
      return (ItemSquarePreBuildGangV2Binding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquarePreBuildGangV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates this layout under root, adds it only if attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<ItemSquarePreBuildGangV2Binding>inflateInternal(inflater, R.layout.item_square_pre_build_gang_v2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSquarePreBuildGangV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root means the item's own layout_ attributes get no parent params until it is added
    // to a parent.
    return ViewDataBinding.<ItemSquarePreBuildGangV2Binding>inflateInternal(inflater, R.layout.item_square_pre_build_gang_v2, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated and goes through the same patch check as inflate.
   */
  public static ItemSquarePreBuildGangV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        30881, new Class[]{View.class}, ItemSquarePreBuildGangV2Binding.class);
    if (result.isSupported) {
      return (ItemSquarePreBuildGangV2Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquarePreBuildGangV2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding class to create for the view.
    return (ItemSquarePreBuildGangV2Binding)bind(bindingComponent, view, R.layout.item_square_pre_build_gang_v2);
  }
}
