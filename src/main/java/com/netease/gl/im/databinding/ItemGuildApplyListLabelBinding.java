/*
 * Provides typed inflate and bind entry points for the item_guild_apply_list_label layout, which
 * exposes no view fields. The non-deprecated overloads first consult PatchProxy and return its
 * result when isSupported is set. Otherwise they add DataBindingUtil's default component and defer
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_guild_apply_list_label and cast the result to this type.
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
import com.netease.gl.im.R;

public abstract class ItemGuildApplyListLabelBinding extends ViewDataBinding {

    /**
     * Static and shared; handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Takes only the base arguments because the layout has no views with ids to hold. The subclass
     * passes 0 as the local field count.
     */
    public ItemGuildApplyListLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemGuildApplyListLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 or 0) for the argument array, while the type array
        // names Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78108, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGuildApplyListLabelBinding.class);
        if (result.isSupported) {
            return (ItemGuildApplyListLabelBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuildApplyListLabelBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78109, new Class[]{LayoutInflater.class}, ItemGuildApplyListLabelBinding.class);
        if (result.isSupported) {
            return (ItemGuildApplyListLabelBinding) result.result;
        }
        // Reaches the two-argument overload, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGuildApplyListLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null. inflateInternal inflates this layout id and returns its binding,
        // which is cast here.
        return (ItemGuildApplyListLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_guild_apply_list_label, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGuildApplyListLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is not yet in any
        // hierarchy.
        return (ItemGuildApplyListLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_guild_apply_list_label, null, false, component);
    }

    public static ItemGuildApplyListLabelBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78110, new Class[]{View.class}, ItemGuildApplyListLabelBinding.class);
        if (result.isSupported) {
            return (ItemGuildApplyListLabelBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuildApplyListLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the three-argument ViewDataBinding.bind with the component first; the cast assumes
        // view is the root of this layout.
        return (ItemGuildApplyListLabelBinding)bind(component, view, R.layout.item_guild_apply_list_label);
    }
}
