/*
 * Declares typed fields for the root container and five star views of
 * R.layout.layout_score_rating_stars, plus static factories that inflate or bind that layout. Each
 * entry point without a component first offers the call to the Robust PatchProxy. If no patch
 * takes it, the call goes to a deprecated overload with DataBindingUtil's default component, and
 * that overload asks ViewDataBinding to inflate or bind the layout.
 * LayoutScoreRatingStarsBindingImpl is the concrete subclass: it finds the views and passes them
 * to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutScoreRatingStarsBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The root container and the stars are set once in the constructor and are final, so a binding
     * always points at the views it was built from.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutStars;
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
     * _localFieldCount is the number of observable fields the subclass tracks;
     * LayoutScoreRatingStarsBindingImpl passes 0.
     */
    public LayoutScoreRatingStarsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.LinearLayoutCompat layoutStars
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
        public static LayoutScoreRatingStarsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            // When PatchProxy reports the call as supported, the patch's result is cast and
            // returned and the default path is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31185,new Class[]{android.view.LayoutInflater.class},LayoutScoreRatingStarsBinding.class);
            if (!result.isSupported){
                return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreRatingStarsBinding)result.result;
        }

        @NonNull
        public static LayoutScoreRatingStarsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can sit in the
            // patch argument array while boolean.class names its declared type.
            Object[] objArr=new Object[]{inflater, root,new Byte(attachToRoot?(byte)1:(byte)0)};
            PatchProxyResult result = PatchProxy.proxy(objArr,null,changeQuickRedirect,true,31184,new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class},LayoutScoreRatingStarsBinding.class);
            if (!result.isSupported){
                return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreRatingStarsBinding)result.result;
        }


    @Deprecated
    @NonNull
    public static LayoutScoreRatingStarsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params, following LayoutInflater's rules.
        return (LayoutScoreRatingStarsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_rating_stars, root, attachToRoot, component);
    }
        @Deprecated
        @NonNull
        public static LayoutScoreRatingStarsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
            // Passes a null parent and false, so the returned root view has no parent and takes no
            // layout params from one.
            return (LayoutScoreRatingStarsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_rating_stars, null, false, component);
        }

        /**
         * Wraps a view already inflated from this layout instead of inflating a new one.
         */
        public static LayoutScoreRatingStarsBinding bind(@NonNull android.view.View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31186,new Class[]{android.view.View.class},LayoutScoreRatingStarsBinding.class);
            if (!result.isSupported){
                return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreRatingStarsBinding)result.result;
        }

        @Deprecated
        public static LayoutScoreRatingStarsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
            // Goes through ViewDataBinding.bind with this layout id, so the binding is built for
            // R.layout.layout_score_rating_stars.
            return (LayoutScoreRatingStarsBinding)bind(component, view, R.layout.layout_score_rating_stars);
        }
}
