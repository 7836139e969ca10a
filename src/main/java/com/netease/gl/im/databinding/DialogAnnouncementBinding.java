/*
 * Exposes the seven views of the dialog_announcement layout as final fields, with static factories
 * that inflate the layout or attach to a view already inflated. The one-argument and
 * three-argument inflate methods and the one-argument bind each offer the call to a patch redirect
 * first. If the redirect declines, they fall through to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads pass the layout id to ViewDataBinding,
 * which builds and returns the binding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogAnnouncementBinding extends ViewDataBinding {
  /**
   * Hook that PatchProxy.proxy consults; a supported redirect result short-circuits the static
   * methods below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundedImageView rivPic;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLongPic;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, so callers must match each view to its field by
   * name rather than by position in the layout.
   */
  public DialogAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView rivPic, TextView tvAction, TextView tvContent, TextView tvLongPic,
      TextView tvNick, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivPic = rivPic;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvLongPic = tvLongPic;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported redirect returns its own binding and nothing is inflated here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77672, new Class[]{LayoutInflater.class}, DialogAnnouncementBinding.class);
    if (result.isSupported) {
          return (DialogAnnouncementBinding)result.result;
        }
    
    // No parent is given, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels boxed as a Byte, 1 for true and 0 for false, inside the argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77671, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogAnnouncementBinding.class);
    if (result.isSupported) {
          return (DialogAnnouncementBinding)result.result;
        }
    
    // The root is attached only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id ties this binding type to dialog_announcement when ViewDataBinding
    // inflates and maps it.
    return ViewDataBinding.<DialogAnnouncementBinding>inflateInternal(inflater, R.layout.dialog_announcement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<DialogAnnouncementBinding>inflateInternal(inflater, R.layout.dialog_announcement, null, false, component);
  }

  public static DialogAnnouncementBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77673, new Class[]{View.class}, DialogAnnouncementBinding.class);
    if (result.isSupported) {
          return (DialogAnnouncementBinding)result.result;
        }
    
    // Wraps an already inflated view, for example one inflated without data binding, instead of
    // creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of dialog_announcement; the returned binding is cast to this
    // type.
    return (DialogAnnouncementBinding)bind(component, view, R.layout.dialog_announcement);
  }
}
