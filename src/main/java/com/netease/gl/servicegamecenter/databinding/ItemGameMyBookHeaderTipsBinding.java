/*
 * Declares the typed binding for the booked-games header-tips layout, with public references to a
 * content LinearLayout and a tips TextView. The one-argument inflate, the three-argument inflate
 * and the one-argument bind each let PatchProxy answer first when a replacement is supported.
 * Otherwise they add DataBindingUtil.getDefaultComponent() and call the deprecated overloads that
 * take a component. Those overloads pass R.layout.item_game_my_book_header_tips to ViewDataBinding
 * to build or wrap the binding.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameMyBookHeaderTipsBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout myBookContent;
  @NonNull
  public final TextView myBookTips;

  /**
   * For subclasses only; they pass the two views already located and their observed-field count.
   */
  public ItemGameMyBookHeaderTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout myBookContent, TextView myBookTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myBookContent = myBookContent;
    this.myBookTips = myBookTips;
  }

  @NonNull
  public static ItemGameMyBookHeaderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult obj = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109202, new Class[]{LayoutInflater.class}, ItemGameMyBookHeaderTipsBinding.class);
    // Inflates without a parent, so the view is returned unattached.
    return obj.isSupported ? (ItemGameMyBookHeaderTipsBinding)obj.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameMyBookHeaderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as byte 1 or 0 in the argument array.
    PatchProxyResult obj = PatchProxy.proxy(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 109201, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameMyBookHeaderTipsBinding.class);
	return obj.isSupported ? (ItemGameMyBookHeaderTipsBinding)obj.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameMyBookHeaderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal; with attachToRoot true the view is
    // added to root.
    return ViewDataBinding.<ItemGameMyBookHeaderTipsBinding>inflateInternal(inflater, R.layout.item_game_my_book_header_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameMyBookHeaderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach.
    return ViewDataBinding.<ItemGameMyBookHeaderTipsBinding>inflateInternal(inflater, R.layout.item_game_my_book_header_tips, null, false, component);
  }

  public static ItemGameMyBookHeaderTipsBinding bind(@NonNull View view) {
    PatchProxyResult obj = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109203, new Class[]{View.class}, ItemGameMyBookHeaderTipsBinding.class);
    // Wraps a view already inflated from this layout.
    return obj.isSupported ? (ItemGameMyBookHeaderTipsBinding)obj.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameMyBookHeaderTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on the layout id matching this binding's layout.
    return (ItemGameMyBookHeaderTipsBinding)bind(component, view, R.layout.item_game_my_book_header_tips);
  }
}
