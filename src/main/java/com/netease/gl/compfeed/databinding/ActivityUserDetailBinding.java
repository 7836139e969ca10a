/*
 * Base binding type for the user detail activity layout. It exposes 23 non-null views, all
 * supplied by a subclass constructor: six arrow ImageViews, six RelativeLayout rows, six
 * TextViews, three other ImageViews, the toolbar and the loading ImageView. The static bind and
 * inflate methods are how callers get an instance. The non-deprecated ones first consult
 * PatchProxy and, when no patch handles the call, forward to overloads that pass DataBindingUtil's
 * default component. Those overloads give R.layout.activity_user_detail to ViewDataBinding, which
 * binds an existing view or inflates a new one and returns the concrete binding cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityUserDetailBinding extends ViewDataBinding {
    /**
     * Patch hook read by each PatchProxy call below; while it is null, every call runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrowBirth;

    @NonNull
    public final ImageView ivArrowHead;

    @NonNull
    public final ImageView ivArrowLocation;

    @NonNull
    public final ImageView ivArrowNick;

    @NonNull
    public final ImageView ivArrowSex;

    @NonNull
    public final ImageView ivArrowSign;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivHomepageBg;

    @NonNull
    public final ImageView ivPrivilegeHead;

    @NonNull
    public final ImageView loading;

    @NonNull
    public final RelativeLayout rlBirthday;

    @NonNull
    public final RelativeLayout rlGender;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final RelativeLayout rlNick;

    @NonNull
    public final RelativeLayout rlSign;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvSign;

    /**
     * Views must arrive in exactly this order. With ten ImageViews, six RelativeLayouts and six
     * TextViews, a swapped argument of the same type still compiles but wires the wrong view.
     */
    public ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrowBirth, ImageView ivArrowHead, ImageView ivArrowLocation, ImageView ivArrowNick, ImageView ivArrowSex, ImageView ivArrowSign, ImageView ivHead, ImageView ivHomepageBg, ImageView ivPrivilegeHead, ImageView loading, RelativeLayout rlBirthday, RelativeLayout rlGender, RelativeLayout rlHead, RelativeLayout rlLocation, RelativeLayout rlNick, RelativeLayout rlSign, Toolbar toolbar, TextView tvBirthday, TextView tvLocation, TextView tvName, TextView tvNickname, TextView tvSex, TextView tvSign) {
        // The parent is set up first, so its observer table exists before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowBirth = ivArrowBirth;
        this.ivArrowHead = ivArrowHead;
        this.ivArrowLocation = ivArrowLocation;
        this.ivArrowNick = ivArrowNick;
        this.ivArrowSex = ivArrowSex;
        this.ivArrowSign = ivArrowSign;
        this.ivHead = ivHead;
        this.ivHomepageBg = ivHomepageBg;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.loading = loading;
        this.rlBirthday = rlBirthday;
        this.rlGender = rlGender;
        this.rlHead = rlHead;
        this.rlLocation = rlLocation;
        this.rlNick = rlNick;
        this.rlSign = rlSign;
        this.toolbar = toolbar;
        this.tvBirthday = tvBirthday;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvNickname = tvNickname;
        this.tvSex = tvSex;
        this.tvSign = tvSign;
    }

    public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    	// The Class array must match the argument array entry for entry so a patch can match this
    	// signature.
    	ChangeQuickRedirect changeQuickRedirect=ActivityUserDetailBinding.changeQuickRedirect;Class[] clsArr={View.class};
		PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{rootView},null,changeQuickRedirect,true,28253,clsArr,ActivityUserDetailBinding.class);
		// When a patch reports isSupported, its result is returned as is; otherwise the default
		// component is used.
		return patchProxyResult.isSupported ? (ActivityUserDetailBinding) patchProxyResult.result : bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserDetailBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The layout id tells ViewDataBinding which concrete binding to build for rootView.
        return (ActivityUserDetailBinding)bind(component, rootView, R.layout.activity_user_detail);
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    	ChangeQuickRedirect changeQuickRedirect=ActivityUserDetailBinding.changeQuickRedirect;Class[] clsArr={LayoutInflater.class};
		PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,28252,clsArr,ActivityUserDetailBinding.class);
		// With no patch, the call falls back to the two-argument overload with the default
		// component.
		return patchProxyResult.isSupported ? (ActivityUserDetailBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	ChangeQuickRedirect changeQuickRedirect=ActivityUserDetailBinding.changeQuickRedirect;
    	Class[] clsArr={LayoutInflater.class,ViewGroup.class,Boolean.TYPE};
		// The boolean is boxed as a Byte so the argument array holds only objects, so false
		// becomes (byte) 0 even though clsArr names boolean.
		PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,28251,clsArr,ActivityUserDetailBinding.class);
		return patchProxyResult.isSupported ? (ActivityUserDetailBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true; if root is not null, it still
        // supplies the inflated root's layout params.
        return (ActivityUserDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_detail,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false gives a detached view tree that the caller must add to a parent
        // itself.
        return (ActivityUserDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_detail,
                null, false, component);
    }
}
