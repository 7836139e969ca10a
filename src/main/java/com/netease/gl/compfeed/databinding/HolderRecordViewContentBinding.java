/*
 * Gives typed access to six views of the holder_record_view_content layout and builds that binding
 * by inflating the layout or by wrapping a view already inflated from it. Each public overload
 * without a component argument first asks the Robust PatchProxy whether a hot patch handles the
 * call. If no patch does, the call falls through to a deprecated overload with DataBindingUtil's
 * default component. That overload delegates to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The concrete subclass locates the views and passes them in through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

/**
 * The factory methods cast the library's result to this abstract type, so callers work with the
 * fields here and not with the concrete subclass.
 */
public abstract class HolderRecordViewContentBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is used instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView selectedAllStateIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoPlayIcon;

  /**
   * The subclass has already found the views and passes them in; _localFieldCount goes straight to
   * ViewDataBinding. Each reference is stored in a final field, so it keeps pointing at the same
   * view for the life of the binding.
   */
  public HolderRecordViewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView cover, ImageView selectedAllStateIcon, TextView title,
      TextView userName, ImageView videoPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cover = cover;
    this.selectedAllStateIcon = selectedAllStateIcon;
    this.title = title;
    this.userName = userName;
    this.videoPlayIcon = videoPlayIcon;
  }

  @NonNull
  public static HolderRecordViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument is boxed into an Object array with its declared type listed beside it so a
    // patch can match this overload. The target is null because the method is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29573, new Class[]{LayoutInflater.class}, HolderRecordViewContentBinding.class);
    // Without a patch, this inflates with no parent, using the default component, which is null
    // unless one has been registered with DataBindingUtil.
    return result.isSupported ? (HolderRecordViewContentBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderRecordViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 while its declared type stays boolean.class,
    // so attachToRoot true puts Byte 1 in the array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29572, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderRecordViewContentBinding.class);
    return result.isSupported ? (HolderRecordViewContentBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderRecordViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with false,
    // root only supplies layout parameters.
    return (HolderRecordViewContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_record_view_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderRecordViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching mean the returned root carries no container layout parameters
    // until someone adds it to a parent.
    return (HolderRecordViewContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_record_view_content, null, false, component);
  }

  public static HolderRecordViewContentBinding bind(@NonNull View view) {
    // Same patch check as the inflate overloads, here for a view that was inflated elsewhere.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29574, new Class[]{View.class}, HolderRecordViewContentBinding.class);
    return result.isSupported ? (HolderRecordViewContentBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderRecordViewContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view, so the view
    // must come from holder_record_view_content.
    return (HolderRecordViewContentBinding)ViewDataBinding.bind(component, view, R.layout.holder_record_view_content);
  }
}
