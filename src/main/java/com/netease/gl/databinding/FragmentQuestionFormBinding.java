/*
 * Gives typed access to the views of the fragment_question_form layout, among them two text
 * inputs, a radio group with three buttons, an image table, a scroll container and two labels, and
 * offers static factories to inflate or bind that layout. Each public factory first lets
 * PatchProxy answer the call through changeQuickRedirect. When the result is not supported, it
 * falls back to the overload that passes DataBindingUtil's default component on to
 * ViewDataBinding. All view fields are final and set once by the subclass constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class FragmentQuestionFormBinding extends ViewDataBinding {
  /**
   * Static hook read by every PatchProxy call in this class; the result it leads to decides
   * whether a factory's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etQuestion;

  /**
   * Typed as TableLayout, so callers that add rows or cells to it must use table rows.
   */
  @NonNull
  public final TableLayout imageLayout;

  @NonNull
  public final TextView questionScene;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbSupport;

  @NonNull
  public final RelativeLayout rlModuleSelect;

  /**
   * One of three RadioButton fields, alongside rbOther and rbSupport; its prefix differs from the
   * other two, but its type is the same.
   */
  @NonNull
  public final RadioButton rtException;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvUploadImg;

  /**
   * All twelve views are matched by position; the three RadioButton arguments share one type, so
   * swapping them would compile and run but bind the wrong buttons.
   */
  public FragmentQuestionFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etQuestion, TableLayout imageLayout, TextView questionScene,
      RadioGroup radiogroup, RadioButton rbOther, RadioButton rbSupport,
      RelativeLayout rlModuleSelect, RadioButton rtException, ScrollView scrollView,
      TextView tvTextCount, TextView tvUploadImg) {
    // Hands the component, root and observed local field count to ViewDataBinding before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etQuestion = etQuestion;
    this.imageLayout = imageLayout;
    this.questionScene = questionScene;
    this.radiogroup = radiogroup;
    this.rbOther = rbOther;
    this.rbSupport = rbSupport;
    this.rlModuleSelect = rlModuleSelect;
    this.rtException = rtException;
    this.scrollView = scrollView;
    this.tvTextCount = tvTextCount;
    this.tvUploadImg = tvUploadImg;
  }

  @NonNull
  public static FragmentQuestionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported PatchProxy result replaces the normal inflation and is returned after a cast.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72534, new Class[]{LayoutInflater.class}, FragmentQuestionFormBinding.class);
    if (result.isSupported) {
        return (FragmentQuestionFormBinding) result.result;
    } else {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentQuestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot is packed as a Byte of 1 or 0 in the argument array, while the type
    // array names Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 72533, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentQuestionFormBinding.class);
    if (result.isSupported) {
        return (FragmentQuestionFormBinding) result.result;
    } else {
        // With no replacement, delegates using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_question_form, attaching it to root only when attachToRoot is true; a null
    // root is allowed.
    return ViewDataBinding.<FragmentQuestionFormBinding>inflateInternal(inflater, R.layout.fragment_question_form, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.<FragmentQuestionFormBinding>inflateInternal(inflater, R.layout.fragment_question_form, null, false, component);
  }

  public static FragmentQuestionFormBinding bind(@NonNull View view) {
    // Guarded by PatchProxy like the inflate factories, with its own method index.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72535, new Class[]{View.class}, FragmentQuestionFormBinding.class);
    if (result.isSupported) {
        return (FragmentQuestionFormBinding) result.result;
    } else {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentQuestionFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the layout id selects the binding class and
    // the result is cast to this type.
    return (FragmentQuestionFormBinding)bind(component, view, R.layout.fragment_question_form);
  }
}
