/*
 * Declares the four views of the include_ai_pet_suggestion layout: two linear layouts, a title
 * text and a title icon. A subclass constructor sets them once as public final fields. The inflate
 * overloads create the view tree from the layout id. bind wraps a tree that already exists, such
 * as one pulled in by an include tag. Each overload without a component checks PatchProxy first
 * and otherwise falls through to DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * AI宠物建议的include布局Binding
 */
public abstract class IncludeAiPetSuggestionBinding extends ViewDataBinding {
    /**
     * Static hook consulted by PatchProxy.proxy in the three methods that take no component; when
     * the proxy reports support, its result is returned directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout suggestionContainer;
    @NonNull
    public final LinearLayout suggestionList;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView titleIcon;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The view arguments are kept as given, so
     * suggestionList and the others refer to views inside the inflated tree.
     */
    public IncludeAiPetSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout suggestionContainer
        , LinearLayout suggestionList
        , TextView title
        , ImageView titleIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionContainer = suggestionContainer;
        this.suggestionList = suggestionList;
        this.title = title;
        this.titleIcon = titleIcon;
    }

    @NonNull
    public static IncludeAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy is given the argument, its declared type and the expected return class, so a
        // supported result can be cast to this binding type.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77934, new Class[]{LayoutInflater.class}, IncludeAiPetSuggestionBinding.class);
        if(proxyResult.isSupported) {
            return (IncludeAiPetSuggestionBinding) proxyResult.result;
        }
        // Routes to the two-argument overload, which inflates with no parent and attachToRoot
        // false; the caller must attach getRoot() itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 because the proxy takes an Object array of
        // arguments.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot? 1 : 0))}, null, changeQuickRedirect, true, 77933, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeAiPetSuggestionBinding.class);
        if(proxyResult.isSupported) {
            return (IncludeAiPetSuggestionBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater.inflate, a non-null root gives layout params, and attachToRoot
        // true also adds the inflated view to root.
        return (IncludeAiPetSuggestionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_ai_pet_suggestion, root, attachToRoot, component);
        
    }

    @Deprecated
    @NonNull
    public static IncludeAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeAiPetSuggestionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_ai_pet_suggestion, null, false, component);
    }

    public static IncludeAiPetSuggestionBinding bind(@NonNull View view) {
        // Same early return as the inflate methods when the proxy reports the call as supported.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77935, new Class[]{View.class}, IncludeAiPetSuggestionBinding.class);
        if(proxyResult.isSupported) {
            return (IncludeAiPetSuggestionBinding) proxyResult.result;
        }
        // The component-taking overload passes include_ai_pet_suggestion's id, so view must be the
        // root of that layout for the cast to succeed.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeAiPetSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeAiPetSuggestionBinding)bind(component, view, R.layout.include_ai_pet_suggestion);
    }
}
