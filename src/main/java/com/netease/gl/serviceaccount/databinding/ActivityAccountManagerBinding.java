/*
 * Holds typed references to the nine views of the account manager page and offers static bind and
 * inflate entry points that produce them. The overloads without a component first give PatchProxy
 * a chance to answer through changeQuickRedirect. If it does not, they fill in DataBindingUtil's
 * default component and fall through to the deprecated overloads. Those pass
 * R.layout.activity_account_manager to the ViewDataBinding helpers and cast what comes back to
 * this type, whose constructor fills the view fields.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
    /**
     * Shared by every static method in this class; while no redirect is installed here, PatchProxy
     * reports isSupported as false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final FrameLayout flAction;
    @NonNull
    public final LinearLayout llPage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvManage;
    @NonNull
    public final View viewOutside;
    /**
     * Receives views that have already been located in the inflated layout and stores each one
     * once, so the fields are final and never reassigned. _localFieldCount tells the base class
     * how many observable fields to track.
     */
    public ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView btnAction,
                                             FrameLayout flAction,
                                             LinearLayout llPage,
                                             RecyclerView recyclerView,
                                             GLRefreshLayout refreshLayout,
                                             StatusBarView statusBar,
                                             DragDownToolbar toolbar,
                                             TextView tvManage,
                                             View viewOutside) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.flAction = flAction;
        this.llPage = llPage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvManage = tvManage;
        this.viewOutside = viewOutside;
    }

    public static ActivityAccountManagerBinding bind(@NonNull View root) {
        // The patch layer gets the first say: when isSupported is set, its result replaces the
        // whole method, including the default-component lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 96631, new Class[]{View.class}, ActivityAccountManagerBinding.class);
        if (result.isSupported) {
            return (ActivityAccountManagerBinding) result.result;
        }
        // Resolves the default component here, so callers of the one-argument form never pass a
        // component themselves.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountManagerBinding bind(@NonNull View root, @Nullable Object component) {
        // Passes this layout's id so the base helper wraps a root view inflated from
        // activity_account_manager.
        return (ActivityAccountManagerBinding) bind(component, root, R.layout.activity_account_manager);
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96630, new Class[]{LayoutInflater.class}, ActivityAccountManagerBinding.class);
        if (result.isSupported) {
            return (ActivityAccountManagerBinding) result.result;
        }
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot false, so the caller must add the returned root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is passed to the patch proxy as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96629, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityAccountManagerBinding.class);
        if (result.isSupported) {
            return (ActivityAccountManagerBinding) result.result;
        }
        // When root is non-null it supplies the layout params for the inflated tree, and
        // attachToRoot true also adds the tree to root; with a null root the flag has no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAccountManagerBinding) inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attaching.
        return (ActivityAccountManagerBinding) inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
    }
}
