/*
 * Base binding type for the sub-comment activity layout. It holds ten non-null view references
 * that a subclass passes in through the constructor, and it offers static bind and inflate entry
 * points. Each non-deprecated entry point first asks PatchProxy whether a patch replaces it; if
 * not, it forwards to its overload with DataBindingUtil's default component. Those overloads pass
 * R.layout.activity_u5_sub_comment to the ViewDataBinding helpers, which build the concrete
 * binding and cast it back to this type.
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityU5SubCommentBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final DragDownToolbar dragToolbar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout llContainer;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final AppCompatTextView tvReply;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views must arrive in this parameter order. tvReply is an AppCompatTextView and therefore
     * also a TextView, so swapping it with tvTitle still compiles but binds the wrong views.
     */
    public ActivityU5SubCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView commentList, DragDownToolbar dragToolbar, ImageView ivClose, RelativeLayout llContainer, ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout, LinearLayout rlContent, StatusBarView statusBar, AppCompatTextView tvReply, TextView tvTitle) {
        // _localFieldCount sizes the parent's observer table before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentList = commentList;
        this.dragToolbar = dragToolbar;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.loadWidget = loadWidget;
        this.refreshLayout = refreshLayout;
        this.rlContent = rlContent;
        this.statusBar = statusBar;
        this.tvReply = tvReply;
        this.tvTitle = tvTitle;
    }

    public static ActivityU5SubCommentBinding bind(@NonNull View rootView) {
    	// The view is packed into an Object array with a matching Class array so a patch can match
    	// the signature; when isSupported is false, the patch result is ignored.
    	ChangeQuickRedirect changeQuickRedirect=ActivityU5SubCommentBinding.changeQuickRedirect;Class[] clsArr={View.class};
		PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{rootView},null,changeQuickRedirect,true,28249,clsArr,ActivityU5SubCommentBinding.class);
		// With no patch, the call falls back to the default component, so callers never have to
		// supply one.
		return patchProxyResult.isSupported ? (ActivityU5SubCommentBinding) patchProxyResult.result : bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityU5SubCommentBinding bind(@NonNull View rootView,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which concrete binding to build for rootView.
        return (ActivityU5SubCommentBinding)bind(component, rootView, R.layout.activity_u5_sub_comment);
    }

    @NonNull
    public static ActivityU5SubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    	ChangeQuickRedirect changeQuickRedirect=ActivityU5SubCommentBinding.changeQuickRedirect;Class[] clsArr={LayoutInflater.class};
		PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,28248,clsArr,ActivityU5SubCommentBinding.class);
		return patchProxyResult.isSupported ? (ActivityU5SubCommentBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityU5SubCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
    	ChangeQuickRedirect changeQuickRedirect= ActivityU5SubCommentBinding.changeQuickRedirect;
    	Class[] clsArr={LayoutInflater.class,ViewGroup.class,Boolean.TYPE};
		// attachToRoot goes into the argument array as a Byte while clsArr still names boolean, so
		// true reaches a patch as (byte) 1 and false as (byte) 0.
		PatchProxyResult patchProxyResult= PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,28247,clsArr, ActivityU5SubCommentBinding.class);
		return patchProxyResult.isSupported ? (ActivityU5SubCommentBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityU5SubCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
        // returns the binding for the new view tree.
        return (ActivityU5SubCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_u5_sub_comment,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityU5SubCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false give a detached view, so the root's layout params are not
        // resolved against any parent until the caller adds it.
        return (ActivityU5SubCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_u5_sub_comment,
                null, false, component);
    }
}
