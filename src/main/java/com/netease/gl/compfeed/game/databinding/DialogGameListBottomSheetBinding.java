/*
 * Gives typed access to the dialog_game_list_bottom_sheet layout: its DragDismissLayout root, a
 * close icon, a list and a title. It offers static factories to inflate that layout or bind an
 * existing view. The non-deprecated inflate and bind overloads first query PatchProxy through
 * changeQuickRedirect and return its object when the result is supported. Otherwise they fall back
 * to deprecated overloads with DataBindingUtil's default component, which pass the layout id to
 * ViewDataBinding and cast the result to this type.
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
import com.netease.gl.compfeed.game.recommend.vh.DragDismissLayout;

public abstract class DialogGameListBottomSheetBinding extends ViewDataBinding {
  /**
   * Static hook used by every PatchProxy.proxy call in this class and shared by all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final DragDismissLayout dragDismissLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the already-located views and forwards _localFieldCount to ViewDataBinding.
   */
  public DialogGameListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragDismissLayout dragDismissLayout, ImageView ivClose,
      RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragDismissLayout = dragDismissLayout;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogGameListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy declines, the layout is inflated with no parent through the two-argument
    // overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54911, new Class[]{LayoutInflater.class}, DialogGameListBottomSheetBinding.class);
    return result.isSupported ? (DialogGameListBottomSheetBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes boolean arguments boxed as Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The boxed attachFlag goes into the argument array, while the declared parameter type is
    // still boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54910, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogGameListBottomSheetBinding.class);
    return result.isSupported ? (DialogGameListBottomSheetBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot as given; the cast assumes this layout id yields a binding of
    // this type.
    return (DialogGameListBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_list_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (DialogGameListBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_list_bottom_sheet, null, false, component);
  }

  public static DialogGameListBottomSheetBinding bind(@NonNull View view) {
    // The same proxy check as inflate runs first, then the call falls back to the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54912, new Class[]{View.class}, DialogGameListBottomSheetBinding.class);
    return result.isSupported ? (DialogGameListBottomSheetBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameListBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a dialog_game_list_bottom_sheet layout, since that id is what the
    // bind is made against.
    return (DialogGameListBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.dialog_game_list_bottom_sheet);
  }
}
