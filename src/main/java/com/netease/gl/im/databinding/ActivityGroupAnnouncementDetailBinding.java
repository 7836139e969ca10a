/*
 * Declares the typed view holder for activity_group_announcement_detail. It holds ordinary views
 * plus four ViewStubProxy fields that wrap stubs whose content is inflated only on demand. The
 * constructor sets every field once. The short inflate and bind overloads consult PatchProxy and
 * otherwise forward with DataBindingUtil's default component. The long overloads pass this layout
 * id to ViewDataBinding, which inflates or binds the layout and returns a concrete subclass.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Abstract holder: the id lookup, stub wiring and rebind logic belong to a subclass, while this
 * type exposes the views and the factories.
 */
public abstract class ActivityGroupAnnouncementDetailBinding extends ViewDataBinding {
    /**
     * Patch hook shared by every PatchProxy.proxy call below; each call's isSupported result
     * decides whether the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final LinearLayout llState;

    /**
     * The stub fields hold proxies, not views: a proxy's inflated root and binding stay null until
     * its stub is inflated, so check before touching them.
     */
    @NonNull
    public final ViewStubProxy stubNeedConfirmForCommon;

    @NonNull
    public final ViewStubProxy stubNeedConfirmForManager;

    @NonNull
    public final ViewStubProxy stubReadForCommon;

    @NonNull
    public final ViewStubProxy stubReadForManager;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvState;

    /**
     * The four stub proxies come in the order common/manager for need-confirm, then common/manager
     * for read; a subclass must pass them in exactly this order.
     */
    public ActivityGroupAnnouncementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivState
        , LinearLayout llState
        , ViewStubProxy stubNeedConfirmForCommon
        , ViewStubProxy stubNeedConfirmForManager
        , ViewStubProxy stubReadForCommon
        , ViewStubProxy stubReadForManager
        , Toolbar toolbar
        , TextView tvDel
        , TextView tvState
    ) {
        // Base initialization first; the assignments that follow only copy references and never
        // change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.llState = llState;
        this.stubNeedConfirmForCommon = stubNeedConfirmForCommon;
        this.stubNeedConfirmForManager = stubNeedConfirmForManager;
        this.stubReadForCommon = stubReadForCommon;
        this.stubReadForManager = stubReadForManager;
        this.toolbar = toolbar;
        this.tvDel = tvDel;
        this.tvState = tvState;
    }

    /**
     * No-parent inflation; unless a patch supplies the result, it uses the default component
     * through the two-argument overload.
     */
    @NonNull
    public static ActivityGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77519, new Class[]{LayoutInflater.class}, ActivityGroupAnnouncementDetailBinding.class);
        if (result.isSupported) {
            return (ActivityGroupAnnouncementDetailBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root, if given, provides layout params; attachToRoot controls whether the inflated view is
     * also added as its child.
     */
    @NonNull
    public static ActivityGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 or 0), and the class array still records Boolean.TYPE
        // for that position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77518, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGroupAnnouncementDetailBinding.class);
        if (result.isSupported) {
            return (ActivityGroupAnnouncementDetailBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Final inflation step for the three-argument path: this layout id goes to
        // inflateInternal, with component allowed to be null.
        return ViewDataBinding.<ActivityGroupAnnouncementDetailBinding>inflateInternal(inflater, R.layout.activity_group_announcement_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Parent is null and attachToRoot false here, so attaching the returned view is left to
        // the caller.
        return ViewDataBinding.<ActivityGroupAnnouncementDetailBinding>inflateInternal(inflater, R.layout.activity_group_announcement_detail, null, false, component);
    }

    /**
     * Binds an existing view of this layout rather than creating a new one; without a patch result
     * it uses the default component.
     */
    public static ActivityGroupAnnouncementDetailBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77520, new Class[]{View.class}, ActivityGroupAnnouncementDetailBinding.class);
        if (result.isSupported) {
            return (ActivityGroupAnnouncementDetailBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupAnnouncementDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout id and casts the returned binding.
        return (ActivityGroupAnnouncementDetailBinding)bind(component, view, R.layout.activity_group_announcement_detail);
    }
}
