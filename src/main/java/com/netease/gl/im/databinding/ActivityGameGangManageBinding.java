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
 * Base type for the gang manage layout. It exposes the setting item and the toolbar as final
 * fields, each set once in the constructor.
 */
public abstract class ActivityGameGangManageBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hot-patch hook, read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
            @NonNull
        public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangSettingSilence;
                @NonNull
        public final androidx.appcompat.widget.Toolbar toolbar;
            /**
       * Creates the binding for the view hierarchy rooted at {@code root}.
       *
       * @param bindingComponent The bindingComponent to pass to data binding.
       * @param root The root of the view hierarchy 
       * @param localFieldCount The number of data-bound fields that were declared in <variable> tags.
       * @param gangSettingSilence The view associated with {gangSettingSilence}
       * @param toolbar The view associated with {toolbar}
       */
      public ActivityGameGangManageBinding(Object bindingComponent, View root, int localFieldCount
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangSettingSilence
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // localFieldCount is passed on unchanged. The implementation class passes 0.
        super(bindingComponent, root, localFieldCount);
        this.gangSettingSilence = gangSettingSilence;
        this.toolbar = toolbar;
      }
      /**
   * Binds a view to the generated class with the default binding component,
   * unless a hot patch takes over the call.
   *
   * @param root The root view of the layout
   * @return The instance of a generated class.
   */
  public static ActivityGameGangManageBinding bind(@NonNull View root) {
    // This is a static call, so no instance is passed. When the patch reports isSupported, its
    // result is returned as is and the default path below is skipped.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 77480, new Class[]{View.class}, ActivityGameGangManageBinding.class);
    if (patchResult.isSupported) {
      return (ActivityGameGangManageBinding) patchResult.result;
    }
    // root must be the root of activity_game_gang_manage, because the two-argument overload fixes
    // that layout id.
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
      public static ActivityGameGangManageBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only for a root inflated from this layout.
        return (ActivityGameGangManageBinding)bind(bindingComponent, root, R.layout.activity_game_gang_manage);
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
      public static ActivityGameGangManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
          , @Nullable Object bindingComponent) {
        return (ActivityGameGangManageBinding)inflateInternal(layoutInflater, R.layout.activity_game_gang_manage, parent, attachToParent, bindingComponent);
      }
                /**
       * Inflates the view hierarchy and binds to it with the default binding
       * component, unless a hot patch takes over the call.
       *
       * @param layoutInflater The LayoutInflater used to inflate the view.
       * @return The generated class
       */
          @NonNull
          public static ActivityGameGangManageBinding inflate(@NonNull LayoutInflater layoutInflater) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77479, new Class[]{LayoutInflater.class}, ActivityGameGangManageBinding.class);
            if (patchResult.isSupported) {
              return (ActivityGameGangManageBinding) patchResult.result;
            }
        // Delegates with no parent and without attaching.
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
          public static ActivityGameGangManageBinding inflate(@NonNull LayoutInflater layoutInflater
          , @Nullable Object bindingComponent) {
        // With a null parent, the root's layout params from the XML have no parent to resolve
        // against.
        return (ActivityGameGangManageBinding)inflateInternal(layoutInflater, R.layout.activity_game_gang_manage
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
          public static ActivityGameGangManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
          ) {
            // The flag travels in the argument array as a Byte, 1 for true and 0 for false. The
            // declared type stays boolean.class so that the signature matches this method.
            Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutInflater, parent, attachFlag}, null, changeQuickRedirect, true, 77478, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameGangManageBinding.class);
            if (patchResult.isSupported) {
              return (ActivityGameGangManageBinding) patchResult.result;
            }
        // attachToParent has an effect only when parent is non-null.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
          }
}
