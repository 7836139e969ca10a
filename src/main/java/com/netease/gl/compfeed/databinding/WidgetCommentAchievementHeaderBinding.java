/*
 * Declares the views of the comment achievement header layout, a medal image, a title image and a
 * rounded top background, along with the static ways to obtain a binding for that layout. Each
 * public entry point that takes no component first offers its call to the Robust PatchProxy under
 * its own id. If the proxy reports the call as supported, its result is cast and returned.
 * Otherwise the call falls through to the matching deprecated overload with DataBindingUtil's
 * default component, and those overloads inflate or bind against
 * R.layout.widget_comment_achievement_header.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class WidgetCommentAchievementHeaderBinding extends ViewDataBinding {

    /**
     * Passed to every PatchProxy.proxy call in this class, together with that call's numeric id
     * and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivMedal;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final RoundedImageView ivTopBg;

    /**
     * Stores the views a concrete subclass has located; _localFieldCount is passed on to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    public WidgetCommentAchievementHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMedal
        , ImageView ivTitle
        , RoundedImageView ivTopBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMedal = ivMedal;
        this.ivTitle = ivTitle;
        this.ivTopBg = ivTopBg;
    }

    @NonNull
    public static WidgetCommentAchievementHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31874, new Class[] {
                    LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetCommentAchievementHeaderBinding.class);
        if (result.isSupported) {
                return (WidgetCommentAchievementHeaderBinding) result.result;
            }
        // Falls through to the four-argument overload, keeping root and attachToRoot as given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetCommentAchievementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater}, null, changeQuickRedirect, true, 31875, new Class[] {
                    LayoutInflater.class}, WidgetCommentAchievementHeaderBinding.class);
        if (result.isSupported) {
                return (WidgetCommentAchievementHeaderBinding) result.result;
            }
        // Falls through to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetCommentAchievementHeaderBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            view}, null, changeQuickRedirect, true, 31876, new Class[] {
                    View.class}, WidgetCommentAchievementHeaderBinding.class);
        if (result.isSupported) {
                return (WidgetCommentAchievementHeaderBinding) result.result;
            }
        // Falls through to the two-argument bind, which names this layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetCommentAchievementHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetCommentAchievementHeaderBinding>inflateInternal(inflater, R.layout.widget_comment_achievement_header, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static WidgetCommentAchievementHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is inflated detached, and no parent's layout
        // parameters are applied to its root.
        return ViewDataBinding.<WidgetCommentAchievementHeaderBinding>inflateInternal(inflater, R.layout.widget_comment_achievement_header, null, false, component);
    }
    @Deprecated
    public static WidgetCommentAchievementHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for the view, and the result is
        // cast back to this type.
        return (WidgetCommentAchievementHeaderBinding)bind(component, view, R.layout.widget_comment_achievement_header);
    }
}
