/*
 * Abstract binding for the fragment_one_key_bind_role_result layout: it holds final references to
 * eleven views and offers static factories to inflate that layout or bind an inflated view. The
 * non-deprecated inflate and bind overloads run a PatchProxy check first and return a supported
 * result directly. Otherwise they supply DataBindingUtil's default component and defer to the
 * deprecated overloads, which go through ViewDataBinding with
 * R.layout.fragment_one_key_bind_role_result. FragmentOneKeyBindRoleResultBindingImpl supplies the
 * views by calling the constructor with its mapped slots.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentOneKeyBindRoleResultBinding extends ViewDataBinding {

  /**
   * Each view field is final and set only in the constructor, from the subclass's mapped slots;
   * ivClose, for instance, comes from slot 3.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutFailed;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final CustomRecycleView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order in which the fields are declared, which differs from the slot
   * numbering; the subclass passes 0 as _localFieldCount.
   */
  public FragmentOneKeyBindRoleResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivIcon, FrameLayout layoutClose,
      LinearLayout layoutFailed, RelativeLayout layoutMain, CustomRecycleView recyclerView,
      StatusBarView statusBar, TextView tvAction, TextView tvContinue, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layoutClose = layoutClose;
    this.layoutFailed = layoutFailed;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvAction = tvAction;
    this.tvContinue = tvContinue;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentOneKeyBindRoleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy reports the call as supported, its result is returned as the binding and no
    // inflation happens here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96818, new Class[]{LayoutInflater.class}, FragmentOneKeyBindRoleResultBinding.class);
    if (result.isSupported) {
      return (FragmentOneKeyBindRoleResultBinding) result.result;
    }
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneKeyBindRoleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 or 0) for the argument array, with Boolean.TYPE as its
    // declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96817, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentOneKeyBindRoleResultBinding.class);
    if (result.isSupported) {
      return (FragmentOneKeyBindRoleResultBinding) result.result;
    }
    // Runs only when no patch handled the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyBindRoleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the result layout, attaching it to root only when attachToRoot is true, and casts
    // the binding to this type.
    return ViewDataBinding.<FragmentOneKeyBindRoleResultBinding>inflateInternal(inflater, R.layout.fragment_one_key_bind_role_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyBindRoleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned root view has no parent yet.
    return ViewDataBinding.<FragmentOneKeyBindRoleResultBinding>inflateInternal(inflater, R.layout.fragment_one_key_bind_role_result, null, false, component);
  }

  public static FragmentOneKeyBindRoleResultBinding bind(@NonNull View view) {
    // The patch check comes first, as in the inflate overloads.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96819, new Class[]{View.class}, FragmentOneKeyBindRoleResultBinding.class);
    if (result.isSupported) {
      return (FragmentOneKeyBindRoleResultBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneKeyBindRoleResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view using the result layout id and casts the outcome to this type.
    return (FragmentOneKeyBindRoleResultBinding)bind(component, view, R.layout.fragment_one_key_bind_role_result);
  }
  /**
   * Static hook for this class's PatchProxy checks. The Impl subclass declares its own field of
   * this name, which hides this one inside it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
