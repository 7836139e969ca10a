/*
 * Declares the button, container and two progress views used by the
 * item_game_center_action_cloud_game_guide layout as public fields, and offers static factories
 * that inflate that layout or bind a view that is already inflated. The overloads without a
 * component first offer the call to PatchProxy and return its result when it reports the call
 * handled. Otherwise they pass DataBindingUtil's default component to the deprecated overloads.
 * Those overloads call ViewDataBinding's inflateInternal or bind with that layout resource. The
 * subclass for the layout supplies the four views through the constructor.
 */
package com.netease.gl.servicebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

/**
 * The class name and the layout resource it inflates differ, so a search by name alone will not
 * find the layout.
 */
public abstract class ItemGameCenterActionZennoRioGuideBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields are final and set once in the constructor, so they always refer to the views this
     * binding was built from.
     */
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The subclass in
     * this package passes 0.
     */
    public ItemGameCenterActionZennoRioGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameActionBtn, LinearLayout layoutAction, GameMergeLoading pgLoading, GameProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.layoutAction = layoutAction;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the views receive no layout
        // parameters from a parent.
        return (ItemGameCenterActionZennoRioGuideBinding)inflateInternal(inflater, R.layout.item_game_center_action_cloud_game_guide, null, false, component);
    }

    @NonNull
    public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater and its Class are passed to PatchProxy so that a replacement can be matched
        // to this overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 88076, new Class[]{LayoutInflater.class}, ItemGameCenterActionZennoRioGuideBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionZennoRioGuideBinding)result.result;
        } else {
            // Delegates with DataBindingUtil's default component, which may be null when none was
            // set.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array that
        // PatchProxy receives.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 88075, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCenterActionZennoRioGuideBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionZennoRioGuideBinding)result.result;
        } else {
            // Forwards root and attachToRoot unchanged. When attachToRoot is false, root only
            // supplies layout parameters.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionZennoRioGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemGameCenterActionZennoRioGuideBinding)inflateInternal(inflater, R.layout.item_game_center_action_cloud_game_guide, root, attachToRoot, component);
    }

    public static ItemGameCenterActionZennoRioGuideBinding bind(@NonNull View view) {
        // Same PatchProxy check as the inflate overloads. A handled result is cast to this type
        // and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 88077, new Class[]{View.class}, ItemGameCenterActionZennoRioGuideBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionZennoRioGuideBinding)result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemGameCenterActionZennoRioGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated elsewhere, naming the layout resource it must come from.
        return (ItemGameCenterActionZennoRioGuideBinding)bind(component, view, R.layout.item_game_center_action_cloud_game_guide);
    }
}
