/*
 * Holds direct references to the nine views of the video feed content popup layout, set once
 * through the constructor. Its static entry points either inflate that layout resource or bind to
 * a view tree already inflated from it. The one- and three-argument inflate and the one-argument
 * bind first offer the call to PatchProxy. Otherwise they fall through to their component-taking
 * overloads with DataBindingUtil's default component, and those overloads hand the work to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class IncludeVideoFeedContentPopupBinding extends ViewDataBinding {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only stores the view references; a subclass locates the views and passes them in, so each
     * argument must land in the field of the same view.
     */
    public IncludeVideoFeedContentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView contentPopupHeadIcon,
                                                  FollowBtnV2 followBtn2, LinearLayout layoutContainer, RelativeLayout layoutRoot,
                                                  ScrollView scrollView, ImageView titleVip, TextView tvClose,
                                                  EmojiAppCompatTextView tvContent, EmojiAppCompatTextView tvNick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentPopupHeadIcon = contentPopupHeadIcon;
        this.followBtn2 = followBtn2;
        this.layoutContainer = layoutContainer;
        this.layoutRoot = layoutRoot;
        this.scrollView = scrollView;
        this.titleVip = titleVip;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
    }
    /**
     * Every view field is final and marked non-null, so all nine views must be passed when the
     * binding is constructed.
     */
    @NonNull
    public final HeadImageView contentPopupHeadIcon;
    @NonNull
    public final FollowBtnV2 followBtn2;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView titleVip;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final EmojiAppCompatTextView tvContent;
    @NonNull
    public final EmojiAppCompatTextView tvNick;
    /**
     * Inflates a new, unattached copy of the layout. If PatchProxy reports the call as handled,
     * its result is returned; otherwise the call goes to the two-argument overload with the
     * default component.
     */
    @NonNull
    public static IncludeVideoFeedContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // The type array and the argument array given to PatchProxy.proxy describe this method's
        // signature, one entry per parameter, in the same order.
        Class[] parameterTypes = {LayoutInflater.class};
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29754, parameterTypes, IncludeVideoFeedContentPopupBinding.class);
        if (proxy.isSupported) {
            return (IncludeVideoFeedContentPopupBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout, optionally attaching it to root. It makes the same proxy check, then
     * calls the four-argument overload with the default component.
     */
    @NonNull
    public static IncludeVideoFeedContentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean goes into the argument array as a Byte holding 1 or 0, while the type array
        // still names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29753, parameterTypes, IncludeVideoFeedContentPopupBinding.class);
        if (proxy.isSupported) {
            return (IncludeVideoFeedContentPopupBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.inflateInternal inflates R.layout.include_video_feed_content_popup and
     * returns the binding built for it, which is cast to this type.
     */
    @Deprecated
    @NonNull
    public static IncludeVideoFeedContentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeVideoFeedContentPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_video_feed_content_popup, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with no parent and attachToRoot false, so the caller must
     * add the returned root to a view tree itself.
     */
    @Deprecated
    @NonNull
    public static IncludeVideoFeedContentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeVideoFeedContentPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_video_feed_content_popup, null, false, component);
    }

    /**
     * Binds a view tree that is already inflated instead of inflating a new one. After the proxy
     * check it passes the default component to the two-argument bind.
     */
    public static IncludeVideoFeedContentPopupBinding bind(@NonNull View view) {
        Class[] parameterTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29755, parameterTypes, IncludeVideoFeedContentPopupBinding.class);
        if (proxy.isSupported) {
            return (IncludeVideoFeedContentPopupBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding's bind is given the layout id along with the view so it can build the
     * binding for this layout.
     */
    @Deprecated
    public static IncludeVideoFeedContentPopupBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeVideoFeedContentPopupBinding)bind(component, view, R.layout.include_video_feed_content_popup);
    }
}
