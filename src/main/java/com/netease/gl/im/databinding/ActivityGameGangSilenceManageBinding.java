package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Base type for the gang silence manage layout. It exposes the mute-all item and the toolbar as
 * final fields set once.
 */
public abstract class ActivityGameGangSilenceManageBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hot-patch hook, read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
            @NonNull
        public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem muteAll;
                @NonNull
        public final androidx.appcompat.widget.Toolbar toolbar;
            /**
       * Creates the binding for the view hierarchy rooted at {@code root}.
       *
       * @param bindingComponent The bindingComponent to pass to data binding.
       * @param root The root of the view hierarchy 
       * @param localFieldCount The number of data-bound fields that were declared in <variable> tags.
       * @param muteAll The view associated with {muteAll}
       * @param toolbar The view associated with {toolbar}
       */
      public ActivityGameGangSilenceManageBinding(Object bindingComponent, View root, int localFieldCount
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem muteAll
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // localFieldCount goes straight to the superclass.
        super(bindingComponent, root, localFieldCount);
        this.muteAll = muteAll;
        this.toolbar = toolbar;
      }
      /**
   * Binds a view to the generated class with the default binding component,
   * unless a hot patch takes over the call.
   *
   * @param root The root view of the layout
   * @return The instance of a generated class.
   */
  public static ActivityGameGangSilenceManageBinding bind(@NonNull View root) {
    // This is a static method, so no instance is passed. A supported patch result is returned
    // unchanged in place of the default binding.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 77488, new Class[]{View.class}, ActivityGameGangSilenceManageBinding.class);
    if (patchResult.isSupported) {
      return (ActivityGameGangSilenceManageBinding) patchResult.result;
    }
    // Uses the default component, and the next overload fixes the layout id to
    // activity_game_gang_silence_manage.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
    /**
       * Bind a view to generated class.
       *
       * @param root The root view of the layout.
       * @param bindingComponent The bindingComponent used to initialize data binding.
       * @return The generated class.
       */
      @Deprecated
      public static ActivityGameGangSilenceManageBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Valid only for a root inflated from activity_game_gang_silence_manage.
        return (ActivityGameGangSilenceManageBinding)bind(bindingComponent, root, R.layout.activity_game_gang_silence_manage);
      }
    /**
       * Inflates the view hierarchy and binds to it.
       *
       * @param layoutInflater The LayoutInflater used to inflate the view.
       * @param parent An optional parent to be used as the parent of the inflated view hierarchy.
       * @param attachToParent True to try to attach the inflated view hierarchy as a child of parent.
       * @param bindingComponent The bindingComponent to use with data binding.
       * @return The generated class
       */
      @Deprecated
      @NonNull
      public static ActivityGameGangSilenceManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
          , @Nullable Object bindingComponent) {
        // parent is optional. Attaching needs a non-null parent.
        return (ActivityGameGangSilenceManageBinding)inflateInternal(layoutInflater, R.layout.activity_game_gang_silence_manage, parent, attachToParent, bindingComponent);
      }
                /**
       * Inflates the view hierarchy and binds to it with the default binding
       * component, unless a hot patch takes over the call.
       *
       * @param layoutInflater The LayoutInflater used to inflate the view.
       * @return The generated class
       */
          @NonNull
          public static ActivityGameGangSilenceManageBinding inflate(@NonNull LayoutInflater layoutInflater) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77487, new Class[]{LayoutInflater.class}, ActivityGameGangSilenceManageBinding.class);
            if (patchResult.isSupported) {
              return (ActivityGameGangSilenceManageBinding) patchResult.result;
            }
        // Equivalent to inflating with no parent and no attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
      }
          /**
       * Inflates the view hierarchy and binds to it.
       *
       * @param layoutInflater The LayoutInflater used to inflate the view.
       * @param bindingComponent The bindingComponent to use with data binding.
       * @return The generated class
       */
          @Deprecated
          @NonNull
          public static ActivityGameGangSilenceManageBinding inflate(@NonNull LayoutInflater layoutInflater
          , @Nullable Object bindingComponent) {
        // Without a parent, the root's XML layout params are not resolved against a container.
        return (ActivityGameGangSilenceManageBinding)inflateInternal(layoutInflater, R.layout.activity_game_gang_silence_manage
            , null, false, bindingComponent);
      }
    /**
       * Inflates the view hierarchy and binds to it with the default binding
       * component, unless a hot patch takes over the call.
       *
       * @param layoutInflater The LayoutInflater used to inflate the view.
       * @param parent An optional parent to be used as the parent of the inflated view hierarchy.
       * @param attachToParent True to try to attach the inflated view hierarchy as a child of parent.
       * @return The generated class
       */
          @NonNull
          public static ActivityGameGangSilenceManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
          ) {
            // The argument array carries the flag as a Byte, 1 for true and 0 for false, while the
            // class array keeps boolean.class to match this method.
            Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutInflater, parent, attachFlag}, null, changeQuickRedirect, true, 77486, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameGangSilenceManageBinding.class);
            if (patchResult.isSupported) {
              return (ActivityGameGangSilenceManageBinding) patchResult.result;
            }
        // Reached only when no patch handled the call.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
          }
}
