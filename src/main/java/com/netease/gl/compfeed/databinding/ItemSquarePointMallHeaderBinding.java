/*
 * Holds typed references to the views of the item_square_point_mall_header layout and gives static
 * ways to get them, either by inflating that layout or by binding a view tree already inflated
 * from it. The one-argument bind and the one- and three-argument inflate fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads pass the layout
 * resource to ViewDataBinding. Each of the three non-deprecated factories first offers its call to
 * the Robust PatchProxy hook through the shared changeQuickRedirect field, and runs its normal
 * body only when the hook does not report the call as supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;

public abstract class ItemSquarePointMallHeaderBinding extends ViewDataBinding {
    /**
     * Shared Robust redirect read by every non-deprecated static factory in this class; each call
     * copies it into a local and passes it to PatchProxy.proxy together with the arguments and
     * their declared types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivGoto;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoundRectLayout roundRectLayout;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final View vDivider;

    /**
     * Only stores the view references the concrete subclass has already pulled out of the inflated
     * tree; localFieldCount goes straight to ViewDataBinding, and the subclass shown passes 0
     * because it observes no fields.
     */
    public ItemSquarePointMallHeaderBinding(Object bindingComponent, View id, int localFieldCount, ImageView ivBg, ImageView ivGoto, ImageView ivHead, ImageView ivIcon, ConstraintLayout root, RoundRectLayout roundRectLayout, TextView tvPoint, View vDivider) {
        super(bindingComponent, id, localFieldCount);
        this.ivBg = ivBg;
        this.ivGoto = ivGoto;
        this.ivHead = ivHead;
        this.ivIcon = ivIcon;
        this.root = root;
        this.roundRectLayout = roundRectLayout;
        this.tvPoint = tvPoint;
        this.vDivider = vDivider;
    }

    public static ItemSquarePointMallHeaderBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Arguments and their declared classes are packed into parallel arrays so the hook can
        // match this exact overload; if proxy.isSupported, the hook's result is cast to this type
        // and returned, and the normal body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 30848, new Class[]{View.class}, ItemSquarePointMallHeaderBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallHeaderBinding) proxy.result;
        }
        // Normal path: binds with the process-wide default component rather than an explicit one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquarePointMallHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout resource id passed here tells ViewDataBinding which binding to build, so the
        // view should be the root of a tree inflated from item_square_point_mall_header.
        return (ItemSquarePointMallHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_square_point_mall_header);
    }

    @NonNull
    public static ItemSquarePointMallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 30847, new Class[]{LayoutInflater.class}, ItemSquarePointMallHeaderBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallHeaderBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePointMallHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The boolean is boxed as a Byte of 1 or 0, while its entry in the class array is
        // Boolean.TYPE, so the hook sees this overload's primitive signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 30846, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquarePointMallHeaderBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallHeaderBinding) proxy.result;
        }
        // Falls through to the four-argument overload with root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePointMallHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, root is used only to size the inflated tree
        // and the tree is not added to it.
        return (ItemSquarePointMallHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_header, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePointMallHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (ItemSquarePointMallHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_header, null, false, bindingComponent);
    }
}
