/*
 * Exposes the single GiftRewardItemView of the item_game_gift_reward layout and creates bindings
 * for it. A binding can come from inflating the layout or from binding an existing view. The plain
 * overloads inflate(inflater), inflate(inflater, root, attachToRoot) and bind(view) let a Robust
 * patch answer first. Otherwise they forward to the deprecated component-taking overloads with
 * DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding,
 * which builds the binding and returns it typed as this class.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.widget.GiftRewardItemView;

public abstract class ItemGameGiftRewardBinding extends ViewDataBinding {
  /**
   * Shared static hook read by the PatchProxy calls below; when a patch handles a call, that
   * patch's result is returned as is.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final GiftRewardItemView giftRewardItem;

  /**
   * _localFieldCount is forwarded untouched; the view is stored only after super() returns.
   */
  public ItemGameGiftRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GiftRewardItemView giftRewardItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftRewardItem = giftRewardItem;
  }

  @NonNull
  public static ItemGameGiftRewardBinding inflate(@NonNull LayoutInflater inflater) {
      // Packs the single argument and its class so the patch can tell this overload from the
      // others; null receiver and true mark a static call.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109182,
          new Class[]{LayoutInflater.class}, ItemGameGiftRewardBinding.class);
      if (result.isSupported) {
          return (ItemGameGiftRewardBinding) result.result;
      }
      // Unpatched, inflates detached from any parent with the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Ties the call to item_game_gift_reward; attachToRoot decides whether the inflated root is
      // added to root or only uses its layout params.
      return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_game_gift_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Detached variant: null parent and attachToRoot false.
      return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_game_gift_reward, null, false, component);
  }

  @NonNull
  public static ItemGameGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // The boolean is carried as a Byte, 1 or 0, while boolean.class is kept in the type list.
      PatchProxyResult result = PatchProxy.proxy(
          new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
          changeQuickRedirect, true, 109181, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
          ItemGameGiftRewardBinding.class);
      if (result.isSupported) {
          return (ItemGameGiftRewardBinding) result.result;
      }
      // Default-component path into the four-argument inflate.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameGiftRewardBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109183,
          new Class[]{View.class}, ItemGameGiftRewardBinding.class);
      if (result.isSupported) {
          return (ItemGameGiftRewardBinding) result.result;
      }
      // Binds a view that was already inflated from item_game_gift_reward, using the default
      // component.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameGiftRewardBinding bind(@NonNull View view, @Nullable Object component) {
      // Delegates to ViewDataBinding's static bind with this layout id and casts the result.
      return (ItemGameGiftRewardBinding)bind(component, view, R.layout.item_game_gift_reward);
  }
}
