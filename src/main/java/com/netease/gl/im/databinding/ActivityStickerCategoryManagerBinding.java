/*
 * Gives typed access to the views of the activity_sticker_category_manager layout, through eleven
 * @NonNull view fields and static factories that inflate that layout or bind a view already
 * inflated from it. Each public factory first calls PatchProxy.proxy with changeQuickRedirect, and
 * returns the patch result if it is supported. Otherwise it uses DataBindingUtil's default
 * component and goes to a deprecated overload, which passes
 * R.layout.activity_sticker_category_manager to ViewDataBinding. The
 * ActivityStickerCategoryManagerBindingImpl subclass below maps the layout's views and passes them
 * to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityStickerCategoryManagerBinding extends ViewDataBinding {
  // Robust hotfix hook: when a patch is loaded it may take over the static factory calls
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set from bindings[9] in the Impl, the slot that R.id.iv_action maps to; like every view field
   * here it is final and assigned only in the constructor.
   */
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivFavSticker;

  @NonNull
  public final ConstraintLayout layoutFavSticker;

  /**
   * This field holds the layout's top RelativeLayout, which the Impl fills from bindings[0]; it is
   * not the ViewGroup parent that the inflate factories also name root, nor the _root View that
   * the constructor takes.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFavSticker;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor parameter root shadows the field, so the field is set with this.root; the
   * views must be passed in this exact parameter order.
   */
  public ActivityStickerCategoryManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAction, ImageView ivFavSticker,
      ConstraintLayout layoutFavSticker, RelativeLayout root, RecyclerView rvSticker,
      StatusBarView statusBar, Toolbar toolbar, TextView tvDelete, TextView tvFavSticker,
      TextView tvManage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivFavSticker = ivFavSticker;
    this.layoutFavSticker = layoutFavSticker;
    this.root = root;
    this.rvSticker = rvSticker;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvFavSticker = tvFavSticker;
    this.tvManage = tvManage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStickerCategoryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch that reports the call as supported replaces the whole method, and its result is
    // returned unchanged.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        77604, new Class[]{LayoutInflater.class}, ActivityStickerCategoryManagerBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityStickerCategoryManagerBinding) proxyResult.result;
    }
    // Inflates with no parent and attachToRoot false, so the root view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStickerCategoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the Object[] argument array, while the Class[]
    // still declares boolean.class.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 77603, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityStickerCategoryManagerBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityStickerCategoryManagerBinding) proxyResult.result;
    }
    // Without a patch, uses the default DataBindingComponent, which is null unless one was set
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStickerCategoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding typed by the generic argument.
    return ViewDataBinding.<ActivityStickerCategoryManagerBinding>inflateInternal(inflater, R.layout.activity_sticker_category_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStickerCategoryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and no attaching.
    return ViewDataBinding.<ActivityStickerCategoryManagerBinding>inflateInternal(inflater, R.layout.activity_sticker_category_manager, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, after the same patch check as the inflate
   * factories.
   */
  public static ActivityStickerCategoryManagerBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        77605, new Class[]{View.class}, ActivityStickerCategoryManagerBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityStickerCategoryManagerBinding) proxyResult.result;
    }
    // Passes the default component on to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStickerCategoryManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns a general ViewDataBinding, cast here to this type.
    return (ActivityStickerCategoryManagerBinding)bind(component, view, R.layout.activity_sticker_category_manager);
  }
}
