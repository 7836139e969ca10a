/*
 * Gives holders typed access to the five views of holder_component_theme_content and static ways
 * to obtain such a binding. The one- and three-argument inflate overloads and the one-argument
 * bind each let PatchProxy answer first. Otherwise they fall through to the overload that takes
 * DataBindingUtil's default component, which calls ViewDataBinding's inflateInternal or bind with
 * this layout's id to build the concrete binding. The view fields are final and set once, by the
 * constructor, from views already found in the inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentThemeContentBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views already located by a subclass; _localFieldCount goes to ViewDataBinding,
     * which uses it to size its tracking of observed fields.
     */
    public HolderComponentThemeContentBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount,
                                                 View divider,
                                                 ImageView ivTitle,
                                                 androidx.recyclerview.widget.RecyclerView recyclerView,
                                                 TextView tvAction,
                                                 TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.ivTitle = ivTitle;
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HolderComponentThemeContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The arguments are boxed into an array for PatchProxy. A supported result is cast and
        // returned as is, so any replacement must produce this binding type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29235, new Class[]{LayoutInflater.class}, HolderComponentThemeContentBinding.class);
        if(result.isSupported) {
            return (HolderComponentThemeContentBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentThemeContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
                                                      boolean attachToRoot) {
        // The boolean travels as a Byte, 1 for true and 0 for false, because the argument array
        // holds only objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29234, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentThemeContentBinding.class);
        if (result.isSupported) {
            return (HolderComponentThemeContentBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentThemeContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderComponentThemeContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_theme_content, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderComponentThemeContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (HolderComponentThemeContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_theme_content, null, false, bindingComponent);
    }
    public static HolderComponentThemeContentBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29236, new Class[]{View.class}, HolderComponentThemeContentBinding.class);
        if(result.isSupported) {
            return (HolderComponentThemeContentBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentThemeContentBinding bind(@NonNull android.view.View view,
                                                          @Nullable Object bindingComponent) {
        // The layout id tells data binding which binding class to build for a view inflated from
        // holder_component_theme_content.
        return (HolderComponentThemeContentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.holder_component_theme_content);
    }

}
