/*
 * Holds public, final, non-null references to every view of the link-entry layout, along with a
 * nested binding for its custom title include. Static inflate and bind overloads first offer the
 * call to PatchProxy.proxy and return its result when it is supported. Otherwise they fall through
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_feed_link_enter. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), so callers normally use those and leave the deprecated
 * component forms alone. The view fields are filled only by the constructor, which a concrete
 * subclass calls with views taken from its mapped bindings array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;

public abstract class ActivityFeedLinkEnterBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LineSpaceExtraContainer containerTvDescribe;
    /**
     * A child binding for the included title layout, not a View; its own views are reached through
     * it.
     */
    @NonNull
    public final IncludeCustomTitleBinding customTitle;
    @NonNull
    public final EmojiAppCompatEditText etLink;
    @NonNull
    public final AppCompatImageView ivWarningIcon;
    @NonNull
    public final ImageView ivWipe;
    @NonNull
    public final RelativeLayout rlInputCon;
    @NonNull
    public final RelativeLayout rlWarning;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvCommitBtn;
    @NonNull
    public final LineSpaceExtraCompatEmojiTextView tvDescribe;
    @NonNull
    public final TextView tvLinkTip;
    @NonNull
    public final TextView tvWarning;
    @NonNull
    public final View vLinkTipDismissMask;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The remaining
     * arguments must arrive in this exact order, because each one is assigned to the field of the
     * same name.
     */
    public ActivityFeedLinkEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LineSpaceExtraContainer containerTvDescribe, IncludeCustomTitleBinding customTitle,
        EmojiAppCompatEditText etLink, AppCompatImageView ivWarningIcon, ImageView ivWipe,
        RelativeLayout rlInputCon, RelativeLayout rlWarning, StatusBarView statusBar,
        TextView tvCommitBtn, LineSpaceExtraCompatEmojiTextView tvDescribe, TextView tvLinkTip,
        TextView tvWarning, View vLinkTipDismissMask) {
        // The superclass needs the component, root and field count before any view reference is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTvDescribe = containerTvDescribe;
        this.customTitle = customTitle;
        this.etLink = etLink;
        this.ivWarningIcon = ivWarningIcon;
        this.ivWipe = ivWipe;
        this.rlInputCon = rlInputCon;
        this.rlWarning = rlWarning;
        this.statusBar = statusBar;
        this.tvCommitBtn = tvCommitBtn;
        this.tvDescribe = tvDescribe;
        this.tvLinkTip = tvLinkTip;
        this.tvWarning = tvWarning;
        this.vLinkTipDismissMask = vLinkTipDismissMask;
    }

    @NonNull

    public static com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // The ids passed here differ for each overload, so each method can be replaced separately;
        // a supported result is cast to this type and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28043, new Class[]{LayoutInflater.class}, ActivityFeedLinkEnterBinding.class);
        if (result.isSupported) {
            return (ActivityFeedLinkEnterBinding) result.result;
        }
        // Delegates to the deprecated two-argument form with the default component, so the view is
        // inflated without a parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull

    public static com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is passed to the patch proxy as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The inflater, parent and flag are passed in parameter order, matching the declared types
        // array, so the proxy can match the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28042, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityFeedLinkEnterBinding.class);
        if (result.isSupported) {
            return (ActivityFeedLinkEnterBinding) result.result;
        }
        // When the proxy does not handle the call, the default component is added and the call is
        // forwarded to the four-argument overload, which does the inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull

    public static com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the link-entry layout and returns the binding built for it;
        // when attachToRoot is true, the view is also added to root.
        return (com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_link_enter, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull

    public static com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and attach set to false leaves the caller to add the root
        // view.
        return (com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_link_enter, null, false, component);
    }

    public static com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated, without creating new views.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28044, new Class[]{View.class}, ActivityFeedLinkEnterBinding.class);
        if (result.isSupported) {
            return (ActivityFeedLinkEnterBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind reuses a binding if one already exists for the view, or creates one
        // for the given layout id.
        return (com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.activity_feed_link_enter);
    }
}
