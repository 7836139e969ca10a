/*
 * Gives typed access to the views of the dialog_block_new_game_booking_more layout (a close icon,
 * a list and a title) and supplies static factories that either inflate that layout or bind a view
 * already inflated from it. The non-deprecated inflate and bind entry points first ask PatchProxy,
 * through changeQuickRedirect, whether a replacement call is installed. When the returned result
 * is supported, that object is returned. Otherwise they fall through to the deprecated overloads
 * with DataBindingUtil's default component, and those overloads hand the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class DialogBlockNewGameBookingMoreBinding extends ViewDataBinding {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class and shared by all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are found elsewhere and passed in; only their references are stored here, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DialogBlockNewGameBookingMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBlockNewGameBookingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the fallback path inflates detached through the two-argument overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54903, new Class[]{LayoutInflater.class}, DialogBlockNewGameBookingMoreBinding.class);
    return result.isSupported ? (DialogBlockNewGameBookingMoreBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBlockNewGameBookingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes boolean arguments boxed as Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The argument array carries attachFlag rather than the raw boolean, while the declared
    // parameter types still list boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54902, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogBlockNewGameBookingMoreBinding.class);
    return result.isSupported ? (DialogBlockNewGameBookingMoreBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlockNewGameBookingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, and the result is cast to this type, so the
    // layout id here must stay the one whose views this class declares.
    return (DialogBlockNewGameBookingMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_block_new_game_booking_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBlockNewGameBookingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the inflated
    // root is not added to any view group.
    return (DialogBlockNewGameBookingMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_block_new_game_booking_more, null, false, component);
  }

  public static DialogBlockNewGameBookingMoreBinding bind(@NonNull View view) {
    // The proxy check runs first, as in inflate; the fallback binds with the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54904, new Class[]{View.class}, DialogBlockNewGameBookingMoreBinding.class);
    return result.isSupported ? (DialogBlockNewGameBookingMoreBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockNewGameBookingMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of an inflated dialog_block_new_game_booking_more layout,
    // since that layout id is what is checked against.
    return (DialogBlockNewGameBookingMoreBinding) ViewDataBinding.bind(component, view, R.layout.dialog_block_new_game_booking_more);
  }
}
