/*
 * Exposes the four views of the item_game_auto_update_game layout as final fields: a state
 * CheckBox, a game image and two text views. Static factories either inflate that layout or wrap
 * an existing view. Each public inflate and bind first offers the call to the Robust redirect and
 * returns the patch's result when it is supported. Otherwise it forwards to a deprecated overload
 * with DataBindingUtil's default component, and that overload passes the layout id to
 * ViewDataBinding to create the concrete binding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameAutoUpdateGameBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is returned instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbUpdateState;

  @NonNull
  public final ImageView ivGameImg;

  @NonNull
  public final TextView tvGamaDesc;

  @NonNull
  public final TextView tvGameName;

  /**
   * Views arrive in the order CheckBox, ImageView, tvGamaDesc, tvGameName. A subclass must pass
   * them in this order, or the fields would hold the wrong views.
   */
  public ItemGameAutoUpdateGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbUpdateState, ImageView ivGameImg, TextView tvGamaDesc,
      TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbUpdateState = cbUpdateState;
    this.ivGameImg = ivGameImg;
    this.tvGamaDesc = tvGamaDesc;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static ItemGameAutoUpdateGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The static call is described to the patch layer by its argument array, a null receiver, a
    // fixed method id and the parameter and return types.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109134,
        new Class[]{LayoutInflater.class}, ItemGameAutoUpdateGameBinding.class);
    if (result.isSupported) {
      return (ItemGameAutoUpdateGameBinding) result.result;
    }
    // Without a patch, the call resolves to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameAutoUpdateGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Packs attachToRoot into a Byte, for example false as 0, so that the primitive can sit in the
    // Object argument array.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect,
        true, 109133, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemGameAutoUpdateGameBinding.class);
    if (result.isSupported) {
      return (ItemGameAutoUpdateGameBinding) result.result;
    }
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameAutoUpdateGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameAutoUpdateGameBinding>inflateInternal(inflater, R.layout.item_game_auto_update_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameAutoUpdateGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a row view that no tree holds yet.
    return ViewDataBinding.<ItemGameAutoUpdateGameBinding>inflateInternal(inflater, R.layout.item_game_auto_update_game, null, false, component);
  }

  public static ItemGameAutoUpdateGameBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109135,
        new Class[]{View.class}, ItemGameAutoUpdateGameBinding.class);
    if (result.isSupported) {
      return (ItemGameAutoUpdateGameBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameAutoUpdateGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding comes from ViewDataBinding.bind for this layout id and is then cast to
    // this type.
    return (ItemGameAutoUpdateGameBinding)bind(component, view, R.layout.item_game_auto_update_game);
  }
}
