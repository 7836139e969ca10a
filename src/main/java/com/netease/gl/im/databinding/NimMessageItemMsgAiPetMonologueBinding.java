/*
 * Binds the pet monologue message item layout to typed references for its five views, and creates
 * instances through static bind and inflate methods. A subclass passes the views to the
 * constructor, which stores them in the public fields. Each non-deprecated static method first
 * calls PatchProxy with changeQuickRedirect and returns that result when isSupported is true.
 * Otherwise it calls a deprecated overload with DataBindingUtil's default component, which does
 * the binding or inflation against the layout resource.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.emoji.util.FixEmotionTextView;
import com.netease.gl.im.R;

public abstract class NimMessageItemMsgAiPetMonologueBinding extends ViewDataBinding {
  /**
   * Shared redirect object passed to PatchProxy by every static entry point in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FixEmotionTextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView moodIcon;

  @NonNull
  public final TextView title;

  /**
   * The superclass receives the component, root view and count of observed fields; the five views
   * are stored exactly as passed, so callers must supply them in the declared order.
   */
  public NimMessageItemMsgAiPetMonologueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixEmotionTextView content, TextView date, View divideLine,
      ImageView moodIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.date = date;
    this.divideLine = divideLine;
    this.moodIcon = moodIcon;
    this.title = title;
  }

  public static NimMessageItemMsgAiPetMonologueBinding bind(@NonNull View view) {
    // Passes the argument, its parameter type and the expected return type; when the proxy result
    // is supported, that value is cast and returned and no binding happens.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78605, new Class[]{View.class}, NimMessageItemMsgAiPetMonologueBinding.class);
    if (result.isSupported) {
      return (NimMessageItemMsgAiPetMonologueBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemMsgAiPetMonologueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when the view was inflated from this
    // monologue layout.
    return (NimMessageItemMsgAiPetMonologueBinding)bind(component, view, R.layout.nim_message_item_msg_ai_pet_monologue);
  }

  @NonNull
  public static NimMessageItemMsgAiPetMonologueBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78604, new Class[]{LayoutInflater.class}, NimMessageItemMsgAiPetMonologueBinding.class);
    if (result.isSupported) {
      return (NimMessageItemMsgAiPetMonologueBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemMsgAiPetMonologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean flag goes into the argument array as a Byte of 1 or 0, while the type array
    // still lists boolean.class for that position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78603, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemMsgAiPetMonologueBinding.class);
    if (result.isSupported) {
      return (NimMessageItemMsgAiPetMonologueBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemMsgAiPetMonologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the monologue layout into the given parent, attaching it only when attachToRoot is
    // true, then casts the binding.
    return (NimMessageItemMsgAiPetMonologueBinding)inflateInternal(inflater, R.layout.nim_message_item_msg_ai_pet_monologue, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemMsgAiPetMonologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no layout params from a parent.
    return (NimMessageItemMsgAiPetMonologueBinding)inflateInternal(inflater, R.layout.nim_message_item_msg_ai_pet_monologue, null, false, component);
  }
}
