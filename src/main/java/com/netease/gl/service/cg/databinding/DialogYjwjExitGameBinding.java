/*
 * Declares the view holder for the dialog_yjwj_exit_game_ layout: two LinearLayouts and five
 * TextViews that callers reach by field once the layout is inflated or bound. Every entry point
 * ends in ViewDataBinding, which builds the concrete subclass and passes the located views into
 * the constructor here. The plain overloads first offer the call to PatchProxy, then fall back to
 * the overloads that take a component, supplying DataBindingUtil's default component.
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

public abstract class DialogYjwjExitGameBinding extends ViewDataBinding {
  /**
   * Static hook shared by all the factory methods below; each PatchProxy.proxy call checks it, and
   * only a patch that reports isSupported replaces the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llBuyCode;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTipsDes;

  @NonNull
  public final TextView tvTipsSubTitle;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * The subclass passes views it has already found in the inflated tree, so every field is final
   * and set once here; _localFieldCount is handed to ViewDataBinding, which sizes its
   * observable-field listener storage from it.
   */
  public DialogYjwjExitGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContent, LinearLayout llBuyCode, TextView tvContinue, TextView tvExit,
      TextView tvTipsDes, TextView tvTipsSubTitle, TextView tvTipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.llBuyCode = llBuyCode;
    this.tvContinue = tvContinue;
    this.tvExit = tvExit;
    this.tvTipsDes = tvTipsDes;
    this.tvTipsSubTitle = tvTipsSubTitle;
    this.tvTipsTitle = tvTipsTitle;
  }

  @NonNull
  public static DialogYjwjExitGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments are boxed into an Object[] with matching parameter types so a patch can stand in
    // for this static method; null is passed as the receiver because there is no instance.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93860, new Class[]{LayoutInflater.class}, DialogYjwjExitGameBinding.class);
    if (result.isSupported) return (DialogYjwjExitGameBinding) result.result;
    // Passes no parent, so the result is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogYjwjExitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot is boxed as a Byte holding 1 or 0 because proxy accepts only
    // objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93859, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogYjwjExitGameBinding.class);
    if (result.isSupported) return (DialogYjwjExitGameBinding) result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYjwjExitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and resolves the binding object for it; root supplies
    // layout params and is the parent only when attachToRoot is true.
    return ViewDataBinding.<DialogYjwjExitGameBinding>inflateInternal(inflater, R.layout.dialog_yjwj_exit_game_, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogYjwjExitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a view that belongs to no parent yet.
    return ViewDataBinding.<DialogYjwjExitGameBinding>inflateInternal(inflater, R.layout.dialog_yjwj_exit_game_, null, false, component);
  }

  public static DialogYjwjExitGameBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93861, new Class[]{View.class}, DialogYjwjExitGameBinding.class);
    if (result.isSupported) return (DialogYjwjExitGameBinding) result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYjwjExitGameBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind looks up or builds the binding for a view that must already be the
    // root of dialog_yjwj_exit_game_.
    return (DialogYjwjExitGameBinding)bind(component, view, R.layout.dialog_yjwj_exit_game_);
  }
}
