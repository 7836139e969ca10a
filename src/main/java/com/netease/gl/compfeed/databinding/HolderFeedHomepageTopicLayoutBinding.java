/*
 * Holds typed references to the nine views of the holder_feed_homepage_topic_layout layout, plus
 * static bind and inflate entry points that return the binding. Each public overload first asks
 * PatchProxy, with changeQuickRedirect, and returns the redirect's result when it is marked
 * supported. Otherwise it delegates to the matching deprecated overload, passing DataBindingUtil's
 * default component. Only those deprecated overloads reach ViewDataBinding, which binds the view
 * or inflates the layout by its resource id and returns the binding for it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedHomepageTopicLayoutBinding extends ViewDataBinding {
    /**
     * Consulted by all the PatchProxy calls below, both static and instance; when it holds no
     * redirect that supports a call, that call runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivTopic;

    @NonNull
    public final RelativeLayout layoutTopicInfo;

    @NonNull
    public final LinearLayout llRank;

    @NonNull
    public final TextView topicDec;

    @NonNull
    public final AppCompatTextView topicIconTip;

    @NonNull
    public final TextView topicName;

    @NonNull
    public final ImageView topicSymbol;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvRankDesc;

    /**
     * Parameters follow the field order, which is alphabetical by name rather than the order of
     * views in the layout. A caller must pass each view in the position whose type it matches,
     * e.g. the AppCompatTextView fifth and the two ImageViews first and seventh.
     */
    public HolderFeedHomepageTopicLayoutBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, ImageView ivTopic, RelativeLayout layoutTopicInfo, LinearLayout llRank,
                                                   TextView topicDec, AppCompatTextView topicIconTip, TextView topicName, ImageView topicSymbol,
                                                   TextView tvRank, TextView tvRankDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopic = ivTopic;
        this.layoutTopicInfo = layoutTopicInfo;
        this.llRank = llRank;
        this.topicDec = topicDec;
        this.topicIconTip = topicIconTip;
        this.topicName = topicName;
        this.topicSymbol = topicSymbol;
        this.tvRank = tvRank;
        this.tvRankDesc = tvRankDesc;
    }

    public static HolderFeedHomepageTopicLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{view}, null, changeQuickRedirect, true, 29462,
                        new Class[]{View.class}, HolderFeedHomepageTopicLayoutBinding.class);
        // A supported result replaces the whole method, so the default-component path below never
        // runs for that call.
        if (proxyResult.isSupported) {
            return (HolderFeedHomepageTopicLayoutBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedHomepageTopicLayoutBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // Binds a view that is already inflated, looking its binding up by the layout resource id;
        // component may be null.
        return (HolderFeedHomepageTopicLayoutBinding) bind(component, view, R.layout.holder_feed_homepage_topic_layout);
    }

    @NonNull
    public static HolderFeedHomepageTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29461,
                        new Class[]{LayoutInflater.class}, HolderFeedHomepageTopicLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedHomepageTopicLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedHomepageTopicLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The boolean attachToRoot is carried in the argument array as a Byte, 1 for true and 0
        // for false, while the class list names boolean.class.
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater, container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29460,
                        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedHomepageTopicLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedHomepageTopicLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedHomepageTopicLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot,
            @Nullable Object component) {
        // When container is null, attachToRoot has no effect and the root gets no layout params
        // from a parent.
        return (HolderFeedHomepageTopicLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_homepage_topic_layout, container, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedHomepageTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned binding's root still has to be
        // added to a view group by the caller.
        return (HolderFeedHomepageTopicLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_homepage_topic_layout, null, false, component);
    }
}
