/*
 * Declares the typed holder for the AI-template drawer item: four public final view references set
 * once in the constructor, and static factories that inflate item_gl_drawer_ai_template or bind a
 * view already inflated from it. Each non-deprecated factory first offers the call to the Robust
 * patch hook. If no patch answers, it adds the default DataBindingComponent from DataBindingUtil
 * and delegates to the deprecated overload that takes an explicit component. Those overloads end
 * in ViewDataBinding.inflateInternal or bind, which build the concrete subclass for this layout.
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
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ItemGlDrawerAiTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RoundClipFrameLayout flTemplateIcon;

  @NonNull
  public final ImageView ivAiTemplate;

  @NonNull
  public final ImageView ivTemplateNew;

  @NonNull
  public final TextView tvTemplateName;

  /**
   * When a patch has set this field, each PatchProxy call below may return the patch's result in
   * place of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public ItemGlDrawerAiTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundClipFrameLayout flTemplateIcon, ImageView ivAiTemplate, ImageView ivTemplateNew,
      TextView tvTemplateName) {
    // _localFieldCount is the number of observable fields the subclass tracks; the Impl for this
    // layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTemplateIcon = flTemplateIcon;
    this.ivAiTemplate = ivAiTemplate;
    this.ivTemplateNew = ivTemplateNew;
    this.tvTemplateName = tvTemplateName;
  }

  @NonNull
    public static ItemGlDrawerAiTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // The patch's answer is cast to this type, so a patch must return an
        // ItemGlDrawerAiTemplateBinding or null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30250, new Class[]{LayoutInflater.class}, ItemGlDrawerAiTemplateBinding.class);
        if (result.isSupported) {
            return (ItemGlDrawerAiTemplateBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
    public static ItemGlDrawerAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the Class array
        // still lists the primitive boolean so a patch can match the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30249, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGlDrawerAiTemplateBinding.class);
        if (result.isSupported) {
            return (ItemGlDrawerAiTemplateBinding) result.result;
        }
        // Without a patch, root and attachToRoot pass through unchanged; only the component is
        // filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
    public static ItemGlDrawerAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGlDrawerAiTemplateBinding>inflateInternal(inflater, R.layout.item_gl_drawer_ai_template, root, attachToRoot, component);
    }

  @Deprecated
  @NonNull
    public static ItemGlDrawerAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // No parent is given, so the new view is not attached and gets no layout params from a
        // container.
        return ViewDataBinding.<ItemGlDrawerAiTemplateBinding>inflateInternal(inflater, R.layout.item_gl_drawer_ai_template, null, false, component);
    }

  public static ItemGlDrawerAiTemplateBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30251, new Class[]{View.class}, ItemGlDrawerAiTemplateBinding.class);
        if (result.isSupported) {
            return (ItemGlDrawerAiTemplateBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  public static ItemGlDrawerAiTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_gl_drawer_ai_template, since bind picks
    // the binding class from that layout id.
    return (ItemGlDrawerAiTemplateBinding)bind(component, view, R.layout.item_gl_drawer_ai_template);
  }
}
