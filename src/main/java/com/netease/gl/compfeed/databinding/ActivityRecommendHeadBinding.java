/*
 * Declares typed handles to the nine views of the activity_recommend_head layout: a toolbar with
 * title and close icon, a list, a confirm button area, an empty-state widget and a mask. It also
 * declares the static factories that produce such a binding. The constructor receives each view
 * from a concrete subclass and stores it in a final field. The non-deprecated bind and inflate
 * overloads let the patch dispatcher answer first. When it does not handle the call, they pass the
 * default binding component to a deprecated overload that calls ViewDataBinding with
 * R.layout.activity_recommend_head and casts the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityRecommendHeadBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout layoutSure;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final DragDownToolbar toolbar;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewMask;

    /**
     * The nine view parameters must arrive in exactly this order, because a subclass passes them
     * positionally; _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public ActivityRecommendHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , ImageView ivClose
        , FrameLayout layoutSure
        , RecyclerView recyclerView
        , StatusBarView statusBar
        , DragDownToolbar toolbar
        , TextView tvSure
        , TextView tvTitle
        , View viewMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.ivClose = ivClose;
        this.layoutSure = layoutSure;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.viewMask = viewMask;
    }
    /**
     * For a view that is already inflated from activity_recommend_head; if the dispatcher handles
     * the call, its result is returned and no binding is made here.
     */
    public static ActivityRecommendHeadBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28189, new Class[]{View.class}, ActivityRecommendHeadBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendHeadBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRecommendHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // A null component is allowed and forwarded as is; ViewDataBinding selects the binding by
        // the layout id and the result is cast down.
        return (ActivityRecommendHeadBinding)ViewDataBinding.bind(component, view, R.layout.activity_recommend_head);
    }
    @NonNull
    public static ActivityRecommendHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Only when the dispatcher declines does this fall through to the component overload,
        // which inflates with no parent and does not attach.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28188, new Class[]{LayoutInflater.class}, ActivityRecommendHeadBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendHeadBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecommendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch dispatcher boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The Byte carries the flag as 1 or 0 inside the argument array, while boolean.class in
        // the type array keeps the listed types equal to this method's signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28187, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityRecommendHeadBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendHeadBinding)result.result;
        }
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRecommendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the next overload; inflateInternal inflates the layout
        // under the given parent and returns its binding.
        return (ActivityRecommendHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommend_head, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRecommendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the binding's root is not added to any view group and
        // gets no parent layout parameters.
        return (ActivityRecommendHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommend_head, null, false, component);
    }
}
