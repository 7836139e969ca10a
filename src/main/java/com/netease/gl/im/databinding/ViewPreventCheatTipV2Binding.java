/*
 * Declares the binding type for a tip layout with a close ImageView and a tip TextView, along with
 * the static factories that produce it. Each of the three short factories first offers its call to
 * PatchProxy. If the proxy does not handle it, the factory forwards to a deprecated overload,
 * passing DataBindingUtil's default component. Those overloads inflate or bind
 * R.layout.view_prevent_cheat_tip_v2 through ViewDataBinding, which creates the concrete subclass
 * and fills both view fields.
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
import com.netease.gl.im.R;

public abstract class ViewPreventCheatTipV2Binding extends ViewDataBinding {

  /**
   * Hook that every factory here passes to PatchProxy.proxy; when the result reports isSupported,
   * that factory returns the proxy's result instead of inflating or binding.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView tvTip;
    /**
     * Subclasses pass in the views they looked up. Both are stored as final fields, so a binding
     * keeps the same two views for its lifetime.
     */
    public ViewPreventCheatTipV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIv
        , TextView tvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ViewPreventCheatTipV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as a Byte, 1 for true and 0 for false, for the argument array, while
      // the type array still lists boolean.class.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78765, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPreventCheatTipV2Binding.class);
      if (result.isSupported) {
        return (ViewPreventCheatTipV2Binding) result.result;
      }
        // root may be null; LayoutInflater ignores attachToRoot in that case.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPreventCheatTipV2Binding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78766, new Class[]{LayoutInflater.class}, ViewPreventCheatTipV2Binding.class);
      if (result.isSupported) {
        return (ViewPreventCheatTipV2Binding) result.result;
      }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPreventCheatTipV2Binding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78767, new Class[]{View.class}, ViewPreventCheatTipV2Binding.class);
      if (result.isSupported) {
        return (ViewPreventCheatTipV2Binding) result.result;
      }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPreventCheatTipV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPreventCheatTipV2Binding>inflateInternal(inflater, R.layout.view_prevent_cheat_tip_v2, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewPreventCheatTipV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ViewPreventCheatTipV2Binding>inflateInternal(inflater, R.layout.view_prevent_cheat_tip_v2, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ViewPreventCheatTipV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind looks up the binding for this layout id, and the cast
        // assumes it yields an instance of this type.
        return (ViewPreventCheatTipV2Binding)bind(component, view, R.layout.view_prevent_cheat_tip_v2);
    }
}
