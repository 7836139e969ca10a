/*
 * Gives typed, non-null access to the twelve id-bearing views of the activity_image_head_preview
 * layout, and static entry points that inflate that layout or attach to a view already inflated
 * from it. The inflate and bind entries that take no component first offer the call to the Robust
 * patch proxy through changeQuickRedirect. When no patch handles the call, they fall through to a
 * deprecated overload that passes DataBindingUtil's default component. Those overloads hand the
 * layout resource to ViewDataBinding, which builds the concrete subclass; its constructor fills
 * the final view fields declared here.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;

public abstract class ActivityImageHeadPreviewBinding extends ViewDataBinding {

    /**
     * Patch hook checked by each proxied static method in this class; while it is null or does not
     * cover a call, the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageAnimFrameLayout imageAnimLayout;

    @NonNull
    public final ImageView ivBottomHead;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivPrivilegeHead;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rlModifyPrivilegeHead;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvModifyHead;

    @NonNull
    public final TextView tvPrivilege;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only a subclass can call this, and it must already have looked up the views; each argument
     * is stored as given, so the argument order must match the field each one fills, and
     * localFieldCount is passed on to ViewDataBinding as the number of observed fields.
     */
    public ActivityImageHeadPreviewBinding(Object bindingComponent, View root, int localFieldCount
        , ImageAnimFrameLayout imageAnimLayout
        , ImageView ivBottomHead
        , ImageView ivHead
        , ImageView ivPrivilegeHead
        , LinearLayout llContent
        , RelativeLayout rlModifyPrivilegeHead
        , RelativeLayout rlRoot
        , StatusBarView statusBar
        , Toolbar toolbar
        , TextView tvModifyHead
        , TextView tvPrivilege
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageAnimLayout = imageAnimLayout;
        this.ivBottomHead = ivBottomHead;
        this.ivHead = ivHead;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.llContent = llContent;
        this.rlModifyPrivilegeHead = rlModifyPrivilegeHead;
        this.rlRoot = rlRoot;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvModifyHead = tvModifyHead;
        this.tvPrivilege = tvPrivilege;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityImageHeadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy gets the arguments as an Object array plus their declared types so that a
        // patch can run instead of this body; isSupported says whether one did, and its result is
        // then cast and returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28115, new Class[]{LayoutInflater.class}, ActivityImageHeadPreviewBinding.class);
        return result.isSupported ? (ActivityImageHeadPreviewBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageHeadPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the argument array, while the
        // declared type list still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 28114, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityImageHeadPreviewBinding.class);
        return result.isSupported ? (ActivityImageHeadPreviewBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImageHeadPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with a null root no parent
        // layout params are applied to the layout's top view.
        return (ActivityImageHeadPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_head_preview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityImageHeadPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to passing a null root and false, so the returned binding's root view has no
        // parent.
        return (ActivityImageHeadPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_head_preview, null, false, component);
    }

    public static ActivityImageHeadPreviewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28116, new Class[]{View.class}, ActivityImageHeadPreviewBinding.class);
        return result.isSupported ? (ActivityImageHeadPreviewBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageHeadPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind takes the component first and the layout resource id last, and builds the
        // binding for that layout around the given view.
        return (ActivityImageHeadPreviewBinding)bind(component, view, R.layout.activity_image_head_preview);
    }
}
