/*
 * Gives typed access to the tvName view of the item_match_schedule_name layout and builds
 * instances through static inflate and bind factories. Each public overload checks PatchProxy
 * first and returns the patched result if it reports isSupported. Failing that, it forwards with
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_match_schedule_name and casts the
 * result. The two-argument and three-argument inflate differ only in whether a parent and attach
 * flag are forwarded.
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
public abstract class ItemMatchScheduleNameBinding extends ViewDataBinding {

    /**
     * Every factory below passes this to PatchProxy.proxy; when the proxy reports isSupported, the
     * factory skips its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvName;

    /**
     * tvName is fixed at construction from the view the subclass mapped for tv_name.
     */
    public ItemMatchScheduleNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static ItemMatchScheduleNameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30367, new Class[]{LayoutInflater.class}, ItemMatchScheduleNameBinding.class);
        if (result.isSupported) {
            return (ItemMatchScheduleNameBinding) result.result;
        }
        // Chains to the two-argument overload, which inflates with a null parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMatchScheduleNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while Boolean.TYPE
        // describes its parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30366, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMatchScheduleNameBinding.class);
        if (result.isSupported) {
            return (ItemMatchScheduleNameBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings({"unchecked", "deprecation"})
    @NonNull
    public static ItemMatchScheduleNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only provides layout parameters.
        return (ItemMatchScheduleNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_schedule_name, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMatchScheduleNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemMatchScheduleNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_schedule_name, null, false, bindingComponent);
    }

    @Deprecated
    @SuppressWarnings({"unchecked", "deprecation"})
    public static ItemMatchScheduleNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id given here is checked against the view's layout, so the binding returned
        // is tied to this layout.
        return (ItemMatchScheduleNameBinding)bind(bindingComponent, view, R.layout.item_match_schedule_name);
    }

    public static ItemMatchScheduleNameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30368, new Class[]{View.class}, ItemMatchScheduleNameBinding.class);
        if (result.isSupported) {
            return (ItemMatchScheduleNameBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
