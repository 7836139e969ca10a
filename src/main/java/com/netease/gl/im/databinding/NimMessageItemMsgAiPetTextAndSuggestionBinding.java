/*
 * Binds the pet text-and-suggestion message item layout to a text view and a nested binding for an
 * included suggestion layout, and creates instances through static bind and inflate methods. Each
 * non-deprecated static method first calls PatchProxy with changeQuickRedirect and returns that
 * result when isSupported is true. Otherwise it calls a deprecated overload with DataBindingUtil's
 * default component, which does the real binding or inflation against this layout resource.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

public abstract class NimMessageItemMsgAiPetTextAndSuggestionBinding extends ViewDataBinding {
  /**
   * Shared redirect object passed to PatchProxy by every static entry point in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CallbackFixEmotionTextView content;

  @NonNull
  public final IncludeAiPetSuggestionBinding suggestionContainerInclude;

  /**
   * suggestionContainerInclude is a nested binding rather than a plain view, so the included
   * layout's views are reached through it; both references are stored as passed.
   */
  public NimMessageItemMsgAiPetTextAndSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CallbackFixEmotionTextView content,
      IncludeAiPetSuggestionBinding suggestionContainerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.suggestionContainerInclude = suggestionContainerInclude;
  }

  public static NimMessageItemMsgAiPetTextAndSuggestionBinding bind(@NonNull View view) {
    // When the proxy result is supported, its value is cast and returned instead of binding the
    // view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78609, new Class[]{View.class}, NimMessageItemMsgAiPetTextAndSuggestionBinding.class);
    if (result.isSupported) {
      return (NimMessageItemMsgAiPetTextAndSuggestionBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemMsgAiPetTextAndSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast holds only when that view was inflated from the
    // text-and-suggestion layout.
    return (NimMessageItemMsgAiPetTextAndSuggestionBinding)bind(component, view, R.layout.nim_message_item_msg_ai_pet_text_and_suggestion);
  }

  @NonNull
  public static NimMessageItemMsgAiPetTextAndSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78608, new Class[]{LayoutInflater.class}, NimMessageItemMsgAiPetTextAndSuggestionBinding.class);
    if (result.isSupported) {
      return (NimMessageItemMsgAiPetTextAndSuggestionBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemMsgAiPetTextAndSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean flag is boxed as a Byte of 1 or 0 in the argument array, while the type array
    // still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78607, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemMsgAiPetTextAndSuggestionBinding.class);
    if (result.isSupported) {
      return (NimMessageItemMsgAiPetTextAndSuggestionBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemMsgAiPetTextAndSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into the given parent, attaching only when attachToRoot is true, and casts the
    // resulting binding.
    return (NimMessageItemMsgAiPetTextAndSuggestionBinding)inflateInternal(inflater, R.layout.nim_message_item_msg_ai_pet_text_and_suggestion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemMsgAiPetTextAndSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached.
    return (NimMessageItemMsgAiPetTextAndSuggestionBinding)inflateInternal(inflater, R.layout.nim_message_item_msg_ai_pet_text_and_suggestion, null, false, component);
  }
}
