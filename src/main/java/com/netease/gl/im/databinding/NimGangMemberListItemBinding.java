/*
 * Declares four view references for the nim_gang_member_list_item layout, along with the static
 * factories that create the binding: avatar, a FrameLayout named frameLayoutHead, a job TextView
 * and an emoji-capable nickname view. The inflate and bind overloads without a component first
 * consult PatchProxy. Otherwise they forward to deprecated overloads using DataBindingUtil's
 * default component. Those overloads cast what ViewDataBinding.inflateInternal or bind returns for
 * this layout.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class NimGangMemberListItemBinding extends ViewDataBinding {
    /**
     * Read by each non-deprecated factory; a proxy result that reports isSupported replaces the
     * normal inflate or bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView avatar;
    @NonNull
    public final FrameLayout frameLayoutHead;
    @NonNull
    public final TextView tvJob;
    @NonNull
    public final EmojiAppCompatTextView tvNickname;

    /**
     * Only stores the views passed in; locating them in the layout is the caller's job.
     */
    public NimGangMemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView avatar, FrameLayout frameLayoutHead, TextView tvJob, EmojiAppCompatTextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.frameLayoutHead = frameLayoutHead;
        this.tvJob = tvJob;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static NimGangMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 78528, new Class[]{LayoutInflater.class}, NimGangMemberListItemBinding.class);
        // Without proxy support, inflates through the two-argument overload with a null parent and
        // no attaching.
        return proxyResult.isSupported ? (NimGangMemberListItemBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimGangMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot travels to the proxy as a Byte of 1 or 0, while the type array still names
        // Boolean.TYPE at that position.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 78527, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimGangMemberListItemBinding.class);
        return proxyResult.isSupported ? (NimGangMemberListItemBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NimGangMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates nim_gang_member_list_item through inflateInternal; the cast requires the
        // binding created for that layout to be a subtype of this class.
        return (NimGangMemberListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_gang_member_list_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NimGangMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with a null parent and attachToRoot false.
        return (NimGangMemberListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_gang_member_list_item, null, false, component);
    }

    public static NimGangMemberListItemBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 78529, new Class[]{View.class}, NimGangMemberListItemBinding.class);
        // Wraps a view already inflated from this layout rather than creating one.
        return proxyResult.isSupported ? (NimGangMemberListItemBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimGangMemberListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding.bind can produce the binding for that layout.
        return (NimGangMemberListItemBinding) bind(component, view, R.layout.nim_gang_member_list_item);
    }
}
