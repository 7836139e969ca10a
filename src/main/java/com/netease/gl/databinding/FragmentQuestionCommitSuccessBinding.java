/*
 * Exposes the single button of the fragment_question_commit_success layout and offers static
 * factories that inflate the layout or bind an existing view. Each public factory first offers the
 * call to PatchProxy and returns its result when that result is supported. Otherwise it delegates
 * to the overload taking the default DataBindingUtil component, which then calls into
 * ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class FragmentQuestionCommitSuccessBinding extends ViewDataBinding {
  /**
   * Static hook read by each PatchProxy call below; it is shared across all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The only view this binding exposes, so a subclass must find it in the layout and pass it to
   * the constructor.
   */
  @NonNull
  public final Button btnDone;

  public FragmentQuestionCommitSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDone) {
    // The local field count goes to ViewDataBinding first; btnDone can be assigned only after
    // that.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
  }

  @NonNull
  public static FragmentQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses its own fixed method index, so a patch for this overload does not affect the others.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72530, new Class[]{LayoutInflater.class}, FragmentQuestionCommitSuccessBinding.class);
    if (result.isSupported) {
        return (FragmentQuestionCommitSuccessBinding) result.result;
    } else {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed as a Byte of 1 or 0 in the argument array, although the type array
    // lists a primitive boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 72529, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentQuestionCommitSuccessBinding.class);
    if (result.isSupported) {
        return (FragmentQuestionCommitSuccessBinding) result.result;
    } else {
        // Falls through with the default component when no replacement handled the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_question_commit_success, attaching it to root only when attachToRoot is
    // true; a null root is allowed.
    return ViewDataBinding.<FragmentQuestionCommitSuccessBinding>inflateInternal(inflater, R.layout.fragment_question_commit_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds the root view to a container itself.
    return ViewDataBinding.<FragmentQuestionCommitSuccessBinding>inflateInternal(inflater, R.layout.fragment_question_commit_success, null, false, component);
  }

  public static FragmentQuestionCommitSuccessBinding bind(@NonNull View view) {
    // Patched the same way as the inflate factories, under a separate method index.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72531, new Class[]{View.class}, FragmentQuestionCommitSuccessBinding.class);
    if (result.isSupported) {
        return (FragmentQuestionCommitSuccessBinding) result.result;
    } else {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentQuestionCommitSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime choose the binding class for the given view; the result is
    // then cast to this type.
    return (FragmentQuestionCommitSuccessBinding)bind(component, view, R.layout.fragment_question_commit_success);
  }
}
