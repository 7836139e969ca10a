/*
 * Holds typed references to the seven child views of the item_member layout, along with the static
 * methods that create or attach such a binding. inflate(inflater, root, attachToRoot),
 * inflate(inflater) and bind(view) each check PatchProxy first and return its result when
 * isSupported. Otherwise they pass DataBindingUtil's default component to a deprecated overload,
 * which calls ViewDataBinding.inflateInternal or bind with R.layout.item_member and casts the
 * result. The fields are set once in the constructor from the views the subclass found in the
 * tree.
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
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemMemberBinding extends ViewDataBinding {

    /**
     * A shared static value handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final HeadImageView ivAvatar;
    @NonNull
    public final ImageView ivLabel;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRemove;
    @NonNull
    public final TextView tvRole;
    @NonNull
    public final FollowBtnV2 vFollow;

    /**
     * This signature fixes the parameter order. ItemMemberBindingImpl must cast its mapped views
     * in the same order, for example passing bindings[6] as vFollow.
     */
    public ItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeadImageView ivAvatar, ImageView ivLabel, TextView tvLabel
        , TextView tvName, TextView tvRemove, TextView tvRole
        , FollowBtnV2 vFollow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivLabel = ivLabel;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvRemove = tvRemove;
        this.tvRole = tvRole;
        this.vFollow = vFollow;
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A supported result is returned as is and no inflation happens. attachToRoot travels as a
        // Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78112, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMemberBinding.class);
        if (result.isSupported) {
            return (ItemMemberBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Only the inflater goes into the argument array; if the call is not supported, it falls
        // through to the two-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78113, new Class[]{LayoutInflater.class}, ItemMemberBinding.class);
        if (result.isSupported) {
            return (ItemMemberBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_member under root, and attaches it only when attachToRoot is
        // true.
        return (ItemMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_member, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller is responsible for adding the returned
        // root view.
        return (ItemMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_member, null, false, component);
    }

    public static ItemMemberBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78114, new Class[]{View.class}, ItemMemberBinding.class);
        if (result.isSupported) {
            return (ItemMemberBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an item_member tree.
        return (ItemMemberBinding)bind(component, view, R.layout.item_member);
    }
}
