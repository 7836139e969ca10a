/*
 * Binds the views of the dialog_game_cancel_install_dialog layout to typed public fields: three
 * FakeBoldEmojiTextView views (two buttons and a title), two ImageViews and a RoundedImageView.
 * Callers obtain an instance through bind or inflate. Each non-deprecated entry point first offers
 * the call to PatchProxy with the shared changeQuickRedirect. Only when the result is not
 * supported does it fall through to the overload that takes a component, passing DataBindingUtil's
 * default component. Those overloads pass the layout id to ViewDataBinding's bind or
 * inflateInternal and cast the returned binding to this abstract type.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGameCancelInstallDialogBinding extends ViewDataBinding {
   /**
    * Redirect passed to every PatchProxy call in this class; when a call reports isSupported, its
    * result is returned in place of the normal bind or inflate path.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final FakeBoldEmojiTextView btnContinue;
   @NonNull
   public final FakeBoldEmojiTextView btnDelete;
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final ImageView ivGameIcon;
   @NonNull
   public final RoundedImageView rivImage;
   @NonNull
   public final FakeBoldEmojiTextView tvTitle;

   /**
    * Stores the six views a subclass has already looked up by id; localFieldCount goes straight to
    * ViewDataBinding, which uses it to size its tracking of observable fields.
    */
   public DialogGameCancelInstallDialogBinding(Object bindingComponent, View root, int localFieldCount, FakeBoldEmojiTextView btnContinue, FakeBoldEmojiTextView btnDelete, ImageView ivClose, ImageView ivGameIcon, RoundedImageView rivImage, FakeBoldEmojiTextView tvTitle) {
      super(bindingComponent, root, localFieldCount);
      this.btnContinue = btnContinue;
      this.btnDelete = btnDelete;
      this.ivClose = ivClose;
      this.ivGameIcon = ivGameIcon;
      this.rivImage = rivImage;
      this.tvTitle = tvTitle;
   }

   /**
    * The target is null and the static flag is true because no instance exists yet; if PatchProxy
    * does not take the call, binding proceeds with the default component.
    */
   public static DialogGameCancelInstallDialogBinding bind(@NonNull View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{View.class};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, redirect, true, 109023, paramTypes, DialogGameCancelInstallDialogBinding.class);
      return result.isSupported ? (DialogGameCancelInstallDialogBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogGameCancelInstallDialogBinding bind(@NonNull View view, @Nullable Object component) {
      // Hands the view and this layout id to ViewDataBinding.bind; the binding it returns is cast
      // to this type, so it must have been made for this layout.
      return (DialogGameCancelInstallDialogBinding)bind(component, view, R.layout.dialog_game_cancel_install_dialog);
   }

   @NonNull
   public static DialogGameCancelInstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, redirect, true, 109022, paramTypes, DialogGameCancelInstallDialogBinding.class);
      // Uses the same redirect check as bind; on fall-through the layout is inflated with no
      // parent and left unattached, through the component overload further down.
      return result.isSupported ? (DialogGameCancelInstallDialogBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static DialogGameCancelInstallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object
      // argument array; the normal path below still passes the original attachToRoot.
      Byte attachFlag = new Byte(attachToRoot ? (byte)1 : (byte)0);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, (Object)null, redirect, true, 109021, paramTypes, DialogGameCancelInstallDialogBinding.class);
      return result.isSupported ? (DialogGameCancelInstallDialogBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogGameCancelInstallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root may be null; when attachToRoot is true and root is given, the inflated view is added
      // to root, as with LayoutInflater.inflate.
      return (DialogGameCancelInstallDialogBinding)inflateInternal(inflater, R.layout.dialog_game_cancel_install_dialog, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static DialogGameCancelInstallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null root and attachToRoot false, the view gets no parent layout params and the
      // caller must add it to a container itself.
      return (DialogGameCancelInstallDialogBinding)inflateInternal(inflater, R.layout.dialog_game_cancel_install_dialog, (ViewGroup)null, false, component);
   }
}
