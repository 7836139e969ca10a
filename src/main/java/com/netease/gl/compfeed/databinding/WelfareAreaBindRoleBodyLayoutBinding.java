/*
 * Holds typed references to four views of the welfare_area_bind_role_body_layout resource and
 * offers static factories that inflate that layout or bind a view already inflated from it. The
 * short inflate and bind overloads first call PatchProxy. Only when the proxy reports no support
 * do they go on to the deprecated overloads with DataBindingUtil's default component, and those
 * reach ViewDataBinding with the layout id. The class is abstract, so callers get back the
 * concrete subclass that the data binding runtime builds for that layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.NestedHorizontalScrollView;

public abstract class WelfareAreaBindRoleBodyLayoutBinding extends ViewDataBinding {
    /**
     * Every static method below passes this to PatchProxy.proxy, and the proxy result decides
     * whether that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final NestedHorizontalScrollView hsvExpand;

  @NonNull
  public final ImageView ivBindBtn;

  @NonNull
  public final LinearLayout llBindRoleRewardList;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount goes straight to
   * ViewDataBinding, which sizes its observable-field tracking from it.
   */
  public WelfareAreaBindRoleBodyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedHorizontalScrollView hsvExpand, ImageView ivBindBtn,
      LinearLayout llBindRoleRewardList, RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvExpand = hsvExpand;
    this.ivBindBtn = ivBindBtn;
    this.llBindRoleRewardList = llBindRoleRewardList;
    this.rlContent = rlContent;
  }

  @NonNull
  public static WelfareAreaBindRoleBodyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The argument array and the Class array must stay in step with the parameter list. If the
    // result is supported, its value is returned and the inflater is not used here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect, true, 31823, new Class[]{LayoutInflater.class}, WelfareAreaBindRoleBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaBindRoleBodyLayoutBinding) result.result;
    }
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelfareAreaBindRoleBodyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed as a Byte, 1 for true and 0 for false, because the argument array
    // holds objects, while the Class array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))},null, changeQuickRedirect, true, 31822, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WelfareAreaBindRoleBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaBindRoleBodyLayoutBinding) result.result;
    }
      // This forwards with the default component. With root null and attachToRoot false, the view
      // comes back detached.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaBindRoleBodyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id picks welfare_area_bind_role_body_layout. When attachToRoot is true and root
    // is non-null, the inflated tree is added to root.
    return ViewDataBinding.<WelfareAreaBindRoleBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_bind_role_body_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WelfareAreaBindRoleBodyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // This behaves like the four-argument form with no parent, so the root view's layout params
    // are not resolved against any container and nothing is attached.
    return ViewDataBinding.<WelfareAreaBindRoleBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_bind_role_body_layout, null, false, component);
  }

  public static WelfareAreaBindRoleBodyLayoutBinding bind(@NonNull View view) {
    // A supported proxy result replaces the normal lookup for an already inflated view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31824, new Class[]{View.class}, WelfareAreaBindRoleBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaBindRoleBodyLayoutBinding) result.result;
    }
        return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelfareAreaBindRoleBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding for view by this layout id. The cast is needed because the base
    // method returns ViewDataBinding.
    return (WelfareAreaBindRoleBodyLayoutBinding)bind(component, view, R.layout.welfare_area_bind_role_body_layout);
  }
}
