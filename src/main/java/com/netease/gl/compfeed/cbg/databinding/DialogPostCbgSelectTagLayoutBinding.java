/*
 * Holds typed references to the six views of the tag-selection dialog layout and offers static
 * bind and inflate entry points that produce this binding, either from an existing view or by
 * inflating dialog_post_cbg_select_tag_layout. Each non-deprecated entry point first asks
 * PatchProxy whether a patch handles the call and returns that result if so. Otherwise it forwards
 * to a deprecated overload with DataBindingUtil's default component, which calls into
 * ViewDataBinding and casts the result. Concrete instances come from a subclass that maps the
 * views and passes them to the constructor.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class DialogPostCbgSelectTagLayoutBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call below; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rivTag;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vpTags;

    /**
     * Stores each view in its public final field so callers reach the dialog's children without
     * lookups; the local field count goes straight to ViewDataBinding.
     */
    public DialogPostCbgSelectTagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, LinearLayout llRoot, RecyclerView rivTag, CustomTabLayout tabLayout,
            TextView tvTitle, ViewPager vpTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRoot = llRoot;
        this.rivTag = rivTag;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.vpTags = vpTags;
    }

    public static DialogPostCbgSelectTagLayoutBinding bind(@NonNull View view) {
        // When a patch claims this method, isSupported is true and the patch's result is returned
        // as is, so the default component path below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14635,
                new Class[]{View.class}, DialogPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (DialogPostCbgSelectTagLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPostCbgSelectTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind associates the given view with this layout id; the cast is needed
        // because it returns the base binding type.
        return (DialogPostCbgSelectTagLayoutBinding)bind(component, view, R.layout.dialog_post_cbg_select_tag_layout);
    }

    @NonNull
    public static DialogPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14634,
                new Class[]{LayoutInflater.class}, DialogPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (DialogPostCbgSelectTagLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // lists boolean.class to describe the real parameter type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 14633, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                DialogPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (DialogPostCbgSelectTagLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; either way inflateInternal
        // returns the binding for the inflated layout.
        return (DialogPostCbgSelectTagLayoutBinding)inflateInternal(inflater, R.layout.dialog_post_cbg_select_tag_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the inflated root unattached, so the caller must add
        // getRoot() to a container itself.
        return (DialogPostCbgSelectTagLayoutBinding)inflateInternal(inflater, R.layout.dialog_post_cbg_select_tag_layout, null, false, component);
    }
}
