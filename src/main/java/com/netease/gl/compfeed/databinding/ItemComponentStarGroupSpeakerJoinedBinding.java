/*
 * Inflates the speaker-joined item layout, or attaches to an already inflated one, and exposes its
 * single TextView. Each public overload without a component argument first offers the call to
 * PatchProxy and returns the patched result when one is supported. Otherwise it forwards to the
 * deprecated overload with DataBindingUtil's default component, and that overload does the actual
 * inflate or bind through the data binding library using the layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentStarGroupSpeakerJoinedBinding extends ViewDataBinding {
  /**
   * Patch hook passed to every PatchProxy.proxy call in this class; a call is answered by a patch
   * only when the proxy reports its result as supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The layout's only bound view; the Impl fills it from binding slot 0, which is the root view
   * itself.
   */
  @NonNull
  public final TextView tvContent;

  public ItemComponentStarGroupSpeakerJoinedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent) {
    // The Impl passes 0 for _localFieldCount, so no observable fields are watched for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemComponentStarGroupSpeakerJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[] argument
    // array; the Class[] array still declares boolean.class so the signature can be matched.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 29925,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemComponentStarGroupSpeakerJoinedBinding.class);
    // A patch handled the call, so its result replaces the normal inflate.
    if (result.isSupported) {
      return (ItemComponentStarGroupSpeakerJoinedBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentStarGroupSpeakerJoinedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding the library builds for that layout id.
    return ViewDataBinding.<ItemComponentStarGroupSpeakerJoinedBinding>inflateInternal(inflater, R.layout.item_component_star_group_speaker_joined, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComponentStarGroupSpeakerJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 29926, new Class[]{LayoutInflater.class},
        ItemComponentStarGroupSpeakerJoinedBinding.class);
    if (result.isSupported) {
      return (ItemComponentStarGroupSpeakerJoinedBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentStarGroupSpeakerJoinedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached; the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ItemComponentStarGroupSpeakerJoinedBinding>inflateInternal(inflater, R.layout.item_component_star_group_speaker_joined, null, false, component);
  }

  public static ItemComponentStarGroupSpeakerJoinedBinding bind(@NonNull View view) {
    // Same patch check as the inflate overloads, applied to binding a view that is already
    // inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 29927, new Class[]{View.class},
        ItemComponentStarGroupSpeakerJoinedBinding.class);
    if (result.isSupported) {
      return (ItemComponentStarGroupSpeakerJoinedBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentStarGroupSpeakerJoinedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id on the given view; the cast only
    // holds if the view came from this layout.
    return (ItemComponentStarGroupSpeakerJoinedBinding)bind(component, view, R.layout.item_component_star_group_speaker_joined);
  }
}
