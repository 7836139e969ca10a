/*
 * Binds the dialog_unknown_url layout to a typed object holding thirteen views: a title text, a
 * content text, left and right texts, a copy image, two dividers, and the containers around them.
 * bind wraps an already inflated view and inflate creates a new tree. The one- and three-argument
 * forms first ask PatchProxy and return its result when isSupported is set. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding's
 * bind or inflateInternal with R.layout.dialog_unknown_url.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.R;

public abstract class DialogUnknownUrlBinding extends ViewDataBinding {
  /**
   * Static and shared by every entry point here; each passes it to PatchProxy.proxy with its own
   * integer and parameter types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * divider is a FrameLayout, while vDivider is a plain View; they are separate fields and each
   * needs a view of its own type.
   */
  @NonNull
  public final FrameLayout divider;
  @NonNull
  public final ImageView ivUrlCopy;
  @NonNull
  public final LinearLayout layoutAction;
  /**
   * Typed as the androidx ConstraintLayout, so the view supplied for this slot must be that class.
   */
  @NonNull
  public final ConstraintLayout layoutFeedCount;
  @NonNull
  public final RelativeLayout layoutLeft;
  @NonNull
  public final RelativeLayout layoutMain;
  @NonNull
  public final RelativeLayout layoutRight;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvLeft;
  @NonNull
  public final TextView tvRight;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final View vDivider;
  /**
   * vRoot is passed to the constructor separately from _root.
   */
  @NonNull
  public final LinearLayout vRoot;


  /**
   * Arguments are taken in alphabetical field order, and a caller must keep that order, since
   * several parameters share a type, such as RelativeLayout or TextView, and a swap would still
   * compile.
   */
  public DialogUnknownUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout divider, ImageView ivUrlCopy, LinearLayout layoutAction,
      ConstraintLayout layoutFeedCount, RelativeLayout layoutLeft, RelativeLayout layoutMain,
      RelativeLayout layoutRight, TextView tvContent, TextView tvLeft, TextView tvRight,
      TextView tvTitle, View vDivider, LinearLayout vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivUrlCopy = ivUrlCopy;
    this.layoutAction = layoutAction;
    this.layoutFeedCount = layoutFeedCount;
    this.layoutLeft = layoutLeft;
    this.layoutMain = layoutMain;
    this.layoutRight = layoutRight;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vRoot = vRoot;
  }

  public static DialogUnknownUrlBinding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111389,
        new Class[]{View.class}, DialogUnknownUrlBinding.class);
    if (result.isSupported) {
      return (DialogUnknownUrlBinding) result.result;
    }
    // Resolves the default component so both bind overloads end in one ViewDataBinding.bind call
    // against this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnknownUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast to this class.
    return (DialogUnknownUrlBinding)bind(component, view, R.layout.dialog_unknown_url);
  }

  @NonNull
  public static DialogUnknownUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111388,
        new Class[]{LayoutInflater.class}, DialogUnknownUrlBinding.class);
    if (result.isSupported) {
      return (DialogUnknownUrlBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot is boxed as Byte 1 or 0 for the proxy's Object array; with a null root and false
   * this matches the single-argument inflate apart from the proxy call.
   */
  @NonNull
  public static DialogUnknownUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        111387, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogUnknownUrlBinding.class);
    if (result.isSupported) {
      return (DialogUnknownUrlBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnknownUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the new tree to root only when attachToRoot is true.
    return (DialogUnknownUrlBinding)inflateInternal(inflater, R.layout.dialog_unknown_url, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUnknownUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the caller must attach the returned root view itself.
    return (DialogUnknownUrlBinding)inflateInternal(inflater, R.layout.dialog_unknown_url, null, false, component);
  }
}
