/*
 * Abstract binding for the fragment_one_key_bind_role_full layout: it holds final references to
 * eight views and offers static factories that inflate that layout or bind an already inflated
 * view. The short inflate and bind overloads first ask PatchProxy whether a replacement handles
 * the call, and if so they return its result. Otherwise they fill in DataBindingUtil's default
 * component and fall through to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with the layout id. The concrete subclass sets the fields once, from its
 * mapped view slots.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentOneKeyBindRoleFullBinding extends ViewDataBinding {

  /**
   * The view fields below are final and are set only by the constructor, from the subclass's
   * mapped slots.
   */
  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final CustomRecycleView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final YXFBusyIndicatorView tvActionLoading;

  @NonNull
  public final Space tvActionPlaceholder;

  @NonNull
  public final TextView tvStateMachineLegal;

  /**
   * _localFieldCount goes to ViewDataBinding; FragmentOneKeyBindRoleFullBindingImpl passes 0.
   */
  public FragmentOneKeyBindRoleFullBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutAction, CustomRecycleView recyclerView,
      StatusBarView statusBar, Toolbar toolbar, TextView tvAction,
      YXFBusyIndicatorView tvActionLoading, Space tvActionPlaceholder,
      TextView tvStateMachineLegal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAction = layoutAction;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvActionLoading = tvActionLoading;
    this.tvActionPlaceholder = tvActionPlaceholder;
    this.tvStateMachineLegal = tvStateMachineLegal;
  }

  @NonNull
  public static FragmentOneKeyBindRoleFullBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported PatchProxy result short-circuits the method, and its result object is returned
    // as the binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96814, new Class[]{LayoutInflater.class}, FragmentOneKeyBindRoleFullBinding.class);
    if (result.isSupported) {
      return (FragmentOneKeyBindRoleFullBinding) result.result;
    }
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneKeyBindRoleFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array boxed as a Byte, 1 for true and 0 for false,
    // while Boolean.TYPE records its declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96813, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentOneKeyBindRoleFullBinding.class);
    if (result.isSupported) {
      return (FragmentOneKeyBindRoleFullBinding) result.result;
    }
    // Runs only when no patch handled the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyBindRoleFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_one_key_bind_role_full into root, attaching it only if
    // attachToRoot is true, and returns the binding cast to this type.
    return ViewDataBinding.<FragmentOneKeyBindRoleFullBinding>inflateInternal(inflater, R.layout.fragment_one_key_bind_role_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyBindRoleFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with a null root and attachToRoot false, so the returned root view has no
    // parent yet.
    return ViewDataBinding.<FragmentOneKeyBindRoleFullBinding>inflateInternal(inflater, R.layout.fragment_one_key_bind_role_full, null, false, component);
  }

  public static FragmentOneKeyBindRoleFullBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the PatchProxy check comes first, as in
    // inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96815, new Class[]{View.class}, FragmentOneKeyBindRoleFullBinding.class);
    if (result.isSupported) {
      return (FragmentOneKeyBindRoleFullBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneKeyBindRoleFullBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the full layout id and casts the result to this
    // type.
    return (FragmentOneKeyBindRoleFullBinding)bind(component, view, R.layout.fragment_one_key_bind_role_full);
  }
  /**
   * Static hook read by this class's PatchProxy checks. FragmentOneKeyBindRoleFullBindingImpl
   * declares its own field of this name, which hides this one inside that subclass.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
