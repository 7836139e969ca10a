/*
 * Base binding type for the activity_square_manage layout, holding final references to thirteen of
 * its views, among them two ConstraintLayout Group views, a CommonCircleLayout, a StatusBarView
 * and a FrameLayout container. The constructor sets each reference once, and
 * ActivitySquareManageBindingImpl calls it with the views it pulled out by id. Static inflate and
 * bind overloads chain down to ViewDataBinding with R.layout.activity_square_manage, filling in
 * DataBindingUtil's default component when none is given. The short forms first ask PatchProxy and
 * return its result when the call is reported supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.CommonCircleLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivitySquareManageBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout flFragmentContainer;
    /**
     * A ConstraintLayout Group: setting its visibility changes every view it references, not the
     * Group alone.
     */
    @NonNull
    public final Group group2HideBySearch;
    /**
     * Also a Group, separate from group2HideBySearch, so the two sets of referenced views can be
     * shown or hidden apart.
     */
    @NonNull
    public final Group groupHideBySearch;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGroupType;
    @NonNull
    public final CommonCircleLayout layoutRecentCircle;
    @NonNull
    public final ConstraintLayout layoutSearch;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvGroupType;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the field order; the Impl passes binding slots 7, 13, 8, 6, 10, 3, 11, 5,
     * 2, 1, 12, 4, 9 in this order, so reordering the parameters means reordering those arguments
     * too.
     */
    public ActivitySquareManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout
        , FrameLayout flFragmentContainer
        , Group group2HideBySearch
        , Group groupHideBySearch
        , LinearLayout groupLayout
        , ImageView ivClose
        , ImageView ivGroupType
        , CommonCircleLayout layoutRecentCircle
        , ConstraintLayout layoutSearch
        , StatusBarView statusBar
        , TextView tvGroupType
        , TextView tvSearch
        , TextView tvTitle
    ) {
        // The fields are final, so this constructor is the only place they get their values.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.flFragmentContainer = flFragmentContainer;
        this.group2HideBySearch = group2HideBySearch;
        this.groupHideBySearch = groupHideBySearch;
        this.groupLayout = groupLayout;
        this.ivClose = ivClose;
        this.ivGroupType = ivGroupType;
        this.layoutRecentCircle = layoutRecentCircle;
        this.layoutSearch = layoutSearch;
        this.statusBar = statusBar;
        this.tvGroupType = tvGroupType;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivitySquareManageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28212, new Class[]{LayoutInflater.class}, ActivitySquareManageBinding.class);
        if (proxyResult.isSupported) {
            return (ActivitySquareManageBinding) proxyResult.result;
        }
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28211, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivitySquareManageBinding.class);
        if (proxyResult.isSupported) {
            return (ActivitySquareManageBinding) proxyResult.result;
        }
        // A non-null root with attachToRoot false supplies layout params only; true also adds the
        // new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySquareManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates the layout and builds its binding; the cast assumes that
        // binding is of this type.
        return (ActivitySquareManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_square_manage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySquareManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and no attaching.
        return (ActivitySquareManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_square_manage, null, false, component);
    }

    public static ActivitySquareManageBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28213, new Class[]{View.class}, ActivitySquareManageBinding.class);
        if (proxyResult.isSupported) {
            return (ActivitySquareManageBinding) proxyResult.result;
        }
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySquareManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build around the given view.
        return (ActivitySquareManageBinding)bind(component, view, R.layout.activity_square_manage);
    }

}
