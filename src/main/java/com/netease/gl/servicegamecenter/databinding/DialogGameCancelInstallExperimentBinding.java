/*
 * Binds the nine views of the dialog_game_cancel_install_experiment layout to typed public fields:
 * four FakeBoldEmojiTextView views, two plain TextViews, two ImageViews and a RoundedImageView.
 * Instances come from bind or inflate. Each non-deprecated entry point first routes through
 * PatchProxy with the shared changeQuickRedirect. If that call reports no support, it delegates to
 * an overload that takes a component, supplying DataBindingUtil's default. Those overloads give
 * the layout id to ViewDataBinding's bind or inflateInternal and cast the result to this abstract
 * type.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public abstract class DialogGameCancelInstallExperimentBinding extends ViewDataBinding {
   /**
    * Shared by the three PatchProxy calls below; a supported result from any of them replaces that
    * method's normal body.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final FakeBoldEmojiTextView btnContinue;
   @NonNull
   public final FakeBoldEmojiTextView btnDelete;
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final ImageView ivInstallGuide;
   @NonNull
   public final RoundedImageView rivImage;
   /**
    * A plain TextView, unlike the FakeBoldEmojiTextView fields, so it has only standard TextView
    * behavior.
    */
   @NonNull
   public final TextView tvBottomTip;
   @NonNull
   public final FakeBoldEmojiTextView tvGuideTitle;
   /**
    * Also a plain TextView rather than a FakeBoldEmojiTextView.
    */
   @NonNull
   public final TextView tvSubtitle;
   @NonNull
   public final FakeBoldEmojiTextView tvTitle;

   /**
    * Assigns the nine views a subclass found in the layout; the parameter order here must match
    * the order the subclass passes them, since several share a type and a swap would not be caught
    * at compile time.
    */
   public DialogGameCancelInstallExperimentBinding(Object bindingComponent, View root, int localFieldCount, FakeBoldEmojiTextView btnContinue, FakeBoldEmojiTextView btnDelete, ImageView ivClose, ImageView ivInstallGuide, RoundedImageView rivImage, TextView tvBottomTip, FakeBoldEmojiTextView tvGuideTitle, TextView tvSubtitle, FakeBoldEmojiTextView tvTitle) {
      super(bindingComponent, root, localFieldCount);
      this.btnContinue = btnContinue;
      this.btnDelete = btnDelete;
      this.ivClose = ivClose;
      this.ivInstallGuide = ivInstallGuide;
      this.rivImage = rivImage;
      this.tvBottomTip = tvBottomTip;
      this.tvGuideTitle = tvGuideTitle;
      this.tvSubtitle = tvSubtitle;
      this.tvTitle = tvTitle;
   }

   /**
    * No instance exists yet, so PatchProxy gets a null target and the static flag true; without a
    * supported result, binding continues with the default component.
    */
   public static DialogGameCancelInstallExperimentBinding bind(@NonNull View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{View.class};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, redirect, true, 109027, paramTypes, DialogGameCancelInstallExperimentBinding.class);
      return result.isSupported ? (DialogGameCancelInstallExperimentBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogGameCancelInstallExperimentBinding bind(@NonNull View view, @Nullable Object component) {
      // The view and this layout id go to ViewDataBinding.bind, and the binding it returns is cast
      // to this class, so it must belong to this layout.
      return (DialogGameCancelInstallExperimentBinding)bind(component, view, R.layout.dialog_game_cancel_install_experiment);
   }

   @NonNull
   public static DialogGameCancelInstallExperimentBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, redirect, true, 109026, paramTypes, DialogGameCancelInstallExperimentBinding.class);
      return result.isSupported ? (DialogGameCancelInstallExperimentBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static DialogGameCancelInstallExperimentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Boxes the flag as a Byte (true becomes 1, false becomes 0) to put it in the Object array
      // for PatchProxy; the fall-through path keeps the boolean attachToRoot.
      Byte attachFlag = new Byte(attachToRoot ? (byte)1 : (byte)0);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, (Object)null, redirect, true, 109025, paramTypes, DialogGameCancelInstallExperimentBinding.class);
      return result.isSupported ? (DialogGameCancelInstallExperimentBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogGameCancelInstallExperimentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root is optional; attachToRoot true with a non-null root adds the new view to root,
      // following LayoutInflater.inflate.
      return (DialogGameCancelInstallExperimentBinding)inflateInternal(inflater, R.layout.dialog_game_cancel_install_experiment, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static DialogGameCancelInstallExperimentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null root with attachToRoot false leaves the view without a parent or parent layout
      // params until the caller adds it somewhere.
      return (DialogGameCancelInstallExperimentBinding)inflateInternal(inflater, R.layout.dialog_game_cancel_install_experiment, (ViewGroup)null, false, component);
   }
}
