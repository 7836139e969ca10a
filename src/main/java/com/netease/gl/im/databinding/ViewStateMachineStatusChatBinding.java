/*
 * Declares the binding type for a chat status layout that exposes an online View, a LinearLayout
 * and a role TextView. The static factories are the entry points. The short overloads consult
 * PatchProxy and, when it does not handle the call, forward to deprecated overloads with
 * DataBindingUtil's default component. Those overloads pass
 * R.layout.view_state_machine_status_chat to ViewDataBinding, which constructs the concrete
 * subclass and supplies the three views to the constructor below.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ViewStateMachineStatusChatBinding extends ViewDataBinding {

  /**
   * Consulted by each short factory through PatchProxy.proxy; if the proxy result reports
   * isSupported, that factory returns result.result and skips inflation or binding.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View ivOnline;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final TextView tvStatusRole;
    /**
     * Views are taken in field order and stored once; the subclass decides which inflated view
     * fills each field.
     */
    public ViewStateMachineStatusChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivOnline
        , LinearLayout llState
        , TextView tvStatusRole
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOnline = ivOnline;
        this.llState = llState;
        this.tvStatusRole = tvStatusRole;
    }

    @NonNull
    public static ViewStateMachineStatusChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The Byte boxing stands in for the boolean parameter in the argument array, encoded as 1 or
      // 0.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78773, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewStateMachineStatusChatBinding.class);
      if (result.isSupported) {
        return (ViewStateMachineStatusChatBinding) result.result;
      }
        // If root is null, attachToRoot has no effect, following LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStateMachineStatusChatBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78774, new Class[]{LayoutInflater.class}, ViewStateMachineStatusChatBinding.class);
      if (result.isSupported) {
        return (ViewStateMachineStatusChatBinding) result.result;
      }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewStateMachineStatusChatBinding bind(@NonNull View view) {
      // Goes through the patch hook first, then binds with the default component.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78775, new Class[]{View.class}, ViewStateMachineStatusChatBinding.class);
      if (result.isSupported) {
        return (ViewStateMachineStatusChatBinding) result.result;
      }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewStateMachineStatusChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStateMachineStatusChatBinding>inflateInternal(inflater, R.layout.view_state_machine_status_chat, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewStateMachineStatusChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with no parent; the returned binding's root is not yet in any
        // hierarchy.
        return ViewDataBinding.<ViewStateMachineStatusChatBinding>inflateInternal(inflater, R.layout.view_state_machine_status_chat, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ViewStateMachineStatusChatBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it, which assumes the binding is of
        // this type.
        return (ViewStateMachineStatusChatBinding)bind(component, view, R.layout.view_state_machine_status_chat);
    }
}
