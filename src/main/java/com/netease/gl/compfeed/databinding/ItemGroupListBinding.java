/*
 * Abstract binding for the group list item layout. It exposes seven views (two images and five
 * text views) and provides static inflate and bind entry points. Each non-deprecated entry point
 * first asks PatchProxy, with the shared changeQuickRedirect hook, whether the call is redirected,
 * and returns the cast redirected result when isSupported is true. Otherwise the one-argument and
 * three-argument inflate forms, and bind, forward to deprecated overloads with DataBindingUtil's
 * default component. Those overloads pass this layout's id to ViewDataBinding's inflateInternal or
 * bind.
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

public abstract class ItemGroupListBinding extends ViewDataBinding {
    /**
     * The static redirect hook that each entry point below passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and assigned once in the constructor, so callers can read it right
     * after inflate or bind.
     */
    @NonNull
    public final android.widget.ImageView ivComment;
    @NonNull
    public final android.widget.ImageView ivGroupAvatar;
    @NonNull
    public final android.widget.TextView tvCommentCount;
    @NonNull
    public final android.widget.TextView tvFollowGroup;
    @NonNull
    public final android.widget.TextView tvGroupFeedTitle;
    @NonNull
    public final android.widget.TextView tvGroupInfo;
    @NonNull
    public final android.widget.TextView tvGroupName;

    /**
     * The views are taken in this parameter order, which the concrete subclass must follow when it
     * casts its mapped array.
     */
    public ItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivComment
        , android.widget.ImageView ivGroupAvatar
        , android.widget.TextView tvCommentCount
        , android.widget.TextView tvFollowGroup
        , android.widget.TextView tvGroupFeedTitle
        , android.widget.TextView tvGroupInfo
        , android.widget.TextView tvGroupName
    ) {
        // Forwards the component, root and local field count to ViewDataCBinding before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivComment = ivComment;
        this.ivGroupAvatar = ivGroupAvatar;
        this.tvCommentCount = tvCommentCount;
        this.tvFollowGroup = tvFollowGroup;
        this.tvGroupFeedTitle = tvGroupFeedTitle;
        this.tvGroupInfo = tvGroupInfo;
        this.tvGroupName = tvGroupName;
    }

    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = new Class[]{
            LayoutInflater.class};
        Object[] params = new Object[]{
            inflater};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30266, paramTypes, ItemGroupListBinding.class);
        if (result.isSupported) {
            return (ItemGroupListBinding) result.result;
        }
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] paramTypes = new Class[]{
            LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte, so true becomes 1 and false becomes 0.
        Object[] params = new Object[]{
            inflater, root, Byte.valueOf(attachToRoot ? (byte)1 : (byte)0)};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30265, paramTypes, ItemGroupListBinding.class);
        if (result.isSupported) {
            return (ItemGroupListBinding) result.result;
        }
        // Passes the caller's parent and attach flag through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding the library creates
        // for it.
        return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give an unattached view, the same as the one-argument form.
        return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, null, false, component);
    }

    /**
     * Binds to a view that is already inflated. This method goes through the same PatchProxy check
     * first.
     */
    public static ItemGroupListBinding bind(@NonNull View view) {
        Class[] paramTypes = new Class[]{
            View.class};
        Object[] params = new Object[]{
            view};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30267, paramTypes, ItemGroupListBinding.class);
        if (result.isSupported) {
            return (ItemGroupListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind looks up the binding for this layout id on the given view.
        // The result is cast to this type.
        return (ItemGroupListBinding)bind(component, view, R.layout.item_group_list);
    }
}
