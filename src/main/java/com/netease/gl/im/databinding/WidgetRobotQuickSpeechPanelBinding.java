/*
 * Holds the typed views of the robot quick speech panel layout and the static ways to obtain them.
 * The three public entry points each pack their arguments for PatchProxy and return its result
 * when the proxy reports the call as supported. Otherwise they fall through to a deprecated
 * overload that uses DataBindingUtil's default component. Those overloads inflate or bind
 * R.layout.widget_robot_quick_speech_panel, so every path ends on that one layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class WidgetRobotQuickSpeechPanelBinding extends ViewDataBinding {

    /**
     * Each static entry point passes this field to PatchProxy as the redirect. The proxy's
     * isSupported answer decides whether the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout aiRecommendTag;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final LinearLayout emptyTipsLayout;
    @NonNull
    public final ImageView ivEmptyTip;
    /**
     * lineDivide is typed as a plain View, so only View methods can be called on it without a
     * cast.
     */
    @NonNull
    public final View lineDivide;

    /**
     * Copies the views in the order given. The caller decides which mapped view goes to which
     * field, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    public WidgetRobotQuickSpeechPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout aiRecommendTag
        , RecyclerView contentList
        , LinearLayout emptyTipsLayout
        , ImageView ivEmptyTip
        , View lineDivide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiRecommendTag = aiRecommendTag;
        this.contentList = contentList;
        this.emptyTipsLayout = emptyTipsLayout;
        this.ivEmptyTip = ivEmptyTip;
        this.lineDivide = lineDivide;
    }

    @NonNull
    public static WidgetRobotQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxing to Byte lets the flag travel in the Object array. For attachToRoot = false the
        // array is {inflater, root, 0}.
        Byte attachToRoot0 = attachToRoot ? (byte)1 : (byte)0;
        Object[] inflate = new Object[]{inflater,root,attachToRoot0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(inflate, null, redirect, true, 78829, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetRobotQuickSpeechPanelBinding.class);
        // Returns the proxy's result, cast, when it is supported. Otherwise it inflates through
        // the four-argument overload with the default component.
        return result.isSupported ? (WidgetRobotQuickSpeechPanelBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetRobotQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the robot panel layout under root and attaches it only when attachToRoot is
        // true.
        return (WidgetRobotQuickSpeechPanelBinding)inflateInternal(inflater, R.layout.widget_robot_quick_speech_panel, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetRobotQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 78830, new Class[]{LayoutInflater.class}, WidgetRobotQuickSpeechPanelBinding.class);
        // Same flow as the three-argument form, but with no parent to inflate into.
        return result.isSupported ? (WidgetRobotQuickSpeechPanelBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetRobotQuickSpeechPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the caller must add the returned root to a
        // view tree.
        return (WidgetRobotQuickSpeechPanelBinding)inflateInternal(inflater, R.layout.widget_robot_quick_speech_panel, null, false, component);
    }

    public static WidgetRobotQuickSpeechPanelBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 78831, new Class[]{View.class}, WidgetRobotQuickSpeechPanelBinding.class);
        // Binds an existing view instead of inflating, and falls back to the default component
        // when the proxy does not handle the call.
        return result.isSupported ? (WidgetRobotQuickSpeechPanelBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetRobotQuickSpeechPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view under the robot panel layout id through
        // ViewDataBinding.bind and casts the result.
        return (WidgetRobotQuickSpeechPanelBinding)bind(component, view, R.layout.widget_robot_quick_speech_panel);
    }
}
