/*
 * Binds the views of the activity_cps_download_role_select layout to typed fields, which callers
 * read in place of looking views up by id. The static inflate methods inflate the layout and
 * return the binding. The bind methods wrap a view that is already inflated. The public overloads
 * first offer the call to the patch proxy and fall back to the default binding component when it
 * is not handled. The two deprecated overloads do the actual work through ViewDataBinding, and the
 * concrete subclass fills the fields from the inflated view tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

/**
 * Abstract so that ViewDataBinding's inflate and bind can return the layout's concrete subclass,
 * which looks up the views and passes them to the constructor.
 */
public abstract class ActivityCpsDownloadRoleSelectBinding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a call is reported as
     * supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and set once in the constructor, so a binding always refers to the
     * views of the one tree it was built from.
     */
    @NonNull
    public final ConstraintLayout csView;

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView rvRoleList;

    @NonNull
    public final DragDownToolbar toolbar;

    @NonNull
    public final TextView tvBindMore;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvEmptyTips;

    @NonNull
    public final TextView tvServer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vOuter;

    /**
     * Receives views already found in the tree; _localFieldCount goes to ViewDataBinding as the
     * number of observed local fields, and the subclass passes 0 because nothing here is observed.
     */
    public ActivityCpsDownloadRoleSelectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout csView, ListItemLoadWidget emptyView,
        FrameLayout flContent, ImageView ivClose, LinearLayout llBottom,
        LinearLayout llEmpty, RelativeLayout rootLayout,
        RecyclerView rvRoleList, DragDownToolbar toolbar, TextView tvBindMore,
        TextView tvConfirm, TextView tvEmptyTips, TextView tvServer, TextView tvTitle,
        View vOuter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csView = csView;
        this.emptyView = emptyView;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.llBottom = llBottom;
        this.llEmpty = llEmpty;
        this.rootLayout = rootLayout;
        this.rvRoleList = rvRoleList;
        this.toolbar = toolbar;
        this.tvBindMore = tvBindMore;
        this.tvConfirm = tvConfirm;
        this.tvEmptyTips = tvEmptyTips;
        this.tvServer = tvServer;
        this.tvTitle = tvTitle;
        this.vOuter = vOuter;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static ActivityCpsDownloadRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy handles the call, its result is returned as the binding and no inflation
        // happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27998, new Class[]{LayoutInflater.class}, ActivityCpsDownloadRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityCpsDownloadRoleSelectBinding) result.result;
        }
        // Falls back to the default component, which may be null if none was set in
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root, when given, supplies layout parameters for the inflated root; attachToRoot true also
     * adds the inflated view to it.
     */
    @NonNull
    public static ActivityCpsDownloadRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean argument boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27997, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCpsDownloadRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityCpsDownloadRoleSelectBinding) result.result;
        }
        // Same path as the one-argument overload, but keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCpsDownloadRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and builds the binding for it; both inflate
        // paths end here or in the overload below.
        return ViewDataBinding.<ActivityCpsDownloadRoleSelectBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.activity_cps_download_role_select, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCpsDownloadRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, which is what the one-argument inflate relies on.
        return ViewDataBinding.<ActivityCpsDownloadRoleSelectBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.activity_cps_download_role_select, null, false, component);
    }

    /**
     * For a view already inflated from this layout, for example by setContentView; no inflation
     * takes place.
     */
    public static ActivityCpsDownloadRoleSelectBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27999, new Class[]{View.class}, ActivityCpsDownloadRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityCpsDownloadRoleSelectBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCpsDownloadRoleSelectBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding is created for the view, and the cast fails if that
        // binding is of another type.
        return (ActivityCpsDownloadRoleSelectBinding)bind(component, view, com.netease.gl.compfeed.R.layout.activity_cps_download_role_select);
    }
}
