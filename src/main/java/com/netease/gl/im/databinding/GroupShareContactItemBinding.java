/*
 * Declares the six views of the group_share_contact_item layout: an avatar, two frame layouts, two
 * images and a nickname text. A subclass constructor assigns them once as public final fields.
 * Instances come from the inflate overloads, which build a new view tree, or from bind, which
 * wraps an existing view tree of this layout. The overloads without a component run a PatchProxy
 * check first and then delegate to deprecated overloads. Those overloads pass
 * R.layout.group_share_contact_item to ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.im.R;

public abstract class GroupShareContactItemBinding extends ViewDataBinding {
    /**
     * Static hook read by PatchProxy.proxy in inflate(LayoutInflater), the three-argument inflate
     * and bind(View); a supported result is returned without inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final NimRecentContactAvatar avatar;
    @NonNull
    public final FrameLayout frameLayoutHead;
    @NonNull
    public final FrameLayout frameLayoutMore;
    @NonNull
    public final ImageView icGameType;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView tvNickname;

    /**
     * The view parameters arrive already cast by the subclass. The same view objects are stored,
     * so the fields point at the views in the inflated tree.
     */
    public GroupShareContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NimRecentContactAvatar avatar
        , FrameLayout frameLayoutHead
        , FrameLayout frameLayoutMore
        , ImageView icGameType
        , ImageView ivMore
        , TextView tvNickname
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.frameLayoutHead = frameLayoutHead;
        this.frameLayoutMore = frameLayoutMore;
        this.icGameType = icGameType;
        this.ivMore = ivMore;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static GroupShareContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy is given the arguments, their declared types and
        // GroupShareContactItemBinding.class so it can return a result of the right type.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77930, new Class[]{LayoutInflater.class}, GroupShareContactItemBinding.class);
        if(proxyResult.isSupported) {
            return (GroupShareContactItemBinding) proxyResult.result;
        }
        // The two-argument overload passes a null parent and attachToRoot false. The returned root
        // is therefore detached and has no parent layout params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupShareContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 or 0 because the proxy takes its arguments as
        // an Object array.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot? 1 : 0))}, null, changeQuickRedirect, true, 77929, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GroupShareContactItemBinding.class);
        if(proxyResult.isSupported) {
            return (GroupShareContactItemBinding) proxyResult.result;
        }
        // A null component here is allowed by the annotation; the default component from
        // DataBindingUtil is passed whether or not one was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GroupShareContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater.inflate, a non-null root supplies layout params, and attachToRoot
        // true also adds the new view to it.
        return (GroupShareContactItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.group_share_contact_item, root, attachToRoot, component);
        
    }

    @Deprecated
    @NonNull
    public static GroupShareContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GroupShareContactItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.group_share_contact_item, null, false, component);
    }

    public static GroupShareContactItemBinding bind(@NonNull View view) {
        // Same early return as the inflate methods when the proxy reports the call as supported.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77931, new Class[]{View.class}, GroupShareContactItemBinding.class);
        if(proxyResult.isSupported) {
            return (GroupShareContactItemBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupShareContactItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing this layout's id means the cast holds only for a view that was inflated from
        // group_share_contact_item.
        return (GroupShareContactItemBinding)bind(component, view, R.layout.group_share_contact_item);
    }
}
