/*
 * Binds the dialog_game_download_hover_permission_guide layout to four public fields. The fields
 * are two ImageViews, a TextView, and a nested ViewGameDownloadHoverBinding for an included layout
 * rather than a plain view. The bind and inflate entry points first check PatchProxy through the
 * shared changeQuickRedirect. Unless it reports support, each falls back to an overload with an
 * explicit component, passing DataBindingUtil's default. Those overloads pass this layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this abstract type.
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
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGameDownloadHoverPermissionGuideBinding extends ViewDataBinding {
   /**
    * Redirect used by the three PatchProxy calls in this class; a supported result is returned
    * instead of running the normal method body.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final ImageView ivGuide;
   /**
    * A binding object for an included layout, not a View; reach its own views through its fields.
    */
   @NonNull
   public final ViewGameDownloadHoverBinding layoutHoverBall;
   @NonNull
   public final TextView tvAction;

   /**
    * Keeps the views and the included binding that a subclass has already resolved;
    * localFieldCount is forwarded to ViewDataBinding.
    */
   public DialogGameDownloadHoverPermissionGuideBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, ImageView ivGuide, ViewGameDownloadHoverBinding layoutHoverBall, TextView tvAction) {
      super(bindingComponent, root, localFieldCount);
      this.ivClose = ivClose;
      this.ivGuide = ivGuide;
      this.layoutHoverBall = layoutHoverBall;
      this.tvAction = tvAction;
   }

   /**
    * The target is null and the static flag true because the method is static; if PatchProxy does
    * not handle it, the default component is used.
    */
   public static DialogGameDownloadHoverPermissionGuideBinding bind(@NonNull View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{View.class};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, redirect, true, 109031, paramTypes, DialogGameDownloadHoverPermissionGuideBinding.class);
      return result.isSupported ? (DialogGameDownloadHoverPermissionGuideBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogGameDownloadHoverPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
      // Passes the view with this layout id to ViewDataBinding.bind and casts the binding it
      // returns, so the view must come from this layout.
      return (DialogGameDownloadHoverPermissionGuideBinding)bind(component, view, R.layout.dialog_game_download_hover_permission_guide);
   }

   @NonNull
   public static DialogGameDownloadHoverPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, redirect, true, 109030, paramTypes, DialogGameDownloadHoverPermissionGuideBinding.class);
      return result.isSupported ? (DialogGameDownloadHoverPermissionGuideBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static DialogGameDownloadHoverPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The flag becomes a Byte of 1 for true or 0 for false so it can travel in the Object array;
      // the fall-through still uses the boolean.
      Byte attachFlag = new Byte(attachToRoot ? (byte)1 : (byte)0);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, (Object)null, redirect, true, 109029, paramTypes, DialogGameDownloadHoverPermissionGuideBinding.class);
      return result.isSupported ? (DialogGameDownloadHoverPermissionGuideBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogGameDownloadHoverPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root may be null; when root is present and attachToRoot is true, the inflated view is
      // added to it, as LayoutInflater.inflate does.
      return (DialogGameDownloadHoverPermissionGuideBinding)inflateInternal(inflater, R.layout.dialog_game_download_hover_permission_guide, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static DialogGameDownloadHoverPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with a null root and attachToRoot false, so the caller has to place the returned
      // root view into a container.
      return (DialogGameDownloadHoverPermissionGuideBinding)inflateInternal(inflater, R.layout.dialog_game_download_hover_permission_guide, (ViewGroup)null, false, component);
   }
}
