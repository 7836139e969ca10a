/*
 * Declares typed fields for the header, title, tips text and QR code image of
 * R.layout.layout_score_share_watermark, plus static factories that create the binding. Entry
 * points without a component first go through the Robust PatchProxy. When no patch handles the
 * call, they delegate to deprecated overloads using DataBindingUtil's default component, and those
 * overloads call ViewDataBinding to inflate or bind the layout.
 * LayoutScoreShareWatermarkBindingImpl is the concrete subclass: it locates the views and passes
 * them to the constructor.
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

public abstract class LayoutScoreShareWatermarkBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These four fields are final and set once in the constructor; the root LinearLayout is not
     * among them, and the subclass keeps it.
     */
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final android.widget.LinearLayout llHeader;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The view parameters come in alphabetical field order, not layout order, so the subclass must
     * pick each one's array slot to match.
     */
    public LayoutScoreShareWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivQrCode
            , android.widget.LinearLayout llHeader
            , android.widget.TextView tvTips
            , android.widget.TextView tvTitle
    ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.ivQrCode = ivQrCode;
        this.llHeader = llHeader;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

        @NonNull
        public static LayoutScoreShareWatermarkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            // Returns the patch's result when PatchProxy reports the call as supported; otherwise
            // it inflates with the default component.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31189,new Class[]{android.view.LayoutInflater.class},LayoutScoreShareWatermarkBinding.class);
            if (!result.isSupported){
                return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreShareWatermarkBinding)result.result;
        }

        @NonNull
        public static LayoutScoreShareWatermarkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // The attachToRoot flag becomes a Byte (1 or 0) so it fits in the Object array given
            // to PatchProxy, while boolean.class records its declared type.
            Object[] objArr=new Object[]{inflater, root,new Byte(attachToRoot?(byte)1:(byte)0)};
            PatchProxyResult result = PatchProxy.proxy(objArr,null,changeQuickRedirect,true,31188,new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class},LayoutScoreShareWatermarkBinding.class);
            if (!result.isSupported){
                return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreShareWatermarkBinding)result.result;
        }


    @Deprecated
    @NonNull
    public static LayoutScoreShareWatermarkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated view
        // is also added to it.
        return (LayoutScoreShareWatermarkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_share_watermark, root, attachToRoot, component);
    }
        @Deprecated
        @NonNull
        public static LayoutScoreShareWatermarkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
            // A null parent with attachToRoot false gives a detached root view with no parent
            // layout params.
            return (LayoutScoreShareWatermarkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_share_watermark, null, false, component);
        }

        /**
         * Wraps an existing view from this layout instead of inflating a new one.
         */
        public static LayoutScoreShareWatermarkBinding bind(@NonNull android.view.View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31190,new Class[]{android.view.View.class},LayoutScoreShareWatermarkBinding.class);
            if (!result.isSupported){
                return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreShareWatermarkBinding)result.result;
        }

        @Deprecated
        public static LayoutScoreShareWatermarkBinding bind(@NonNull android.view.View view, @Nullable Object component) {
            // Binds through ViewDataBinding with R.layout.layout_score_share_watermark as the
            // expected layout.
            return (LayoutScoreShareWatermarkBinding)bind(component, view, R.layout.layout_score_share_watermark);
        }
}
