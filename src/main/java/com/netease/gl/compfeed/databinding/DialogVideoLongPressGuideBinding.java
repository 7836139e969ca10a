/*
 * Abstract binding for R.layout.dialog_video_long_press_guide, which exposes no views as fields.
 * It offers only the static inflate and bind entry points and a constructor. The public overloads
 * first ask the patch proxy. If the proxy does not handle the call, they add the default component
 * from DataBindingUtil and delegate to the deprecated overloads, which pass this layout's id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class DialogVideoLongPressGuideBinding extends ViewDataBinding {

    /**
     * Patch hook read by the static proxy calls below, each of which passes null as the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static DialogVideoLongPressGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, returning whatever a supported proxy
        // result holds in place of a new binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28488, new Class[]{LayoutInflater.class}, DialogVideoLongPressGuideBinding.class);
        if (result.isSupported) {
            return (DialogVideoLongPressGuideBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVideoLongPressGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, for the proxy's argument
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28487, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoLongPressGuideBinding.class);
        if (result.isSupported) {
            return (DialogVideoLongPressGuideBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads skip the proxy and go straight to inflateInternal with this
     * layout's id.
     */
    @Deprecated
    @NonNull
    public static DialogVideoLongPressGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVideoLongPressGuideBinding) inflateInternal(inflater, R.layout.dialog_video_long_press_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogVideoLongPressGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogVideoLongPressGuideBinding) inflateInternal(inflater, R.layout.dialog_video_long_press_guide, null, false, component);
    }

    public static DialogVideoLongPressGuideBinding bind(@NonNull View view) {
        // Wraps a view tree that already exists, which is expected to be the root of this layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28489, new Class[]{View.class}, DialogVideoLongPressGuideBinding.class);
        if (result.isSupported) {
            return (DialogVideoLongPressGuideBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoLongPressGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind receives the component, the view and the layout id, and returns the
        // concrete binding.
        return (DialogVideoLongPressGuideBinding) bind(component, view, R.layout.dialog_video_long_press_guide);
    }

    /**
     * There are no view fields to set; only the component, the root and the observed-field count
     * reach ViewDataBinding.
     */
    public DialogVideoLongPressGuideBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
