/*
 * Holds typed references to the views of the activity_opinion_pk_share layout and creates
 * instances by inflating that layout or by binding a root that is already inflated. The views are
 * a close image, a cover, a QR code image, two lazily inflated stubs and a container of TextView
 * actions. The non-deprecated bind and inflate entry points first offer the call to PatchProxy
 * with the static changeQuickRedirect and return its result when it is supported. Otherwise they
 * fall through to the deprecated overloads with DataBindingUtil.getDefaultComponent(), which hand
 * the layout id to ViewDataBinding's bind or inflateInternal. The concrete subclass supplies the
 * views through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ShareOpinionImagview;

public abstract class ActivityOpinionPkShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ShareOpinionImagview ivCover;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final RelativeLayout layoutShare;
    @NonNull
    public final LinearLayout llShareIconContainer;
    /**
     * ViewStubProxy holds a ViewStub until it is inflated, and before then its getBinding()
     * returns null. Code using this stub must check for that, as executeBindings in the subclass
     * does.
     */
    @NonNull
    public final ViewStubProxy stubShareDanmu;
    @NonNull
    public final ViewStubProxy stubSharePk;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvShareDsFeed;
    @NonNull
    public final TextView tvShareDsFriend;
    @NonNull
    public final TextView tvShareQq;
    @NonNull
    public final TextView tvShareWechat;
    /**
     * Only stores the views it is handed; _localFieldCount goes to ViewDataBinding as the number
     * of observed fields, which the subclass passes as 0.
     */
    public ActivityOpinionPkShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ShareOpinionImagview ivCover, ImageView ivQrCode, RelativeLayout layoutShare, LinearLayout llShareIconContainer, ViewStubProxy stubShareDanmu, ViewStubProxy stubSharePk, TextView tvMore, TextView tvSave, TextView tvShareDsFeed, TextView tvShareDsFriend, TextView tvShareQq, TextView tvShareWechat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivQrCode = ivQrCode;
        this.layoutShare = layoutShare;
        this.llShareIconContainer = llShareIconContainer;
        this.stubShareDanmu = stubShareDanmu;
        this.stubSharePk = stubSharePk;
        this.tvMore = tvMore;
        this.tvSave = tvSave;
        this.tvShareDsFeed = tvShareDsFeed;
        this.tvShareDsFriend = tvShareDsFriend;
        this.tvShareQq = tvShareQq;
        this.tvShareWechat = tvShareWechat;
    }

    /**
     * Shared by every PatchProxy.proxy call in this class; what it holds decides whether a call is
     * answered by the proxy result or runs the regular body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ActivityOpinionPkShareBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28160, new Class[]{View.class}, ActivityOpinionPkShareBinding.class);
        return result.isSupported ? (ActivityOpinionPkShareBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpinionPkShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type; the layout id
        // tells it which layout the view must come from.
        return (ActivityOpinionPkShareBinding) bind(component, view, R.layout.activity_opinion_pk_share);
    }

    @NonNull
    public static ActivityOpinionPkShareBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28159, new Class[]{LayoutInflater.class}, ActivityOpinionPkShareBinding.class);
        return result.isSupported ? (ActivityOpinionPkShareBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOpinionPkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the argument array, true becoming 1 and false 0,
        // while the Class array still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(((byte) (attachToRoot ? 1 : 0)))}, null, changeQuickRedirect, true, 28158, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityOpinionPkShareBinding.class);
        return result.isSupported ? (ActivityOpinionPkShareBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOpinionPkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters, and a null root gives none.
        return (ActivityOpinionPkShareBinding) inflateInternal(inflater, R.layout.activity_opinion_pk_share, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityOpinionPkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityOpinionPkShareBinding) inflateInternal(inflater, R.layout.activity_opinion_pk_share, null, false, component);
    }
}
