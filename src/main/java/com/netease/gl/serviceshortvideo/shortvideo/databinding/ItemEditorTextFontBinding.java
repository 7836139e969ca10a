/*
 * Binds the item_editor_text_font layout to three typed views: a download icon, a font preview
 * image and a CircleProgressView loading indicator. Instances come from the inflate overloads,
 * which inflate R.layout.item_editor_text_font, or from bind on a view that already holds that
 * layout. The subclass supplies the view fields. The three component-free entry points check
 * PatchProxy first. Only when no patch answers do they forward DataBindingUtil's default component
 * to the deprecated overloads that inflate or bind.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.serviceshortvideo.shortvideo.R;

/**
 * 字体列表项
 */
public abstract class ItemEditorTextFontBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy by each static method below. When it holds no patch for that method,
   * isSupported is false and the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final CircleProgressView progressLoading;

  /**
   * Keeps the three views it is given; the subclass resolves them from the inflated tree, and
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  public ItemEditorTextFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDownload, ImageView ivFont, CircleProgressView progressLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.ivFont = ivFont;
    this.progressLoading = progressLoading;
  }

  @NonNull
  public static ItemEditorTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    final Class[] argTypes = {LayoutInflater.class};
    // A patched result, if present, is returned directly and the default-component inflation never
    // happens.
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120346, argTypes, ItemEditorTextFontBinding.class);
    if (stub.isSupported) {
      return ( ItemEditorTextFontBinding ) stub.result;
    }
    // Goes to the deprecated (inflater, component) overload, which inflates with a null parent and
    // does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditorTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Object arrays cannot hold a primitive, so the flag is boxed as a Byte: 1 for true, 0 for
    // false.
    final Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    final Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 120345, argTypes, ItemEditorTextFontBinding.class);
    if (stub.isSupported) {
      return ( ItemEditorTextFontBinding ) stub.result;
    }
    // Unlike the single-argument form, root and attachToRoot reach the inflater, so the item can
    // use root's layout params or be attached to it at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditorTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because inflateInternal is always given item_editor_text_font, the binding it returns can be
    // cast to this type.
    return ( ItemEditorTextFontBinding )ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_text_font, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEditorTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is detached and the caller
    // must add it to a container.
    return ( ItemEditorTextFontBinding )ViewDataBinding.inflateInternal(inflater, R.layout.item_editor_text_font, null, false, component);
  }

  public static ItemEditorTextFontBinding bind(@NonNull View view) {
    final Class[] argTypes = {View.class};
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120347, argTypes, ItemEditorTextFontBinding.class);
    if (stub.isSupported) {
      return ( ItemEditorTextFontBinding ) stub.result;
    }
    // Wraps a view that was inflated elsewhere, using the default component unless a patch returns
    // a result first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditorTextFontBinding bind(@NonNull View view, @Nullable Object component) {
    // Since the layout id is fixed, the view passed in is expected to be the root of an
    // item_editor_text_font layout.
    return ( ItemEditorTextFontBinding )bind(component, view, R.layout.item_editor_text_font);
  }
}
