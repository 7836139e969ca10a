/*
 * Holds typed references to the twelve views of the recent-contact avatar layout and offers static
 * factories that build the binding from an inflater or from an existing view. The public
 * bind(View) and the two non-deprecated inflate overloads first offer the call to PatchProxy with
 * changeQuickRedirect and return its result when it reports the call as supported. Otherwise they
 * supply DataBindingUtil's default component and delegate to a deprecated overload, which passes
 * R.layout.nim_recent_contact_avatar_layout to ViewDataBinding. Every view field is final and set
 * once in the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.ui.widget.CircleMultiImageView;

/**
 * <p>Binding class for layout/nim_recent_contact_avatar_layout.xml</p>
 */
public abstract class NimRecentContactAvatarLayoutBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns it; PatchProxy reads it in each non-deprecated factory to
     * decide whether the normal path is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CircleMultiImageView avatarTeamEmpty;

    @NonNull
    public final ImageView ccLiveHeadRedCoverIv;

    @NonNull
    public final ImageView headBgIv;

    @NonNull
    public final ImageView headBgIvOutline;

    @NonNull
    public final FrameLayout headFl;

    @NonNull
    public final HeadImageView imgHead;

    @NonNull
    public final RelativeLayout imgHead2;

    @NonNull
    public final HeadImageView imgHead21;

    @NonNull
    public final HeadImageView imgHead22;

    @NonNull
    public final HeadImageView imgHead23;

    @NonNull
    public final ImageView ivIconV;

    @NonNull
    public final TextView livingTextTv;

    /**
     * Subclasses pass views already found in the inflated hierarchy; localFieldCount is forwarded
     * to ViewDataBinding, and the implementation class passes 0 for it.
     */
    public NimRecentContactAvatarLayoutBinding(Object component, View root, int localFieldCount,
            CircleMultiImageView avatarTeamEmpty, ImageView ccLiveHeadRedCoverIv, ImageView headBgIv,
            ImageView headBgIvOutline, FrameLayout headFl, HeadImageView imgHead, RelativeLayout imgHead2,
            HeadImageView imgHead21, HeadImageView imgHead22, HeadImageView imgHead23, ImageView ivIconV,
            TextView livingTextTv) {
        super(component, root, localFieldCount);
        this.avatarTeamEmpty = avatarTeamEmpty;
        this.ccLiveHeadRedCoverIv = ccLiveHeadRedCoverIv;
        this.headBgIv = headBgIv;
        this.headBgIvOutline = headBgIvOutline;
        this.headFl = headFl;
        this.imgHead = imgHead;
        this.imgHead2 = imgHead2;
        this.imgHead21 = imgHead21;
        this.imgHead22 = imgHead22;
        this.imgHead23 = imgHead23;
        this.ivIconV = ivIconV;
        this.livingTextTv = livingTextTv;
    }

    public static NimRecentContactAvatarLayoutBinding bind(@NonNull View view) {
        // The argument goes in an Object array with a matching Class array so PatchProxy can
        // forward it; the null receiver and the true flag match a static method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78648, new Class[]{View.class}, NimRecentContactAvatarLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (NimRecentContactAvatarLayoutBinding)proxyResult.result;
        }
        // Only reached when no replacement handled the call; the component comes from
        // DataBindingUtil's process-wide default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimRecentContactAvatarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of this layout, since the layout id given here is
        // what ties the view to this binding class.
        return (NimRecentContactAvatarLayoutBinding)bind(component, view, R.layout.nim_recent_contact_avatar_layout);
    }

    @NonNull
    public static NimRecentContactAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same redirect check as bind(View), here with the inflater as the only argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78647, new Class[]{LayoutInflater.class}, NimRecentContactAvatarLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (NimRecentContactAvatarLayoutBinding)proxyResult.result;
        }
        // With no parent given, the layout is inflated detached and its root is not added
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimRecentContactAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array holds objects only, so the flag is boxed as a Byte: attachToRoot true
        // becomes 1, false becomes 0.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78646, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimRecentContactAvatarLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (NimRecentContactAvatarLayoutBinding)proxyResult.result;
        }
        // When attachToRoot is true the inflated layout is added to root; with a null root it
        // stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NimRecentContactAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding mapped to its id, cast here
        // to this type.
        return (NimRecentContactAvatarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nim_recent_contact_avatar_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NimRecentContactAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument overload with no parent and attachToRoot false.
        return (NimRecentContactAvatarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nim_recent_contact_avatar_layout, null, false, component);
    }
}
