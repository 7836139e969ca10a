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
 * Base type for the gang members layout. It holds eleven views as final fields, assigned once in
 * the constructor, and none of them may be null.
 */
public abstract class ActivityGameGangMembersBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hot-patch hook, consulted by each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
            @NonNull
        public final androidx.emoji.widget.EmojiAppCompatEditText etSearch;
                @NonNull
        public final android.widget.FrameLayout flClear;
                @NonNull
        public final android.widget.ImageView ivEmpty;
                @NonNull
        public final android.widget.ImageView ivSearch;
                @NonNull
        public final androidx.recyclerview.widget.RecyclerView listView;
                @NonNull
        public final com.netease.gl.service.base.ui.widget.customview.LetterIndexView livIndex;
                @NonNull
        public final android.widget.RelativeLayout rlSearch;
                @NonNull
        public final androidx.recyclerview.widget.RecyclerView rvSearch;
                @NonNull
        public final androidx.appcompat.widget.Toolbar toolbar;
                @NonNull
        public final android.widget.TextView tvEmpty;
                @NonNull
        public final android.widget.TextView tvTitle;
            /**
       * Creates the binding for the view hierarchy rooted at {@code root}.
       *
       * @param bindingComponent The bindingComponent to pass to data binding.
       * @param root The root of the view hierarchy 
       * @param localFieldCount The number of data-bound fields that were declared in <variable> tags.
       * @param etSearch The view associated with {etSearch}
       * @param flClear The view associated with {flClear}
       * @param ivEmpty The view associated with {ivEmpty}
       * @param ivSearch The view associated with {ivSearch}
       * @param listView The view associated with {listView}
       * @param livIndex The view associated with {livIndex}
       * @param rlSearch The view associated with {rlSearch}
       * @param rvSearch The view associated with {rvSearch}
       * @param toolbar The view associated with {toolbar}
       * @param tvEmpty The view associated with {tvEmpty}
       * @param tvTitle The view associated with {tvTitle}
       */
      public ActivityGameGangMembersBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.emoji.widget.EmojiAppCompatEditText etSearch
        , android.widget.FrameLayout flClear
        , android.widget.ImageView ivEmpty
        , android.widget.ImageView ivSearch
        , androidx.recyclerview.widget.RecyclerView listView
        , com.netease.gl.service.base.ui.widget.customview.LetterIndexView livIndex
        , android.widget.RelativeLayout rlSearch
        , androidx.recyclerview.widget.RecyclerView rvSearch
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvTitle
        ) {
        // The superclass receives the count of observed fields. The implementation class passes 0,
        // as the layout declares no variables.
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.flClear = flClear;
        this.ivEmpty = ivEmpty;
        this.ivSearch = ivSearch;
        this.listView = listView;
        this.livIndex = livIndex;
        this.rlSearch = rlSearch;
        this.rvSearch = rvSearch;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
      }
      /**
   * Binds a view to the generated class with the default binding component,
   * unless a hot patch takes over the call.
   *
   * @param root The root view of the layout
   * @return The instance of a generated class.
   */
  public static ActivityGameGangMembersBinding bind(@NonNull View root) {
    // No instance is passed because the method is static. A supported patch result is returned
    // directly and skips the default binding.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 77484, new Class[]{View.class}, ActivityGameGangMembersBinding.class);
    if (patchResult.isSupported) {
      return (ActivityGameGangMembersBinding) patchResult.result;
    }
    // Falls back to the default binding component, and the overload fixes the layout to
    // activity_game_gang_members.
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
      public static ActivityGameGangMembersBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // root must come from activity_game_gang_members, or the cast cannot hold.
        return (ActivityGameGangMembersBinding)bind(bindingComponent, root, R.layout.activity_game_gang_members);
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
      public static ActivityGameGangMembersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
          , @Nullable Object bindingComponent) {
        // parent may be null. attachToParent then has no parent to attach to.
        return (ActivityGameGangMembersBinding)inflateInternal(layoutInflater, R.layout.activity_game_gang_members, parent, attachToParent, bindingComponent);
      }
                /**
       * Inflates the view hierarchy and binds to it with the default binding
       * component, unless a hot patch takes over the call.
       *
       * @param layoutInflater The LayoutInflater used to inflate the view.
       * @return The generated class
       */
          @NonNull
          public static ActivityGameGangMembersBinding inflate(@NonNull LayoutInflater layoutInflater) {
            // A supported patch result replaces the whole inflate path.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77483, new Class[]{LayoutInflater.class}, ActivityGameGangMembersBinding.class);
            if (patchResult.isSupported) {
              return (ActivityGameGangMembersBinding) patchResult.result;
            }
        // Same as the three-argument form with no parent and no attaching.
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
          public static ActivityGameGangMembersBinding inflate(@NonNull LayoutInflater layoutInflater
          , @Nullable Object bindingComponent) {
        // A null parent leaves the XML layout params of the root unresolved against any container.
        return (ActivityGameGangMembersBinding)inflateInternal(layoutInflater, R.layout.activity_game_gang_members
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
          public static ActivityGameGangMembersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
          ) {
            // Boxes the boolean as a Byte (1 or 0) for the argument array. The class array still
            // lists boolean.class so that it matches this method.
            Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutInflater, parent, attachFlag}, null, changeQuickRedirect, true, 77482, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameGangMembersBinding.class);
            if (patchResult.isSupported) {
              return (ActivityGameGangMembersBinding) patchResult.result;
            }
        // Runs only when no patch handled the call.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
          }
}
