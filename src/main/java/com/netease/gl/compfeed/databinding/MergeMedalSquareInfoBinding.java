/*
 * Gives typed access to five views of the merge_medal_square_info layout: a FollowBtnV2, an
 * EllipsisTextView, an icon ImageView, and two TextViews. Code gets an instance through bind on an
 * existing view or through one of the inflate overloads. The non-deprecated overloads consult
 * PatchProxy and return its result when isSupported. Otherwise they call the deprecated overload
 * with DataBindingUtil's default component, which has ViewDataBinding bind or inflate
 * R.layout.merge_medal_square_info and casts the result. The public fields are final and are fixed
 * by the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;

public abstract class MergeMedalSquareInfoBinding extends ViewDataBinding {
    /**
     * A static hook read by each PatchProxy call in this class. Each method copies it into a local
     * variable first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FollowBtnV2 btnFollow;
    @NonNull
    public final EllipsisTextView idSquareDescription;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvSquareName;

    /**
     * The subclass supplies the views resolved from its bindings array. The arguments follow this
     * parameter order, not the order of the slots.
     */
    public MergeMedalSquareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FollowBtnV2 btnFollow, EllipsisTextView idSquareDescription, ImageView ivGameIcon, TextView tvFansCount, TextView tvSquareName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFollow = btnFollow;
        this.idSquareDescription = idSquareDescription;
        this.ivGameIcon = ivGameIcon;
        this.tvFansCount = tvFansCount;
        this.tvSquareName = tvSquareName;
    }

    public static MergeMedalSquareInfoBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeMedalSquareInfoBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Passes a null target because there is no instance. A supported proxy result is returned
        // in place of the normal bind.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31351, clsArr, MergeMedalSquareInfoBinding.class);
        return proxy.isSupported ? (MergeMedalSquareInfoBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMedalSquareInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding around a view already inflated from merge_medal_square_info. The cast
        // expects that binding to extend this class.
        return (MergeMedalSquareInfoBinding) ViewDataBinding.bind(component, view, R.layout.merge_medal_square_info);
    }

    @NonNull
    public static MergeMedalSquareInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeMedalSquareInfoBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31350, clsArr, MergeMedalSquareInfoBinding.class);
        // When not patched, inflates with no parent and without attaching.
        return proxy.isSupported ? (MergeMedalSquareInfoBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMedalSquareInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The attach flag is boxed as a Byte, 1 or 0, to travel in the Object[] of arguments.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeMedalSquareInfoBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 31349, clsArr, MergeMedalSquareInfoBinding.class);
        // The fallback passes the parent and attach choice through unchanged and adds the default
        // component.
        return proxy.isSupported ? (MergeMedalSquareInfoBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeMedalSquareInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates into viewGroup and attaches only if attachToRoot is true. It returns the
        // binding for the inflated views.
        return (MergeMedalSquareInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_medal_square_info, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeMedalSquareInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, no layout params are generated from one, and the root view is left
        // unattached for the caller to add.
        return (MergeMedalSquareInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_medal_square_info, null, false, component);
    }
}
