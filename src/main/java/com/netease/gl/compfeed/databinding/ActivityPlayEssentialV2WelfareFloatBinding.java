/*
 * Holds typed references to the views of the activity_play_essential_v2_welfare_float layout: a
 * status bar view, a mask view, a rounded header image, a drag-down toolbar with title and close
 * image, and a recycler view. Instances come from inflating the layout or binding an inflated
 * root. Each non-deprecated entry point tries PatchProxy with changeQuickRedirect first. If the
 * proxy result is unsupported, it calls the deprecated overload with DataBindingUtil's default
 * component, which passes this layout id to ViewDataBinding.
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

public abstract class ActivityPlayEssentialV2WelfareFloatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundedImageView ivHeadBg;
    @NonNull
    public final CustomRecycleView recyclerView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final FakeBoldFontTextView tvTitle;
    /**
     * Declared as a plain View, so only View methods are available on the mask without a cast.
     */
    @NonNull
    public final View vMask;
    /**
     * Assigns each view once; the fields are final, so the set of views cannot change after
     * construction.
     */
    public ActivityPlayEssentialV2WelfareFloatBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RoundedImageView ivHeadBg, CustomRecycleView recyclerView, StatusBarView statusBar, DragDownToolbar toolbar, FakeBoldFontTextView tvTitle, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHeadBg = ivHeadBg;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
    }

    /**
     * Static, so one value serves every PatchProxy.proxy call in the class, and each of those
     * calls returns early with the proxy's result when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ActivityPlayEssentialV2WelfareFloatBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28165, new Class[]{View.class}, ActivityPlayEssentialV2WelfareFloatBinding.class);
        return result.isSupported ? (ActivityPlayEssentialV2WelfareFloatBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayEssentialV2WelfareFloatBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout; the cast narrows the
        // ViewDataBinding that bind returns.
        return (ActivityPlayEssentialV2WelfareFloatBinding) bind(component, view, R.layout.activity_play_essential_v2_welfare_float);
    }

    @NonNull
    public static ActivityPlayEssentialV2WelfareFloatBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28164, new Class[]{LayoutInflater.class}, ActivityPlayEssentialV2WelfareFloatBinding.class);
        // Reaches inflateInternal through the two-argument overload with a null root and
        // attachToRoot false, so the returned root has no parent.
        return result.isSupported ? (ActivityPlayEssentialV2WelfareFloatBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayEssentialV2WelfareFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the proxy as a Byte, 1 for true and 0 for false, matched with
        // boolean.class in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(((byte) (attachToRoot ? 1 : 0)))}, null, changeQuickRedirect, true, 28163, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityPlayEssentialV2WelfareFloatBinding.class);
        return result.isSupported ? (ActivityPlayEssentialV2WelfareFloatBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlayEssentialV2WelfareFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the root view only provides layout parameters and is not
        // given the inflated view.
        return (ActivityPlayEssentialV2WelfareFloatBinding) inflateInternal(inflater, R.layout.activity_play_essential_v2_welfare_float, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPlayEssentialV2WelfareFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPlayEssentialV2WelfareFloatBinding) inflateInternal(inflater, R.layout.activity_play_essential_v2_welfare_float, null, false, component);
    }
}
