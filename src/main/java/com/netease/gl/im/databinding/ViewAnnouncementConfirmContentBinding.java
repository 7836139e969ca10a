/*
 * Binds the three views of the view_announcement_confirm_content layout: a subsampling scale image
 * view, a RoundRectLayout and a text view. Static factories inflate the layout or bind an inflated
 * view. The public factories try the Robust PatchProxy first and return its result when the proxy
 * reports the call handled. Otherwise they pass DataBindingUtil's default component on to the
 * deprecated overloads, which inflate or bind by this layout's id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;

public abstract class ViewAnnouncementConfirmContentBinding extends ViewDataBinding {
    @NonNull
    public final SubsamplingScaleImageView annoImage;
    @NonNull
    public final RoundRectLayout roundLayout;
    @NonNull
    public final TextView tvContent;

    /**
     * The subclass supplies the three views after mapping; localFieldCount tells the base class
     * how many observed fields to track.
     */
    public ViewAnnouncementConfirmContentBinding(Object bindingComponent, View root, int localFieldCount,
            SubsamplingScaleImageView annoImage, RoundRectLayout roundLayout, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.annoImage = annoImage;
        this.roundLayout = roundLayout;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ViewAnnouncementConfirmContentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78722, new Class[]{LayoutInflater.class}, ViewAnnouncementConfirmContentBinding.class);
        if (!result.isSupported) {
            // Leads to inflateInternal with no parent and attachToRoot false, so the caller
            // receives a detached view tree.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (ViewAnnouncementConfirmContentBinding) result.result;
        }
    }

    @NonNull
    public static ViewAnnouncementConfirmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The proxy gets attachToRoot as a Byte holding 1 or 0, while Boolean.TYPE in the class
        // array records the real parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78721, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewAnnouncementConfirmContentBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (ViewAnnouncementConfirmContentBinding) result.result;
        }
    }

    @Deprecated
    @NonNull
    public static ViewAnnouncementConfirmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated content is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_announcement_confirm_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewAnnouncementConfirmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null for the parent, so no parent layout parameters apply to the inflated views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_announcement_confirm_content, null, false, component);
    }

    public static ViewAnnouncementConfirmContentBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78723, new Class[]{View.class}, ViewAnnouncementConfirmContentBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (ViewAnnouncementConfirmContentBinding) result.result;
        }
    }

    @Deprecated
    public static ViewAnnouncementConfirmContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view under the layout id; the cast assumes the view
        // belongs to view_announcement_confirm_content.
        return (ViewAnnouncementConfirmContentBinding)bind(component, view, R.layout.view_announcement_confirm_content);
    }

	/**
	 * Every static PatchProxy call in this class reads this field to reach an installed patch;
	 * without one, the original code runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
