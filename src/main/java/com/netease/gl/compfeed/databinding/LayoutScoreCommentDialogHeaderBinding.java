/*
 * Declares the handles for the header of a score comment dialog: five star images and a title
 * text. The static bind and inflate methods let PatchProxy answer first. Otherwise they fall back
 * to DataBindingUtil's default component and end in the base class's bind or inflateInternal with
 * this layout's resource id. A concrete subclass supplies the six views through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutScoreCommentDialogHeaderBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivStar1;
    @NonNull
    public final ImageView ivStar2;
    @NonNull
    public final ImageView ivStar3;
    @NonNull
    public final ImageView ivStar4;
    @NonNull
    public final ImageView ivStar5;
    @NonNull
    public final TextView tvScoreTitle;

    /**
     * Each star and the title go into their own final field in parameter order. Swapping two star
     * arguments would swap which field points at which view.
     */
    public LayoutScoreCommentDialogHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4,
        ImageView ivStar5, TextView tvScoreTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.tvScoreTitle = tvScoreTitle;
    }

    
    public static LayoutScoreCommentDialogHeaderBinding bind(@NonNull View view) {
        // If PatchProxy reports the call as supported, its result is cast to this type and
        // returned without binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31170, new Class[]{View.class}, LayoutScoreCommentDialogHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutScoreCommentDialogHeaderBinding) result.result;
        }
        // Otherwise the deprecated overload runs with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScoreCommentDialogHeaderBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds by layout_score_comment_dialog_header, so the view is matched against this
        // layout's binding.
        return (LayoutScoreCommentDialogHeaderBinding)bind(bindingComponent, view, R.layout.layout_score_comment_dialog_header);
    }

    @NonNull
    public static LayoutScoreCommentDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31169, new Class[]{LayoutInflater.class}, LayoutScoreCommentDialogHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutScoreCommentDialogHeaderBinding) result.result;
        }
        // Follows the same fallback as bind and reaches inflateInternal through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutScoreCommentDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte (1 for true, 0 for false), paired
        // with boolean.class in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31168, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutScoreCommentDialogHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutScoreCommentDialogHeaderBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutScoreCommentDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The only inflate path that hands the caller's parent and attach choice to
        // inflateInternal.
        return (LayoutScoreCommentDialogHeaderBinding)inflateInternal(inflater, R.layout.layout_score_comment_dialog_header, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutScoreCommentDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Uses a null root and attachToRoot false, so the returned binding's root has no parent.
        return (LayoutScoreCommentDialogHeaderBinding)inflateInternal(inflater, R.layout.layout_score_comment_dialog_header, null, false, bindingComponent);
    }
}
