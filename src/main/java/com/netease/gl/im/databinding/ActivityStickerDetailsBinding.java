/*
 * Gives typed access to the three views of the activity_sticker_details layout: a RecyclerView, a
 * Toolbar and a title TextView. Static factories inflate that layout or bind an existing view of
 * it. The public overloads first let a Robust patch on changeQuickRedirect take the call, then use
 * DataBindingUtil's default component and go to the deprecated overloads, which hand the layout id
 * to ViewDataBinding. ActivityStickerDetailsBindingImpl below supplies the views, in constructor
 * parameter order.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityStickerDetailsBinding extends ViewDataBinding {
  // Robust hotfix hook: when a patch is loaded it may take over the static factory calls
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Filled by the Impl from bindings[3], the slot that R.id.recycler_view maps to; each field is
   * final and assigned only in the constructor.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored in parameter order, recyclerView, toolbar, tvTitle, which the Impl must
   * match.
   */
  public ActivityStickerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStickerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch that reports the call as supported supplies the binding, and normal inflation is
    // skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        77608, new Class[]{LayoutInflater.class}, ActivityStickerDetailsBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityStickerDetailsBinding) proxyResult.result;
    }
    // Reaches the two-argument overload, which inflates with a null parent and attachToRoot false,
    // leaving the root view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStickerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes the flag as a Byte of 1 or 0 for the argument array; the Class[] still lists
    // boolean.class.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 77607, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityStickerDetailsBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityStickerDetailsBinding) proxyResult.result;
    }
    // Without a patch, uses the default component, null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStickerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the typed binding.
    return ViewDataBinding.<ActivityStickerDetailsBinding>inflateInternal(inflater, R.layout.activity_sticker_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStickerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<ActivityStickerDetailsBinding>inflateInternal(inflater, R.layout.activity_sticker_details, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, after the same patch check.
   */
  public static ActivityStickerDetailsBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        77609, new Class[]{View.class}, ActivityStickerDetailsBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityStickerDetailsBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStickerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns a general ViewDataBinding, cast here to this type.
    return (ActivityStickerDetailsBinding)bind(component, view, R.layout.activity_sticker_details);
  }
}
