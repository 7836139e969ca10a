/*
 * Declares typed fields for the QR code image, header, tips text and title of
 * R.layout.layout_score_share_watermark_for_jssdk, plus static factories that inflate or bind it.
 * Each entry point without a component first offers the call to the Robust PatchProxy. If no patch
 * answers, it passes DataBindingUtil's default component to a deprecated overload. That overload
 * calls ViewDataBinding with this layout id. Its fields and factories match
 * LayoutScoreShareWatermarkBinding in shape, but every factory names the for_jssdk layout, so the
 * two bindings cannot be swapped for each other's views.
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

public abstract class LayoutScoreShareWatermarkForJssdkBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These four fields are set once by the constructor and cannot be reassigned afterward.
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
     * Any subclass must pass the views in this parameter order, which is alphabetical by field
     * name and may differ from their order in the layout.
     */
    public LayoutScoreShareWatermarkForJssdkBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        public static LayoutScoreShareWatermarkForJssdkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            // A supported PatchProxy result is cast and returned as is; only an unsupported one
            // leads to the default inflation path.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31193,new Class[]{android.view.LayoutInflater.class},LayoutScoreShareWatermarkForJssdkBinding.class);
            if (!result.isSupported){
                return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreShareWatermarkForJssdkBinding)result.result;
        }

        @NonNull
        public static LayoutScoreShareWatermarkForJssdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for
            // false, while the parameter type array still lists boolean.class.
            Object[] objArr=new Object[]{inflater, root,new Byte(attachToRoot?(byte)1:(byte)0)};
            PatchProxyResult result = PatchProxy.proxy(objArr,null,changeQuickRedirect,true,31192,new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class},LayoutScoreShareWatermarkForJssdkBinding.class);
            if (!result.isSupported){
                return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreShareWatermarkForJssdkBinding)result.result;
        }


    @Deprecated
    @NonNull
    public static LayoutScoreShareWatermarkForJssdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the inflated view joins root; if false, root only shapes its
        // layout params.
        return (LayoutScoreShareWatermarkForJssdkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_share_watermark_for_jssdk, root, attachToRoot, component);
    }
        @Deprecated
        @NonNull
        public static LayoutScoreShareWatermarkForJssdkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
            // Inflates with a null parent and attachToRoot false, so the root view is returned
            // detached and without parent layout params.
            return (LayoutScoreShareWatermarkForJssdkBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_share_watermark_for_jssdk, null, false, component);
        }

        /**
         * Creates a binding over a view already inflated from this layout, after the same
         * PatchProxy check as the inflate factories.
         */
        public static LayoutScoreShareWatermarkForJssdkBinding bind(@NonNull android.view.View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31194,new Class[]{android.view.View.class},LayoutScoreShareWatermarkForJssdkBinding.class);
            if (!result.isSupported){
                return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
            }
            return (LayoutScoreShareWatermarkForJssdkBinding)result.result;
        }

        @Deprecated
        public static LayoutScoreShareWatermarkForJssdkBinding bind(@NonNull android.view.View view, @Nullable Object component) {
            // Binds via ViewDataBinding using R.layout.layout_score_share_watermark_for_jssdk as
            // the expected layout id.
            return (LayoutScoreShareWatermarkForJssdkBinding)bind(component, view, R.layout.layout_score_share_watermark_for_jssdk);
        }
}
