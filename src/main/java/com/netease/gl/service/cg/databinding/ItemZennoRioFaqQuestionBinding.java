/*
 * Declares the view holder for the item_cloud_game_faq_question layout, exposing a root
 * LinearLayout and a title and content TextView as final fields. ViewDataBinding creates the
 * concrete subclass through inflateInternal or bind and passes the located views into this
 * constructor. The overloads without a component first offer the call to PatchProxy, then delegate
 * with DataBindingUtil's default component.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class ItemZennoRioFaqQuestionBinding extends ViewDataBinding {
  /**
   * Static patch hook consulted by each factory below; only when a patch answers with isSupported
   * is the normal body skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is llRoot, tvContent, tvTitle, which differs from the slot order the subclass
   * uses, so callers passing views must match names, not slots.
   */
  public ItemZennoRioFaqQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRoot, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemZennoRioFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The receiver is null because the method is static; the argument and its type are listed so a
    // patch can take over.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93868, new Class[]{LayoutInflater.class}, ItemZennoRioFaqQuestionBinding.class);
    if (result.isSupported) return (ItemZennoRioFaqQuestionBinding) result.result;
    // Uses no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemZennoRioFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed as a Byte holding 1 or 0 since proxy accepts only objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93867, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemZennoRioFaqQuestionBinding.class);
    if (result.isSupported) return (ItemZennoRioFaqQuestionBinding) result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZennoRioFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemZennoRioFaqQuestionBinding>inflateInternal(inflater, R.layout.item_cloud_game_faq_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemZennoRioFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give an unattached item view.
    return ViewDataBinding.<ItemZennoRioFaqQuestionBinding>inflateInternal(inflater, R.layout.item_cloud_game_faq_question, null, false, component);
  }

  public static ItemZennoRioFaqQuestionBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93869, new Class[]{View.class}, ItemZennoRioFaqQuestionBinding.class);
    if (result.isSupported) return (ItemZennoRioFaqQuestionBinding) result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZennoRioFaqQuestionBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The view must be the root of item_cloud_game_faq_question; ViewDataBinding returns the
    // binding stored on it or builds a new one.
    return (ItemZennoRioFaqQuestionBinding)bind(component, view, R.layout.item_cloud_game_faq_question);
  }
}
