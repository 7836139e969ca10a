/*
 * Declares the five view fields of the sleep-apply dialog layout and the static ways to get a
 * binding for it. The inflate overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which inflate
 * R.layout.dialog_task_sleep_apply through ViewDataBinding.inflateInternal. In the same way,
 * bind(View) delegates to bind(View, Object), which casts what ViewDataBinding's bind returns for
 * that layout. The inflate(LayoutInflater), three-argument inflate and bind(View) entry points
 * first offer the call to PatchProxy and return the patch's result when it reports support.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogTaskSleepApplyBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final LinearLayout llRewardList2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAction;

  /**
   * Stores each view exactly as passed in. The fields are final, so a binding keeps the same view
   * references for its whole lifetime.
   */
  public DialogTaskSleepApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llRewardList, LinearLayout llRewardList2, TextView title,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llRewardList = llRewardList;
    this.llRewardList2 = llRewardList2;
    this.title = title;
    this.tvAction = tvAction;
  }

  @NonNull
  public static DialogTaskSleepApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // The patch path receives the arguments as an Object array and their parameter types
    // separately. If isSupported is false, its result is ignored and the default inflation runs.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28472, new Class[]{LayoutInflater.class}, DialogTaskSleepApplyBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogTaskSleepApplyBinding) patchProxyResult.result;
    }
    // Goes on to the two-argument overload, which passes a null parent and attachToRoot false to
    // inflateInternal, so the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTaskSleepApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object array
    // handed to the patch.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 28471, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, DialogTaskSleepApplyBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogTaskSleepApplyBinding) patchProxyResult.result;
    }
    // Passes root and attachToRoot through unchanged. Only the component is filled in, with the
    // default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskSleepApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskSleepApplyBinding>inflateInternal(inflater, R.layout.dialog_task_sleep_apply, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTaskSleepApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaskSleepApplyBinding>inflateInternal(inflater, R.layout.dialog_task_sleep_apply, null, false, component);
  }

  public static DialogTaskSleepApplyBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28473, new Class[]{View.class}, DialogTaskSleepApplyBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogTaskSleepApplyBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskSleepApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_task_sleep_apply. That layout id is
    // passed so that bind resolves the binding class for it.
    return (DialogTaskSleepApplyBinding)bind(component, view, R.layout.dialog_task_sleep_apply);
  }
}
