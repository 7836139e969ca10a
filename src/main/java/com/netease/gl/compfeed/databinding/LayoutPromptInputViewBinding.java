/*
 * Holds typed, non-null references to the six views of R.layout.layout_prompt_input_view and
 * provides static methods that inflate that layout or bind to a view built from it. The overloads
 * without a component offer the call to PatchProxy first. When no patch handles it, they pass
 * DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class LayoutPromptInputViewBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView btnAiGenerate;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutBottom;

  @NonNull
  public final TextView tvPromptCount;

  @NonNull
  public final TextView tvReset;

  /**
   * Arguments are stored in order. btnAiGenerate and ivClose are both ImageView, and tvPromptCount
   * and tvReset are both TextView, so swapped arguments would still compile but wire the wrong
   * views.
   */
  public LayoutPromptInputViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAiGenerate, EditText etPrompt, ImageView ivClose,
      View layoutBottom, TextView tvPromptCount, TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAiGenerate = btnAiGenerate;
    this.etPrompt = etPrompt;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.tvPromptCount = tvPromptCount;
    this.tvReset = tvReset;
  }

  @NonNull
  public static LayoutPromptInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect,true,31157,new Class[]{LayoutInflater.class},LayoutPromptInputViewBinding.class);
    if(result.isSupported){
       return (LayoutPromptInputViewBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPromptInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the patch as Byte 1 for true and 0 for false, since the argument
    // list is an Object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null,changeQuickRedirect,true,31156,new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class},LayoutPromptInputViewBinding.class);
    if(result.isSupported){
       return (LayoutPromptInputViewBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPromptInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPromptInputViewBinding>inflateInternal(inflater, R.layout.layout_prompt_input_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPromptInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout detached from any parent.
    return ViewDataBinding.<LayoutPromptInputViewBinding>inflateInternal(inflater, R.layout.layout_prompt_input_view, null, false, component);
  }

  public static LayoutPromptInputViewBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect,true,31158,new Class[]{View.class},LayoutPromptInputViewBinding.class);
    if(result.isSupported){
       return (LayoutPromptInputViewBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPromptInputViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.layout_prompt_input_view, since bind
    // looks up the binding by that layout id.
    return (LayoutPromptInputViewBinding)bind(component, view, R.layout.layout_prompt_input_view);
  }
}
