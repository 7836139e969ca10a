/*
 * Gives typed access to the load-state widget and the RecyclerView of the punish/charge user list
 * layout. It also provides factories that inflate R.layout.fragment_punish_charge_user or attach
 * to an existing view. The three public non-deprecated factories consult PatchProxy first and use
 * a patched result when one is supported. Otherwise they delegate to deprecated overloads with
 * DataBindingUtil's default component, and those overloads call into ViewDataBinding. A concrete
 * subclass finds both views and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentPunishChargeUserBinding extends ViewDataBinding {
  @NonNull
  public final ListItemLoadWidget loadState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both fields are final and assigned only here, from views the subclass has already looked up.
   */
  public FragmentPunishChargeUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget loadState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadState = loadState;
    this.recyclerView = recyclerView;
  }

  /**
   * Shared by every proxy call in this class. It lets a replacement implementation take over these
   * factories.
   */
  public static ChangeQuickRedirect changeQuickRedirect;// robust change

  @NonNull
  public static FragmentPunishChargeUserBinding inflate(@NonNull LayoutInflater inflater) {
    {
      PatchProxyResult patchProxyResult;
      // If the proxy reports the call as supported, its result is returned as is. Otherwise
      // execution continues with the default component.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28955, new Class[]{LayoutInflater.class}, FragmentPunishChargeUserBinding.class)).isSupported) {
        return (FragmentPunishChargeUserBinding)patchProxyResult.result;
      }
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunishChargeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean cannot go directly into the Object[] for the proxy, so it is boxed as a Byte: 1
    // for true, 0 for false.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    {
      PatchProxyResult patchProxyResult;
      // Same check as above, with the parameter types listed as LayoutInflater, ViewGroup and
      // boolean, so the proxy can tell this overload apart from the others.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 28954, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentPunishChargeUserBinding.class)).isSupported) {
        return (FragmentPunishChargeUserBinding)patchProxyResult.result;
      }
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPunishChargeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_punish_charge_user. Whether the result is added to root depends on
    // attachToRoot; when false, root only contributes layout params.
    return ViewDataBinding.<FragmentPunishChargeUserBinding>inflateInternal(inflater, R.layout.fragment_punish_charge_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPunishChargeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a standalone view that has no parent layout params.
    return ViewDataBinding.<FragmentPunishChargeUserBinding>inflateInternal(inflater, R.layout.fragment_punish_charge_user, null, false, component);
  }

  public static FragmentPunishChargeUserBinding bind(@NonNull View view) {
    {
      PatchProxyResult patchProxyResult;
      // Lets a patched implementation supply the binding before the default lookup runs.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28956, new Class[]{View.class}, FragmentPunishChargeUserBinding.class)).isSupported) {
        return (FragmentPunishChargeUserBinding)patchProxyResult.result;
      }
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunishChargeUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout id over view. The cast holds only if view came from
    // fragment_punish_charge_user.
    return (FragmentPunishChargeUserBinding)bind(component, view, R.layout.fragment_punish_charge_user);
  }
}
