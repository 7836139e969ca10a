package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

/**
 * Binding for R.layout.dialog_video_download. Each public field holds one view from that layout
 * and is set once in the constructor.
 */
public abstract class DialogVideoDownloadBinding extends ViewDataBinding {
  /**
   * A shared hook passed to every PatchProxy.proxy call in this class. Static methods pass it
   * together with a null instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flShareWeixin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvShareWeixin;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogVideoDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, FrameLayout flShareWeixin, ImageView ivClose,
      LinearLayout llStatus, ProgressBar progressBar, TextView tvShareWeixin,
      TextView tvStatusContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.flShareWeixin = flShareWeixin;
    this.ivClose = ivClose;
    this.llStatus = llStatus;
    this.progressBar = progressBar;
    this.tvShareWeixin = tvShareWeixin;
    this.tvStatusContent = tvStatusContent;
    this.tvTitle = tvTitle;
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @return The inflated binding
   */
  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    Object[] params = new Object[]{inflater};
    DialogVideoDownloadBinding binding = null;
    // If a patch answers this call (isSupported), its result is returned as is and nothing is
    // inflated here. The method id passed differs from the id of each other proxied method in this
    // class.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80454, paramTypes, DialogVideoDownloadBinding.class);
    if(result.isSupported) {
      binding = (DialogVideoDownloadBinding) result.result;
      return binding;
    }

    // There is no parent and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The inflated binding
   */
  @Deprecated
  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This overload does not go through the patch proxy, so a patch on the overloads above does
    // not affect direct calls here.
    return (DialogVideoDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_download, null, false, bindingComponent);
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param root The parent <code>ViewGroup</code>.
   * @param attachToRoot Whether to include the binding as a child of the <code>root</code> <code>ViewGroup</code>.
   * @return The inflated binding
   */
  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // the flag is handed to the patch proxy as a Byte
    Object[] params = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    DialogVideoDownloadBinding binding = null;
    // This is the same patch check as in the one-argument inflate, with its own method id.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80453, paramTypes, DialogVideoDownloadBinding.class);
    if(result.isSupported) {
      binding = (DialogVideoDownloadBinding) result.result;
      return binding;
    }

    // root may be null. The flag then has no parent to attach to, and the view comes back
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param root The parent <code>ViewGroup</code>.
   * @param attachToRoot Whether to include the binding as a child of the <code>root</code> <code>ViewGroup</code>.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The inflated binding
   */
  @Deprecated
  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This overload is also not routed through the patch proxy.
    return (DialogVideoDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_download, root, attachToRoot, bindingComponent);
  }

  /**
   * @param view The View.
   * @return The ViewBinding for the given View
   */
  public static DialogVideoDownloadBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[]{View.class};
    Object[] params = new Object[]{view};
    DialogVideoDownloadBinding binding = null;
    // A patch may supply the binding. Otherwise the view is bound with the default component
    // against dialog_video_download.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80455, paramTypes, DialogVideoDownloadBinding.class);
    if(result.isSupported) {
      binding = (DialogVideoDownloadBinding) result.result;
      return binding;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param view The View.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The ViewBinding for the given View
   */
  @Deprecated
  public static DialogVideoDownloadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id given here must be the one this binding was generated for.
    return (DialogVideoDownloadBinding)bind(bindingComponent, view, R.layout.dialog_video_download);
  }
}
