/*
 * Binds the dialog_img_share layout to a typed object with fifteen views: a StatusBarView, a
 * ScrollView, a RoundedImageView preview, an arrow image, three TextViews and eight LinearLayouts,
 * six of which are named llWechat through llShareActivity. bind wraps an existing view and inflate
 * creates a new tree. The short overloads supply DataBindingUtil's default component and forward
 * to the deprecated ones, which call ViewDataBinding's bind or inflateInternal with
 * R.layout.dialog_img_share. Each undeprecated entry point first asks PatchProxy and returns its
 * result when isSupported is set.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceh5.R;

public abstract class DialogImgShareBinding extends ViewDataBinding {
  /**
   * Static and shared by all entry points of this class; each passes it to PatchProxy.proxy
   * together with its own integer.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivArrow;
  /**
   * Typed as the project's RoundedImageView, so the view supplied for this slot must be that
   * class.
   */
  @NonNull
  public final RoundedImageView ivPreview;
  @NonNull
  public final LinearLayout llBottomContainer;
  @NonNull
  public final LinearLayout llContainer;
  @NonNull
  public final LinearLayout llQq;
  @NonNull
  public final LinearLayout llRedbook;
  @NonNull
  public final LinearLayout llSavePic;
  @NonNull
  public final LinearLayout llShareActivity;
  @NonNull
  public final LinearLayout llShareUrl;
  @NonNull
  public final LinearLayout llWechat;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final StatusBarView statusBarView;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvShareActivity;
  @NonNull
  public final TextView tvShareActivityDetail;


  /**
   * Parameters follow the alphabetical order of the fields, not the order of views in the layout.
   * A subclass must pass each view in exactly this position, because swapping two LinearLayouts
   * would still compile and wire the wrong view.
   */
  public DialogImgShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, RoundedImageView ivPreview, LinearLayout llBottomContainer,
      LinearLayout llContainer, LinearLayout llQq, LinearLayout llRedbook, LinearLayout llSavePic,
      LinearLayout llShareActivity, LinearLayout llShareUrl, LinearLayout llWechat,
      ScrollView scrollView, StatusBarView statusBarView, TextView tvCancel,
      TextView tvShareActivity, TextView tvShareActivityDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivPreview = ivPreview;
    this.llBottomContainer = llBottomContainer;
    this.llContainer = llContainer;
    this.llQq = llQq;
    this.llRedbook = llRedbook;
    this.llSavePic = llSavePic;
    this.llShareActivity = llShareActivity;
    this.llShareUrl = llShareUrl;
    this.llWechat = llWechat;
    this.scrollView = scrollView;
    this.statusBarView = statusBarView;
    this.tvCancel = tvCancel;
    this.tvShareActivity = tvShareActivity;
    this.tvShareActivityDetail = tvShareActivityDetail;
  }

  /**
   * Example: with no patch result, bind(view) becomes bind(view, default component), which calls
   * ViewDataBinding.bind(component, view, R.layout.dialog_img_share); the cast then returns the
   * typed binding.
   */
  public static DialogImgShareBinding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111385,
        new Class[]{View.class}, DialogImgShareBinding.class);
    if (result.isSupported) {
      return (DialogImgShareBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImgShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogImgShareBinding)bind(component, view, R.layout.dialog_img_share);
  }

  @NonNull
  public static DialogImgShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111384,
        new Class[]{LayoutInflater.class}, DialogImgShareBinding.class);
    if (result.isSupported) {
      return (DialogImgShareBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot is boxed as Byte 1 or 0 so that it fits the Object array handed to the proxy.
   */
  @NonNull
  public static DialogImgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        111383, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogImgShareBinding.class);
    if (result.isSupported) {
      return (DialogImgShareBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path ends in this one call or the two-argument
    // variant below.
    return (DialogImgShareBinding)inflateInternal(inflater, R.layout.dialog_img_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogImgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any parent.
    return (DialogImgShareBinding)inflateInternal(inflater, R.layout.dialog_img_share, null, false, component);
  }
}
