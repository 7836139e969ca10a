/*
 * Gives typed access to the views of holder_component_star_group: a header, three frame layouts
 * and three view stubs (vsJoined, vsNotify, vsPreJoin). Static factories inflate or bind that
 * layout. Every public factory lets the Robust patch proxy answer first. Otherwise it forwards to
 * a deprecated overload using DataBindingUtil's default component, which passes this layout's id
 * to ViewDataBinding's helpers. The stub fields are ViewStubProxy wrappers, so their views exist
 * only after something inflates the stub.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentStarGroupBinding extends androidx.databinding.ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.FrameLayout flContent;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final android.widget.FrameLayout rlFramework;
    @NonNull
    public final android.widget.FrameLayout vFramework;
    /**
     * ViewStubProxy keeps the stub and, once it inflates, the inflated view. Read the view through
     * the proxy, since a ViewStub removes itself from the hierarchy when inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy vsJoined;
    @NonNull
    public final androidx.databinding.ViewStubProxy vsNotify;
    @NonNull
    public final androidx.databinding.ViewStubProxy vsPreJoin;

    /**
     * The int is the count of observable local fields passed on to ViewDataBinding; the view
     * references are stored once and never reassigned.
     */
    public HolderComponentStarGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContent, com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout, android.widget.FrameLayout rlFramework, android.widget.FrameLayout vFramework, androidx.databinding.ViewStubProxy vsJoined, androidx.databinding.ViewStubProxy vsNotify, androidx.databinding.ViewStubProxy vsPreJoin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.headerLayout = headerLayout;
        this.rlFramework = rlFramework;
        this.vFramework = vFramework;
        this.vsJoined = vsJoined;
        this.vsNotify = vsNotify;
        this.vsPreJoin = vsPreJoin;
    }

    @NonNull
    public static HolderComponentStarGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as byte 1 or 0 for the proxy's Object[] arguments.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // an installed Robust patch may take over this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29229,
                new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE},
                HolderComponentStarGroupBinding.class);
        // A patch that reports support returns the binding itself, and this method then skips
        // inflation.
        if (result.isSupported) {
            return (HolderComponentStarGroupBinding) result.result;
        }
        // Unpatched path: use the default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentStarGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.holder_component_star_group, attaching to root only when asked.
        return androidx.databinding.ViewDataBinding.<HolderComponentStarGroupBinding>inflateInternal(inflater, R.layout.holder_component_star_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderComponentStarGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same proxy check, with the argument array holding only the inflater.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29230,
                new Class[]{android.view.LayoutInflater.class},
                HolderComponentStarGroupBinding.class);
        if (result.isSupported) {
            return (HolderComponentStarGroupBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentStarGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parent null and attach false, so the caller must add the root view to a parent.
        return androidx.databinding.ViewDataBinding.<HolderComponentStarGroupBinding>inflateInternal(inflater, R.layout.holder_component_star_group, null, false, bindingComponent);
    }

    public static HolderComponentStarGroupBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout; a patch may answer first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29231,
                new Class[]{View.class},
                HolderComponentStarGroupBinding.class);
        if (result.isSupported) {
            return (HolderComponentStarGroupBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentStarGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects this layout's binding in the mapper; the cast depends on that
        // match.
        return (HolderComponentStarGroupBinding) bind(bindingComponent, view, R.layout.holder_component_star_group);
    }
}
