/*
 * Binding for the item_message_comment layout. It holds typed references to eight views of the
 * inflated row and offers static inflate and bind entry points. Each public entry first asks the
 * Robust patch layer, through PatchProxy, whether a patch supplies the result. If none does, the
 * entry adds the default data binding component and falls through to an overload that calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * ItemMessageCommentBindingImpl is the concrete subclass that fills in the view references.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.ui.widget.PriorityLinearLayout;

public abstract class ItemMessageCommentBinding extends ViewDataBinding {
  /**
   * Hook read by every PatchProxy.proxy call in this class. When a patch reports a call as
   * supported, that call returns the patch's result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIconV;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final PriorityLinearLayout messageItemNameLayout;

  @NonNull
  public final CallbackFixEmotionTextView nimMessageItemTextBody;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final HeadImageView userAvatar;

  @NonNull
  public final AppCompatImageView userPrivilegePortrait;

  @NonNull
  public final UserHonorWidget widgetHonor;

  /**
   * Called by the generated subclass with views taken from its mapped bindings array.
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0.
   */
  public ItemMessageCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconV, LinearLayout layoutBody, PriorityLinearLayout messageItemNameLayout,
      CallbackFixEmotionTextView nimMessageItemTextBody, TextView tvNick, HeadImageView userAvatar,
      AppCompatImageView userPrivilegePortrait, UserHonorWidget widgetHonor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconV = ivIconV;
    this.layoutBody = layoutBody;
    this.messageItemNameLayout = messageItemNameLayout;
    this.nimMessageItemTextBody = nimMessageItemTextBody;
    this.tvNick = tvNick;
    this.userAvatar = userAvatar;
    this.userPrivilegePortrait = userPrivilegePortrait;
    this.widgetHonor = widgetHonor;
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null target and true flag tell the patch layer this is a static method. The Class array
    // must match this overload's parameter types.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72651,
        new Class[]{LayoutInflater.class}, ItemMessageCommentBinding.class);
    if (result.isSupported) {
      return (ItemMessageCommentBinding) result.result;
    }
    // Delegates to the component overload, which inflates with root null and attachToRoot false,
    // so the caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch layer receives the boolean boxed as a Byte
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true,
        72650, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMessageCommentBinding.class);
    if (result.isSupported) {
      return (ItemMessageCommentBinding) result.result;
    }
    // Same fallback but with the caller's parent. With attachToRoot true the inflated row is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates R.layout.item_message_comment and
    // returns the binding built for it, typed through the generic argument.
    return ViewDataBinding.<ItemMessageCommentBinding>inflateInternal(inflater, R.layout.item_message_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageCommentBinding>inflateInternal(inflater, R.layout.item_message_comment, null, false, component);
  }

  public static ItemMessageCommentBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72652,
        new Class[]{View.class}, ItemMessageCommentBinding.class);
    if (result.isSupported) {
      return (ItemMessageCommentBinding) result.result;
    }
    // Wraps a view that was already inflated; the overload below passes the default component
    // along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id. The cast assumes view came
    // from item_message_comment.
    return (ItemMessageCommentBinding)bind(component, view, R.layout.item_message_comment);
  }
}
