/*
 * Gives typed access to layout_score_excellent_comment_pop_rating_stars: a LinearLayoutCompat and
 * five plain View star slots, in the same shape as the detail-header star binding but tied to its
 * own layout id. Instances come from inflating the layout or from wrapping an existing view with
 * bind; both paths end in ViewDataBinding.inflateInternal or the base-class bind with this id and
 * cast the result. The overloads without a component first let PatchProxy.proxy answer, then fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Its fields are set once in the constructor and exposed as public final for direct access.
 */
public abstract class LayoutScoreExcellentCommentPopRatingStarsBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the five star views below.
     */
    @NonNull
    public final LinearLayoutCompat layoutStars;
    @NonNull
    public final View vStar1;
    @NonNull
    public final View vStar2;
    @NonNull
    public final View vStar3;
    @NonNull
    public final View vStar4;
    @NonNull
    public final View vStar5;

    /**
     * The order is container first, then stars 1 to 5, and any subclass must pass views in this
     * order or the fields will point at the wrong views.
     */
    public LayoutScoreExcellentCommentPopRatingStarsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat layoutStars
        , View vStar1
        , View vStar2
        , View vStar3
        , View vStar4
        , View vStar5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStars = layoutStars;
        this.vStar1 = vStar1;
        this.vStar2 = vStar2;
        this.vStar3 = vStar3;
        this.vStar4 = vStar4;
        this.vStar5 = vStar5;
    }

    @NonNull
    public static LayoutScoreExcellentCommentPopRatingStarsBinding inflate(@NonNull LayoutInflater inflater) {
        // The LayoutInflater is the only argument and its class is listed to match; a supported
        // result replaces inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31181, new Class[]{LayoutInflater.class}, LayoutScoreExcellentCommentPopRatingStarsBinding.class);
        if (result.isSupported) {
            return (LayoutScoreExcellentCommentPopRatingStarsBinding) result.result;
        }
        // Without a parent the inflated view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutScoreExcellentCommentPopRatingStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte of 1 or 0 in the argument array, with Boolean.TYPE as
        // its class entry.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31180, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutScoreExcellentCommentPopRatingStarsBinding.class);
        if (result.isSupported) {
            return (LayoutScoreExcellentCommentPopRatingStarsBinding) result.result;
        }
        // The caller supplied no component, so the default one is passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutScoreExcellentCommentPopRatingStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true the view is
        // also added to it.
        return (LayoutScoreExcellentCommentPopRatingStarsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_excellent_comment_pop_rating_stars, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutScoreExcellentCommentPopRatingStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is neither attached nor given parent layout
        // parameters.
        return (LayoutScoreExcellentCommentPopRatingStarsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_excellent_comment_pop_rating_stars, null, false, component);
    }

    public static LayoutScoreExcellentCommentPopRatingStarsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31182, new Class[]{View.class}, LayoutScoreExcellentCommentPopRatingStarsBinding.class);
        if (result.isSupported) {
            return (LayoutScoreExcellentCommentPopRatingStarsBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScoreExcellentCommentPopRatingStarsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed here matching this binding's layout.
        return (LayoutScoreExcellentCommentPopRatingStarsBinding)bind(component, view, R.layout.layout_score_excellent_comment_pop_rating_stars);
    }
}
