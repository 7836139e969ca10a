/*
 * Abstract binding for the nim_message_item_ai_pet_markdown layout that exposes the markdown
 * container frame, the typing text view, a LinearLayout named root and the binding of an included
 * suggestion layout as final fields. Static factories inflate the layout or wrap a view already
 * inflated from it. The plain overloads check the PatchProxy hook first and return its result when
 * it reports the call as handled; otherwise they pass the default DataBindingComponent to a
 * deprecated overload that calls ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView;

public abstract class NimMessageItemAiPetMarkdownBinding extends ViewDataBinding {
  /**
   * Given to the PatchProxy hook in the factories; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout mdContainerMain;

  @NonNull
  public final AnimatorTypingTextView nimMessageItemMarkdown;

  @NonNull
  public final LinearLayout root;

  /**
   * The included layout is held as its own binding object, so its views are reached through this
   * field rather than directly on this class.
   */
  @NonNull
  public final IncludeAiPetSuggestionBinding suggestionContainerInclude;

  /**
   * All four fields are assigned once from objects the subclass has already found; the included
   * binding arrives already built.
   */
  public NimMessageItemAiPetMarkdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout mdContainerMain, AnimatorTypingTextView nimMessageItemMarkdown,
      LinearLayout root, IncludeAiPetSuggestionBinding suggestionContainerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mdContainerMain = mdContainerMain;
    this.nimMessageItemMarkdown = nimMessageItemMarkdown;
    this.root = root;
    this.suggestionContainerInclude = suggestionContainerInclude;
  }

  @NonNull
  public static NimMessageItemAiPetMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments and their Class array must stay in parameter order for the hook to match this
    // method.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78540, new Class[]{LayoutInflater.class}, NimMessageItemAiPetMarkdownBinding.class);
    if (result.isSupported) {
        return (NimMessageItemAiPetMarkdownBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemAiPetMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte, 1 for true and 0 for false, with boolean.class kept in the
    // Class array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78539, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemAiPetMarkdownBinding.class);
    if (result.isSupported) {
        return (NimMessageItemAiPetMarkdownBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimMessageItemAiPetMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false the parent only supplies layout params; with true the
    // inflated view is added to it, as in LayoutInflater.
    return ViewDataBinding.<NimMessageItemAiPetMarkdownBinding>inflateInternal(inflater, R.layout.nim_message_item_ai_pet_markdown, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimMessageItemAiPetMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is not attached and its root layout params are not resolved against a
    // container.
    return ViewDataBinding.<NimMessageItemAiPetMarkdownBinding>inflateInternal(inflater, R.layout.nim_message_item_ai_pet_markdown, null, false, component);
  }

  public static NimMessageItemAiPetMarkdownBinding bind(@NonNull View view) {
    // Same hook check as the inflate overloads, with the view as the only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78541, new Class[]{View.class}, NimMessageItemAiPetMarkdownBinding.class);
    if (result.isSupported) {
        return (NimMessageItemAiPetMarkdownBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemAiPetMarkdownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the layout id selects which binding
    // class bind creates.
    return (NimMessageItemAiPetMarkdownBinding)bind(component, view, R.layout.nim_message_item_ai_pet_markdown);
  }
}
