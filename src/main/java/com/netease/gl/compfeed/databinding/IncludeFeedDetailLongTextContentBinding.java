/*
 * Declares the typed view handles of the long-text feed detail content layout and the static ways
 * to obtain them. The constructor only stores the ten views a subclass resolves, and passes the
 * binding component, root and local field count to ViewDataBinding. Each inflate or bind overload
 * that takes no component first offers the call to PatchProxy and returns the proxy's result when
 * it is supported. Otherwise it adds DataBindingUtil's default component and delegates to a
 * deprecated overload, which inflates or binds R.layout.include_feed_detail_long_text_content
 * through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailSquareInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedU5MapInfoView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView;

public abstract class IncludeFeedDetailLongTextContentBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemAdvertisingView advertisingView;

    @NonNull
    public final VideoAiWidgetView aiWidget;

    /**
     * IncludeFeedDetailLongTextContentBindingImpl fills this from slot 0 of its mapped bindings,
     * which is the layout's root view.
     */
    @NonNull
    public final LinearLayout feedDetailContent;

    @NonNull
    public final FeedQrCodeInfoView ivQrCodeInfo;

    @NonNull
    public final TextView titleSource;

    @NonNull
    public final TextView tvFeedStatement;

    @NonNull
    public final FeedDetailSquareInfoView vCircleInfo;

    @NonNull
    public final View vDivider;

    @NonNull
    public final FeedU5MapInfoView vU5MapInfo;

    @NonNull
    public final RelativeLayout webViewContainer;

    /**
     * Only stores the views it is handed; finding them in the inflated layout is left to the
     * subclass constructor.
     */
    public IncludeFeedDetailLongTextContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemAdvertisingView advertisingView
        , VideoAiWidgetView aiWidget
        , LinearLayout feedDetailContent
        , FeedQrCodeInfoView ivQrCodeInfo
        , TextView titleSource
        , TextView tvFeedStatement
        , FeedDetailSquareInfoView vCircleInfo
        , View vDivider
        , FeedU5MapInfoView vU5MapInfo
        , RelativeLayout webViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.aiWidget = aiWidget;
        this.feedDetailContent = feedDetailContent;
        this.ivQrCodeInfo = ivQrCodeInfo;
        this.titleSource = titleSource;
        this.tvFeedStatement = tvFeedStatement;
        this.vCircleInfo = vCircleInfo;
        this.vDivider = vDivider;
        this.vU5MapInfo = vU5MapInfo;
        this.webViewContainer = webViewContainer;
    }
    @NonNull
    public static IncludeFeedDetailLongTextContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned unchanged; otherwise the two-argument overload
        // inflates with the default component and no parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29690, new Class[]{LayoutInflater.class}, IncludeFeedDetailLongTextContentBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeFeedDetailLongTextContentBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFeedDetailLongTextContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag reaches the proxy boxed as a Byte, 1 for true and 0 for false, while the class
        // array still lists boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29689, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, IncludeFeedDetailLongTextContentBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeFeedDetailLongTextContentBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeFeedDetailLongTextContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding built with the given component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_long_text_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeFeedDetailLongTextContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // With a null parent the inflated view stays detached, and no container supplies layout
        // params for its root element.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_long_text_content, null, false, component);
    }
    public static IncludeFeedDetailLongTextContentBinding bind(@NonNull View view) {
        // Same proxy-first pattern as inflate: a supported result is returned before any binding
        // is done here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29691, new Class[]{View.class}, IncludeFeedDetailLongTextContentBinding.class);
        if (proxyResult.isSupported) {
            return (IncludeFeedDetailLongTextContentBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeFeedDetailLongTextContentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding for a view inflated from this layout; the cast
        // narrows that result to this type.
        return (IncludeFeedDetailLongTextContentBinding)bind(component, view, R.layout.include_feed_detail_long_text_content);
    }
}
