/*
 * Declares the eight views of the welfare area float layout and the factory methods that inflate
 * or bind it. The single-argument bind, the single-argument inflate and the three-argument inflate
 * each let the Robust patch hook answer first. If no patch answers, they add DataBindingUtil's
 * default component and delegate to a deprecated overload. That overload calls the ViewDataBinding
 * helper with R.layout.activity_welfare_area_float and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityWelfareAreaFloatBinding extends ViewDataBinding {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view fields are assigned only in the constructor, from the views the subclass passes in.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundedImageView ivHeadBg;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final CustomRecycleView recyclerView;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final DragDownToolbar toolbar;

    @NonNull
    public final FakeBoldFontTextView tvTitle;

    @NonNull
    public final View vMask;

    /**
     * Parameter order matches field order. ivClose and ivTitle are both ImageView, so swapping
     * them would still compile but bind the wrong views.
     */
    public ActivityWelfareAreaFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivClose, RoundedImageView ivHeadBg, ImageView ivTitle,
                                             CustomRecycleView recyclerView, StatusBarView statusBar, DragDownToolbar toolbar,
                                             FakeBoldFontTextView tvTitle, View vMask) {
        // The Impl subclass passes 0 here, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHeadBg = ivHeadBg;
        this.ivTitle = ivTitle;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
    }

    public static ActivityWelfareAreaFloatBinding bind(@NonNull View view) {
        // The method is static, so null is passed as the instance; a supported result is returned
        // as it is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28261, new Class[]{View.class}, ActivityWelfareAreaFloatBinding.class);
        if (proxyResult.isSupported)
            return (ActivityWelfareAreaFloatBinding)proxyResult.result;
        // Without a patch, the view is bound using the component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


   @Deprecated
   public static ActivityWelfareAreaFloatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
            // The cast assumes the view came from activity_welfare_area_float.
            return (ActivityWelfareAreaFloatBinding)bind(bindingComponent, view, R.layout.activity_welfare_area_float);
   }

    @NonNull
    public static ActivityWelfareAreaFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as in bind, keyed to the LayoutInflater-only signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28260, new Class[]{LayoutInflater.class}, ActivityWelfareAreaFloatBinding.class);
        if (proxyResult.isSupported)
            return (ActivityWelfareAreaFloatBinding)proxyResult.result;
        // Delegates to the overload that inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityWelfareAreaFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // the patch hook receives the flag boxed as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28259, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityWelfareAreaFloatBinding.class);
        if (proxyResult.isSupported)
            return (ActivityWelfareAreaFloatBinding)proxyResult.result;
        // Passes the caller's parent and attach flag through unchanged, with only the default
        // component added.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }


   @Deprecated
   @NonNull
   public static ActivityWelfareAreaFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
            // inflateInternal inflates the layout against root, attaching only when attachToParent
            // is true.
            return (ActivityWelfareAreaFloatBinding)inflateInternal(inflater, R.layout.activity_welfare_area_float, root, attachToParent, bindingComponent);
   }

    @Deprecated
    @NonNull
    public static ActivityWelfareAreaFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
            // A null parent with attach set to false leaves adding the returned root view to the
            // caller.
            return (ActivityWelfareAreaFloatBinding)inflateInternal(inflater, R.layout.activity_welfare_area_float, null, false, bindingComponent);
    }
}
