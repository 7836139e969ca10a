/*
 * Holds typed references to the six views of the item_text_style layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * public factory without a component first asks the Robust PatchProxy whether a patch handles the
 * call, and returns the patched result if so. Otherwise it adds DataBindingUtil's default
 * component and falls through to a deprecated overload. That overload calls ViewDataBinding's
 * inflateInternal or bind with R.layout.item_text_style. A subclass passes the views it looked up
 * into the constructor, which keeps them in final fields.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.modulebase.R;

public abstract class ItemTextStyleBinding extends ViewDataBinding {
  /**
   * Passed as the redirect argument to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout itemTextStyle;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivTextStyle;

  @NonNull
  public final CircleProgressView progressLoading;

  @NonNull
  public final TextView tvTextStyleDsc;

  @NonNull
  public final View vMask;

  public ItemTextStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemTextStyle, ImageView ivDownload, ImageView ivTextStyle,
      CircleProgressView progressLoading, TextView tvTextStyleDsc, View vMask) {
    // The local field count goes to the base class before any view is stored; the Impl subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextStyle = itemTextStyle;
    this.ivDownload = ivDownload;
    this.ivTextStyle = ivTextStyle;
    this.progressLoading = progressLoading;
    this.tvTextStyleDsc = tvTextStyleDsc;
    this.vMask = vMask;
  }

  @NonNull
  public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hotfix hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80550, new Class[]{LayoutInflater.class}, ItemTextStyleBinding.class);
    if (result.isSupported) {
      return (ItemTextStyleBinding)result.result;
    }
    // With no patch, this routes to the two-argument overload, which inflates with a null parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag travels to the proxy as a Byte of 1 or 0 inside the Object[] argument array, while
    // argTypes still lists boolean.class for it.
    Byte boxedAttachToRoot = new Byte(attachToRoot ? (byte)1 : (byte)0);

    Object[] args = new Object[]{inflater, root, boxedAttachToRoot};
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 80549, argTypes, ItemTextStyleBinding.class);
    // With no patch, the same root and attachToRoot are forwarded together with the default
    // component.
    return result.isSupported ? (ItemTextStyleBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed unchanged to inflateInternal, so attachment follows the
    // usual LayoutInflater rules for that pair.
    return ViewDataBinding.<ItemTextStyleBinding>inflateInternal(inflater, R.layout.item_text_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the returned root
    // view has no parent.
    return ViewDataBinding.<ItemTextStyleBinding>inflateInternal(inflater, R.layout.item_text_style, null, false, component);
  }

  public static ItemTextStyleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80551, new Class[]{View.class}, ItemTextStyleBinding.class);
    if (result.isSupported) {
      return (ItemTextStyleBinding)result.result;
    }
    // With no patch, the view goes to the deprecated two-argument bind along with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind takes the component first and the layout id last and returns a
    // ViewDataBinding, hence the cast.
    return (ItemTextStyleBinding)bind(component, view, R.layout.item_text_style);
  }
}
