/*
 * Declares the typed holder for the visibility-setting bottom sheet, with static factories that
 * inflate its layout or attach to an existing view. Its eight final view references are assigned
 * once, by the constructor, from views a concrete subclass has already located. Each factory that
 * takes no component argument first offers the call to PatchProxy and returns the patched result
 * if one is supported. Otherwise it forwards to its component overload, passing DataBindingUtil's
 * default component. The component overloads do the actual work through inflateInternal or bind,
 * naming the dialog_feed_setting_visibility_sheet layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Abstract because only a subclass knows how to find the views; callers obtain an instance through
 * inflate or bind.
 */
public abstract class DialogFeedSettingVisibilitySheetBinding extends ViewDataBinding {

    /**
     * Left null unless set elsewhere; every PatchProxy call in this class passes it in to decide
     * whether a replacement result is supplied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.RelativeLayout bottomSheet;
    @NonNull
    public final android.widget.ImageView ivChooseAll;
    @NonNull
    public final android.widget.ImageView ivChooseFriend;
    @NonNull
    public final android.widget.RelativeLayout layoutForAll;
    @NonNull
    public final android.widget.RelativeLayout layoutForOnlyFriend;
    @NonNull
    public final android.widget.LinearLayout scrollView;
    @NonNull
    public final android.view.View vDivider;
    @NonNull
    public final android.view.View vSelect;

    /**
     * The view arguments arrive already cast by the subclass, in the order the subclass chose;
     * swapping two arguments of the same type would silently bind the wrong view.
     */
    public DialogFeedSettingVisibilitySheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bottomSheet
        , android.widget.ImageView ivChooseAll
        , android.widget.ImageView ivChooseFriend
        , android.widget.RelativeLayout layoutForAll
        , android.widget.RelativeLayout layoutForOnlyFriend
        , android.widget.LinearLayout scrollView
        , android.view.View vDivider
        , android.view.View vSelect
    ) {
        // The superclass is set up with the component, root and local field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.ivChooseAll = ivChooseAll;
        this.ivChooseFriend = ivChooseFriend;
        this.layoutForAll = layoutForAll;
        this.layoutForOnlyFriend = layoutForOnlyFriend;
        this.scrollView = scrollView;
        this.vDivider = vDivider;
        this.vSelect = vSelect;
    }

    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried in the argument array as a Byte of 1 or 0, while the type list
        // declares Boolean.TYPE; the null receiver and true flag mark this as a static call.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28339, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding)patchProxyResult.result;
        }
        // Falls back to the default component, which may be null if none was configured.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_feed_setting_visibility_sheet under the given parent and returns the
        // binding created for it, cast to this type.
        return (com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_feed_setting_visibility_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same PatchProxy check as the three-argument inflate, with only the inflater in the
        // argument array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28340, new Class[]{LayoutInflater.class}, com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding)patchProxyResult.result;
        }
        // Delegates to the two-argument overload rather than the parent-taking one, so no parent
        // is involved.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view stays detached and the
        // layout's root layout parameters are not applied.
        return (com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_feed_setting_visibility_sheet, null, false, component);
    }
    public static com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding bind(@NonNull View view) {
        // Offers the call to PatchProxy first; a supported result replaces the normal binding
        // lookup.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28341, new Class[]{View.class}, com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding)patchProxyResult.result;
        }
        // Uses the default component in the same way as the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from this layout rather than inflating
        // a new one.
        return (com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding)bind(component, view, com.netease.gl.compfeed.R.layout.dialog_feed_setting_visibility_sheet);
    }
}
