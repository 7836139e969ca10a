/*
 * Holds the single text view of the item_egg_party_tag layout and offers static inflate and bind
 * factories for it. The non-deprecated factories try PatchProxy first via changeQuickRedirect and,
 * when no patch handles the call, fall back to deprecated overloads with DataBindingUtil's default
 * component. Those overloads let ViewDataBinding inflate or bind item_egg_party_tag and return the
 * concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemEggPartyTagBinding extends ViewDataBinding {
  /**
   * Passed by each proxied factory below together with a null target, as they are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvTag;

  /**
   * The subclass supplies tvTag after resolving it from the mapped view array.
   */
  public ItemEggPartyTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemEggPartyTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned directly; otherwise inflation uses a null parent and
    // attachToRoot false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30074, new Class[]{LayoutInflater.class}, ItemEggPartyTagBinding.class);
    if(result.isSupported)
    return (ItemEggPartyTagBinding)result.result;
    else
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEggPartyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy arguments.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 30073, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemEggPartyTagBinding.class);
    if(result.isSupported) {
    return (ItemEggPartyTagBinding)result.result;
  } else {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  }

  @Deprecated
  @NonNull
  public static ItemEggPartyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Calls inflateInternal with this layout id directly, without consulting the proxy.
    return ViewDataBinding.<ItemEggPartyTagBinding>inflateInternal(inflater, R.layout.item_egg_party_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEggPartyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemEggPartyTagBinding>inflateInternal(inflater, R.layout.item_egg_party_tag, null, false, component);
  }

  public static ItemEggPartyTagBinding bind(@NonNull View view) {
    // The view must be the root of an item_egg_party_tag layout for the fallback bind to resolve
    // it.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30075, new Class[]{View.class}, ItemEggPartyTagBinding.class);
    if(result.isSupported)
    return (ItemEggPartyTagBinding)result.result;
    else
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEggPartyTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (ItemEggPartyTagBinding)bind(component, view, R.layout.item_egg_party_tag);
  }
}
