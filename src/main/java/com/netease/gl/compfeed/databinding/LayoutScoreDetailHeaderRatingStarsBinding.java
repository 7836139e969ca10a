/*
 * Gives typed access to layout_score_detail_header_rating_stars: a LinearLayoutCompat holding five
 * plain View star slots. Callers get an instance either by inflating the layout or by wrapping an
 * already inflated view with bind; each path ends in ViewDataBinding.inflateInternal or the
 * base-class bind with this layout id, and the result is cast to this type. The overloads without
 * a component let PatchProxy.proxy supply the result first, and otherwise fall back to
 * DataBindingUtil.getDefaultComponent().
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
 * The stars are typed as View, so only View methods are available on them without a cast.
 */
public abstract class LayoutScoreDetailHeaderRatingStarsBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Container of the five star views; in this layout it is also the binding root.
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
     * Arguments follow field order, container first and then stars 1 to 5, matching how the
     * subclass reads its mapped slots 0 to 5.
     */
    public LayoutScoreDetailHeaderRatingStarsBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static LayoutScoreDetailHeaderRatingStarsBinding inflate(@NonNull LayoutInflater inflater) {
        // When the hook reports the call as supported, its result is returned in place of
        // inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31177, new Class[]{LayoutInflater.class}, LayoutScoreDetailHeaderRatingStarsBinding.class);
        if (result.isSupported) {
            return (LayoutScoreDetailHeaderRatingStarsBinding) result.result;
        }
        // The default component is used because the caller supplied none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutScoreDetailHeaderRatingStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte of 1 or 0 while the class entry
        // lists Boolean.TYPE, so the hook sees the primitive signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31176, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutScoreDetailHeaderRatingStarsBinding.class);
        if (result.isSupported) {
            return (LayoutScoreDetailHeaderRatingStarsBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutScoreDetailHeaderRatingStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one step; the returned object is cast to this type, so
        // the layout id must stay this layout.
        return (LayoutScoreDetailHeaderRatingStarsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_detail_header_rating_stars, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutScoreDetailHeaderRatingStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false produce a detached view with no parent layout parameters.
        return (LayoutScoreDetailHeaderRatingStarsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_detail_header_rating_stars, null, false, component);
    }

    public static LayoutScoreDetailHeaderRatingStarsBinding bind(@NonNull View view) {
        // Static method, so null is passed as the receiver to the hook.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31178, new Class[]{View.class}, LayoutScoreDetailHeaderRatingStarsBinding.class);
        if (result.isSupported) {
            return (LayoutScoreDetailHeaderRatingStarsBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScoreDetailHeaderRatingStarsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the existing view using the layout id to select the binding.
        return (LayoutScoreDetailHeaderRatingStarsBinding)bind(component, view, R.layout.layout_score_detail_header_rating_stars);
    }
}
