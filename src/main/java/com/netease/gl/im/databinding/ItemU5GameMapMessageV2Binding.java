/*
 * Holds typed references to the eleven views of the item_u5_game_map_message_v2 layout and
 * provides static entry points that inflate that layout or bind an existing view. Compared with
 * ItemU5GameMapMessageBinding it adds tvTop, drops ivIcMap, and declares ivGoMap and ivTryPlay as
 * TextView. Calls without a component are first offered to PatchProxy through changeQuickRedirect
 * and, if the result is not isSupported, continue with DataBindingUtil's default component into
 * ViewDataBinding, which builds the concrete binding that fills the final fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemU5GameMapMessageV2Binding extends ViewDataBinding {
  /**
   * Hook shared by the three PatchProxy.proxy calls below; the component overloads bypass it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clU5GameMapRoot;

  /**
   * Declared as TextView despite its prefix, so code that changes its content must use text
   * methods, not image ones.
   */
  @NonNull
  public final TextView ivGoMap;

  @NonNull
  public final ImageView ivLikeTag;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivPlayTag;

  /**
   * Also a TextView in this layout, unlike the ImageView field of the same name in
   * ItemU5GameMapMessageBinding.
   */
  @NonNull
  public final TextView ivTryPlay;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Keeps the views located by the concrete binding; the parameter order here is the order
   * ItemU5GameMapMessageV2BindingImpl must follow when casting its bindings array.
   */
  public ItemU5GameMapMessageV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clU5GameMapRoot, TextView ivGoMap,
      ImageView ivLikeTag, ImageView ivMap, ImageView ivPlayTag, TextView ivTryPlay,
      TextView tvLike, TextView tvPlay, TextView tvTitle, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clU5GameMapRoot = clU5GameMapRoot;
    this.ivGoMap = ivGoMap;
    this.ivLikeTag = ivLikeTag;
    this.ivMap = ivMap;
    this.ivPlayTag = ivPlayTag;
    this.ivTryPlay = ivTryPlay;
    this.tvLike = tvLike;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  /**
   * Parentless inflation: a patch may supply the binding, otherwise the two-argument component
   * overload inflates with null root and attachToRoot false.
   */
  @NonNull
  public static ItemU5GameMapMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78341, new Class[]{LayoutInflater.class}, ItemU5GameMapMessageV2Binding.class);
    if (result.isSupported) {
      return (ItemU5GameMapMessageV2Binding)result.result;
    }else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemU5GameMapMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch dispatcher receives the flag boxed as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The value array carries the Byte while the class array still names boolean.class, matching
    // the declared parameter.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78340, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemU5GameMapMessageV2Binding.class);
    if (result.isSupported) {
      return (ItemU5GameMapMessageV2Binding)result.result;
    }else {
      // The flag is forwarded as the original boolean, not the boxed Byte.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMapMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the v2 layout id; attachToRoot true adds the result to root, false
    // only uses root for layout parameters.
    return ViewDataBinding.<ItemU5GameMapMessageV2Binding>inflateInternal(inflater, R.layout.item_u5_game_map_message_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMapMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null root and false attach, so the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<ItemU5GameMapMessageV2Binding>inflateInternal(inflater, R.layout.item_u5_game_map_message_v2, null, false, component);
  }

  /**
   * Binds a view already inflated from the v2 layout, using the default component unless a patch
   * returns the binding.
   */
  public static ItemU5GameMapMessageV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78342, new Class[]{View.class}, ItemU5GameMapMessageV2Binding.class);
    if (result.isSupported) {
      return (ItemU5GameMapMessageV2Binding)result.result;
    }else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemU5GameMapMessageV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_u5_game_map_message_v2, the id passed here.
    return (ItemU5GameMapMessageV2Binding)bind(component, view, R.layout.item_u5_game_map_message_v2);
  }
}
