/*
 * Gives typed access to the item_ai_pet_suggestion layout, which holds a
 * CallbackFixEmotionTextView for the suggestion text and an ImageView arrow. Instances come from
 * the static inflate and bind factories. The non-deprecated factories first consult PatchProxy so
 * an installed patch can return its own binding. If none does, they forward to a deprecated
 * overload that inflates or binds with DataBindingUtil's default component. The two view fields
 * are final and filled once by the subclass constructor, which locates them in the inflated tree.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

public abstract class ItemAiPetSuggestionBinding extends ViewDataBinding {
    /**
     * Patch hook read by the proxy checks in the factories. When unsupported is reported,
     * execution continues into the normal delegation.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final CallbackFixEmotionTextView suggestionContent;

    /**
     * The arrow comes before the suggestion text here. The subclass passes them in that order
     * regardless of their slot numbers.
     */
    public ItemAiPetSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowRight, CallbackFixEmotionTextView suggestionContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowRight = arrowRight;
        this.suggestionContent = suggestionContent;
    }

    @NonNull
    public static ItemAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean argument is boxed as Byte 1 for true or 0 for false, while Boolean.TYPE is
        // declared in the type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77972, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemAiPetSuggestionBinding.class);
        // When a patch supplies a binding it is cast and returned. Otherwise the default component
        // is used for inflation.
        return proxy.isSupported ? (ItemAiPetSuggestionBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77973, new Class[]{LayoutInflater.class}, ItemAiPetSuggestionBinding.class);
        // Single-argument form: it inflates without a parent through the two-argument overload.
        return proxy.isSupported ? (ItemAiPetSuggestionBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_ai_pet_suggestion into root, attaching only if attachToRoot is
        // true.
        return (ItemAiPetSuggestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ai_pet_suggestion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemAiPetSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent with attachToRoot false leaves the root's XML layout params
        // unresolved. The caller must add the view to a container.
        return (ItemAiPetSuggestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ai_pet_suggestion, null, false, bindingComponent);
    }

    public static ItemAiPetSuggestionBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77974, new Class[]{View.class}, ItemAiPetSuggestionBinding.class);
        // Binds a view already inflated from this layout, giving an installed patch the first
        // chance to supply the result.
        return proxy.isSupported ? (ItemAiPetSuggestionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAiPetSuggestionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind uses the layout id to build the matching binding for the existing
        // view.
        return (ItemAiPetSuggestionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_ai_pet_suggestion);
    }
}
