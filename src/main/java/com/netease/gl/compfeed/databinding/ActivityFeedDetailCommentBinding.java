/*
 * Declares the typed view handles for the feed-detail comment layout and the static entry points
 * that produce a binding for it. The bind and inflate overloads without a component argument first
 * let an active hot patch answer. Otherwise each one adds the default component from
 * DataBindingUtil and falls through to a deprecated overload, which calls ViewDataBinding with the
 * fixed layout id and casts the result. The constructor only stores views that are already
 * resolved; a subclass supplies them after it maps the root.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityFeedDetailCommentBinding extends ViewDataBinding {
    /**
     * PatchProxy consults this hot-patch hook in the non-deprecated factories; when a patch
     * supports the call, its result is returned as the binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All thirteen view fields are final and assigned once in the constructor; in
     * ActivityFeedDetailCommentBindingImpl, llContainer is the layout root and the rest are found
     * by id.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final AppCompatTextView emptyView;
    @NonNull
    public final AppCompatTextView holderEdit;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llMainLayout;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vTopDivider;

    public static ActivityFeedDetailCommentBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28020, new Class[]{View.class}, ActivityFeedDetailCommentBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityFeedDetailCommentBinding) proxyResult.result;
        }
        // No patch took the call, so this binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedDetailCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for view against this layout id, and the cast
        // expects the view to come from activity_feed_detail_comment.
        return (ActivityFeedDetailCommentBinding) ViewDataBinding.bind(component, view, R.layout.activity_feed_detail_comment);
    }

    @NonNull
    public static ActivityFeedDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28019, new Class[]{LayoutInflater.class}, ActivityFeedDetailCommentBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityFeedDetailCommentBinding) proxyResult.result;
        }
        // Falls through to the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The attach flag is boxed as a Byte of 1 or 0 so it fits the Object array handed to
        // PatchProxy, while the class array still declares boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28018, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityFeedDetailCommentBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityFeedDetailCommentBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater uses root for layout params and, when attachToRoot is true, as the parent
        // the new views are added to.
        return (ActivityFeedDetailCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_detail_comment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a detached tree whose layout params are not taken from
        // any parent.
        return (ActivityFeedDetailCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_detail_comment, null, false, component);
    }

    public ActivityFeedDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout contentLayout, AppCompatTextView emptyView, AppCompatTextView holderEdit, ImageView ivBack, ImageView ivClose, RecyclerView list, LinearLayout llContainer, LinearLayout llMainLayout, GLRefreshLayout refreshLayout, StatusBarView statusBar, DragDownToolbar toolbar, TextView tvTitle, View vTopDivider) {
        // _localFieldCount sizes the parent's table of observed fields; the Impl subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.holderEdit = holderEdit;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.list = list;
        this.llContainer = llContainer;
        this.llMainLayout = llMainLayout;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.vTopDivider = vTopDivider;
    }
}
