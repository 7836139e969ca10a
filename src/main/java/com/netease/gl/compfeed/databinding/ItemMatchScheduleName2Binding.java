/*
 * Exposes the single tvName view of the item_match_schedule_name_2 layout and offers static
 * factories that inflate that layout or attach to an already inflated view. The public inflate and
 * bind overloads first ask PatchProxy and return its result when it reports isSupported. Otherwise
 * they pass DataBindingUtil's default component to a deprecated overload, which does the work
 * through ViewDataBinding.inflateInternal or bind with the fixed layout resource. The downcast
 * assumes the binding produced for that layout is an ItemMatchScheduleName2Binding.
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

@SuppressWarnings("unchecked")
public abstract class ItemMatchScheduleName2Binding extends ViewDataBinding {

    /**
     * Hook handed to every PatchProxy.proxy call in the static factories below; it decides whether
     * a factory returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvName;

    /**
     * A subclass passes in the view it located for tv_name. The final field keeps that view for
     * the binding's lifetime.
     */
    public ItemMatchScheduleName2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static ItemMatchScheduleName2Binding inflate(@NonNull LayoutInflater inflater) {
        // The true flag marks the call as static, which is why the target object is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30363, new Class[]{LayoutInflater.class}, ItemMatchScheduleName2Binding.class);
        if (result.isSupported) {
            return (ItemMatchScheduleName2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMatchScheduleName2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type list
        // still declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30362, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMatchScheduleName2Binding.class);
        if (result.isSupported) {
            return (ItemMatchScheduleName2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings({"unchecked", "deprecation"})
    @NonNull
    public static ItemMatchScheduleName2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters. With
        // attachToRoot true, the inflated view is also added to root.
        return (ItemMatchScheduleName2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_schedule_name_2, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMatchScheduleName2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the new root has no container-derived
        // layout parameters until it is added somewhere.
        return (ItemMatchScheduleName2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_schedule_name_2, null, false, bindingComponent);
    }

    @Deprecated
    @SuppressWarnings({"unchecked", "deprecation"})
    public static ItemMatchScheduleName2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Matches view against the fixed layout id when looking up or creating the binding. A view
        // from a different layout does not yield this type.
        return (ItemMatchScheduleName2Binding)bind(bindingComponent, view, R.layout.item_match_schedule_name_2);
    }

    public static ItemMatchScheduleName2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30364, new Class[]{View.class}, ItemMatchScheduleName2Binding.class);
        if (result.isSupported) {
            return (ItemMatchScheduleName2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
