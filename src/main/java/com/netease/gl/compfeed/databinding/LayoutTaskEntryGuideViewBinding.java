/*
 * Declares the task entry guide view's binding type: the root FrameLayout and the tip TextView
 * exposed as public final fields, plus static factories. The component-less inflate and bind
 * overloads fetch DataBindingUtil's default component and delegate to overloads that call the
 * ViewDataBinding helpers with the guide view layout resource. A Robust patch can supply the
 * result of a proxied factory instead of that delegation.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutTaskEntryGuideViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hook that Robust checks for the static factories; a patch that claims a call returns its own
     * binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.FrameLayout shadowLayout;
    @NonNull
    public final android.widget.TextView tvTaskTips;

    /**
     * The two view references are stored unchanged, and the field count sizes the superclass
     * observer table.
     */
    public LayoutTaskEntryGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout shadowLayout
            , android.widget.TextView tvTaskTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.tvTaskTips = tvTaskTips;
    }

    @NonNull
    public static LayoutTaskEntryGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result is returned instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31237, new Class[]{LayoutInflater.class}, LayoutTaskEntryGuideViewBinding.class);
        if (result.isSupported) {
            return (LayoutTaskEntryGuideViewBinding) result.result;
        }
        // Behaves like inflating with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTaskEntryGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives booleans as bytes
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31236, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutTaskEntryGuideViewBinding.class);
        if (result.isSupported) {
            return (LayoutTaskEntryGuideViewBinding) result.result;
        }
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTaskEntryGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the guide view layout into root and binds it; the cast assumes that layout maps
        // to this binding type.
        return (LayoutTaskEntryGuideViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_task_entry_guide_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutTaskEntryGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated standalone and not attached anywhere.
        return (LayoutTaskEntryGuideViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_task_entry_guide_view, null, false, component);
    }

    public static LayoutTaskEntryGuideViewBinding bind(@NonNull View view) {
        // A supported patch result is returned instead of binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31238, new Class[]{View.class}, LayoutTaskEntryGuideViewBinding.class);
        if (result.isSupported) {
            return (LayoutTaskEntryGuideViewBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTaskEntryGuideViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view, passing the layout id that the view is expected to come from.
        return (LayoutTaskEntryGuideViewBinding) bind(component, view, R.layout.layout_task_entry_guide_view);
    }

}
