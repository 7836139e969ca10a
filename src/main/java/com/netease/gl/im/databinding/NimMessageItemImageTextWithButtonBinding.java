/*
 * Exposes the cover image, title, content and action text views of the
 * nim_message_item_image_text_with_button layout through final fields, together with static
 * inflate and bind helpers. The non-deprecated helpers try PatchProxy first and return its result
 * when the installed redirect supports the call. Otherwise they forward to deprecated overloads
 * using DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding
 * to build the binding.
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

public abstract class NimMessageItemImageTextWithButtonBinding extends ViewDataBinding {

  /**
   * Static hook read by each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The four views are final and set once by the constructor.
   */
  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views come in alphabetical field order, rivCover, tvAction, tvContent, tvTitle; the three
   * TextViews share one type, so a wrong order would compile yet mix them up.
   */
  public NimMessageItemImageTextWithButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView rivCover, TextView tvAction, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivCover = rivCover;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NimMessageItemImageTextWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array, static flag, numeric id and type arrays identify the call to PatchProxy;
    // when isSupported is set, the unpatched path is skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78576, new Class[]{LayoutInflater.class}, NimMessageItemImageTextWithButtonBinding.class);
    if(proxy.isSupported) {
      return (NimMessageItemImageTextWithButtonBinding) proxy.result;
    }
    // This ends in the overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemImageTextWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean becomes a Byte, 1 or 0, because PatchProxy takes an object array.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78575, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemImageTextWithButtonBinding.class);
    if(proxy.isSupported) {
      return (NimMessageItemImageTextWithButtonBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemImageTextWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view joins root immediately; with false it stays detached.
    return ViewDataBinding.<NimMessageItemImageTextWithButtonBinding>inflateInternal(inflater, R.layout.nim_message_item_image_text_with_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemImageTextWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so adding the view to a container is left to the caller.
    return ViewDataBinding.<NimMessageItemImageTextWithButtonBinding>inflateInternal(inflater, R.layout.nim_message_item_image_text_with_button, null, false, component);
  }

  public static NimMessageItemImageTextWithButtonBinding bind(@NonNull View view) {
    // This is patched independently of the inflate methods, under its own id.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78577, new Class[]{View.class}, NimMessageItemImageTextWithButtonBinding.class);
    if(proxy.isSupported) {
      return (NimMessageItemImageTextWithButtonBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemImageTextWithButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout id.
    return (NimMessageItemImageTextWithButtonBinding)bind(component, view, R.layout.nim_message_item_image_text_with_button);
  }
}
