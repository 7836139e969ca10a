/*
 * Binding for the item_tools_game_action layout that exposes its single TextView, gameActionBtn.
 * The public factories consult the Robust PatchProxy first and return a patched result when one is
 * supported. Otherwise they add DataBindingUtil's default component and delegate to a deprecated
 * overload that inflates or binds with R.layout.item_tools_game_action. The constructor only
 * forwards the base arguments and stores the view.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ItemToolsGameActionBinding extends ViewDataBinding {
  /**
   * Redirect argument shared by all three PatchProxy.proxy calls in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameActionBtn;

  public ItemToolsGameActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gameActionBtn) {
    // The base class must be set up before the view field is assigned; the Impl subclass passes 0
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
  }

  @NonNull
  public static ItemToolsGameActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hotfix hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80554, new Class[]{LayoutInflater.class}, ItemToolsGameActionBinding.class);
    if (result.isSupported) {
      return (ItemToolsGameActionBinding)result.result;
    }
    // Unpatched path: delegates to the component overload, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolsGameActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The proxy argument array holds objects, so the flag is carried as a Byte of 1 or 0 while its
    // declared type stays boolean.class.
    Byte boxedAttachToRoot = new Byte(attachToRoot ? (byte)1 : (byte)0);

    Object[] args = new Object[]{inflater, root, boxedAttachToRoot};
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 80553, argTypes, ItemToolsGameActionBinding.class);
    // Unpatched path: keeps root and attachToRoot as given and adds the default component.
    return result.isSupported ? (ItemToolsGameActionBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolsGameActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by R.layout.item_tools_game_action; root and attachToRoot reach
    // inflateInternal unchanged.
    return ViewDataBinding.<ItemToolsGameActionBinding>inflateInternal(inflater, R.layout.item_tools_game_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolsGameActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null root with attachToRoot false, so the caller must add the returned root view
    // to a parent.
    return ViewDataBinding.<ItemToolsGameActionBinding>inflateInternal(inflater, R.layout.item_tools_game_action, null, false, component);
  }

  public static ItemToolsGameActionBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80555, new Class[]{View.class}, ItemToolsGameActionBinding.class);
    if (result.isSupported) {
      return (ItemToolsGameActionBinding)result.result;
    }
    // Unpatched path: binds the view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolsGameActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is called with the component, the view and the layout id, and its
    // ViewDataBinding result is cast down.
    return (ItemToolsGameActionBinding)bind(component, view, R.layout.item_tools_game_action);
  }
}
