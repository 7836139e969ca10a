/*
 * Declares the binding type for a status layout with six views: an oblique ImageView, an
 * online-dot View, a LinearLayout and three TextViews for game name, offline text and status.
 * Callers get an instance from the static inflate and bind factories. Each short overload first
 * offers its call to PatchProxy and otherwise forwards to a deprecated overload using
 * DataBindingUtil's default component. The deprecated overloads hand
 * R.layout.view_state_machine_status to ViewDataBinding, which builds the concrete subclass and
 * fills the final view fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ViewStateMachineStatusBinding extends ViewDataBinding {

  /**
   * Hook passed to PatchProxy.proxy by each short factory; a result with isSupported set is
   * returned as is, skipping the default path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivOblique;
    /**
     * Typed as a plain View rather than an ImageView, so callers can use only View methods on it
     * unless they cast.
     */
    @NonNull
    public final View ivOnlineDot;
    @NonNull
    public final LinearLayout llOnlineState;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvOffline;
    @NonNull
    public final TextView tvStatus;
    /**
     * The six views arrive in the same order as the fields, and each is stored once as final.
     */
    public ViewStateMachineStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivOblique
        , View ivOnlineDot
        , LinearLayout llOnlineState
        , TextView tvGameName
        , TextView tvOffline
        , TextView tvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOblique = ivOblique;
        this.ivOnlineDot = ivOnlineDot;
        this.llOnlineState = llOnlineState;
        this.tvGameName = tvGameName;
        this.tvOffline = tvOffline;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ViewStateMachineStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The boolean travels as a Byte of 1 or 0 inside the argument array, while boolean.class
      // describes its declared type.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78769, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewStateMachineStatusBinding.class);
      if (result.isSupported) {
        return (ViewStateMachineStatusBinding) result.result;
      }
        // With a null root, LayoutInflater ignores attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStateMachineStatusBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78770, new Class[]{LayoutInflater.class}, ViewStateMachineStatusBinding.class);
      if (result.isSupported) {
        return (ViewStateMachineStatusBinding) result.result;
      }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStateMachineStatusBinding bind(@NonNull View view) {
      // Offers the bind to the patch hook before falling back to the default component.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78771, new Class[]{View.class}, ViewStateMachineStatusBinding.class);
      if (result.isSupported) {
        return (ViewStateMachineStatusBinding) result.result;
      }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewStateMachineStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStateMachineStatusBinding>inflateInternal(inflater, R.layout.view_state_machine_status, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewStateMachineStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller decides where the returned root goes.
        return ViewDataBinding.<ViewStateMachineStatusBinding>inflateInternal(inflater, R.layout.view_state_machine_status, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ViewStateMachineStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being of this type.
        return (ViewStateMachineStatusBinding)bind(component, view, R.layout.view_state_machine_status);
    }
}
