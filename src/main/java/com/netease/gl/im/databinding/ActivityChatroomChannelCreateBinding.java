/*
 * Gives typed access to the sixteen views of the activity_chatroom_channel_create layout, plus
 * static factories that inflate or wrap that layout. inflate(LayoutInflater),
 * inflate(LayoutInflater, ViewGroup, boolean) and bind(View) each ask PatchProxy.proxy first,
 * using changeQuickRedirect. If no patch supports the call, they fall through to their deprecated
 * twins with DataBindingUtil.getDefaultComponent(). Those twins end in
 * ViewDataBinding.inflateInternal or bind for this layout id. All view fields are final and are
 * set once by the constructor, which a subclass calls with views it has already looked up.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityChatroomChannelCreateBinding extends ViewDataBinding {
  @Deprecated
  @NonNull
  public static ActivityChatroomChannelCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached anywhere and uses no parent layout params.
    return ViewDataBinding.<ActivityChatroomChannelCreateBinding>inflateInternal(inflater, R.layout.activity_chatroom_channel_create, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomChannelCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null. With a null root, the inflated view
    // stays detached whatever the flag says.
    return ViewDataBinding.<ActivityChatroomChannelCreateBinding>inflateInternal(inflater, R.layout.activity_chatroom_channel_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatroomChannelCreateBinding inflate(@NonNull LayoutInflater inflater) {
    
    
    // The type array pairs position by position with the value array below. A patch uses both to
    // match and receive this call.
    Class[] argClasses = new Class[]{LayoutInflater.class};
    
    Object[] value = new Object[]{inflater};
    
    
    // The first argument is null because the method is static. A non-null changeQuickRedirect with
    // a patch for this method makes isSupported true.
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77431, argClasses, ActivityChatroomChannelCreateBinding.class);
    
    if (proxyResult.isSupported) {
      
      // The patch's result is cast straight to this binding type and nothing is inflated here.
      return ((ActivityChatroomChannelCreateBinding) proxyResult.result);
      
    }
    
    
    // Unpatched, this is the same as passing no parent and false for attachToRoot, using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    
  }

  @NonNull
  public static ActivityChatroomChannelCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    
    

    // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while argClasses still
    // names boolean.class in that position.
    Byte attachFlag = new Byte(attachToRoot?(byte) 1:(byte) 0);
    Class[] argClasses = new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class};
        Object[] value = new Object[]{inflater, root, attachFlag};


    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77430, argClasses, ActivityChatroomChannelCreateBinding.class);

    if (proxyResult.isSupported) {

      return ((ActivityChatroomChannelCreateBinding) proxyResult.result);

    }
    
    // Falls through to the deprecated four-argument overload, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    
  }

  public static ActivityChatroomChannelCreateBinding bind(@NonNull View view) {
    
    
    Class[] argClasses = new Class[]{View.class};
    
    Object[] value = new Object[]{view};
    
    
    // Same patch check as inflate, here with the view as the single argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(value, null, changeQuickRedirect, true, 77432, argClasses, ActivityChatroomChannelCreateBinding.class);
    
    if (proxyResult.isSupported) {
      
      return ((ActivityChatroomChannelCreateBinding) proxyResult.result);
      
    }
    
    
    // The view must come from this layout, because the next call binds it against
    // R.layout.activity_chatroom_channel_create.
    return bind(view, DataBindingUtil.getDefaultComponent());
    
  }

  @Deprecated
  public static ActivityChatroomChannelCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind builds for this layout id and view.
    return (ActivityChatroomChannelCreateBinding)bind(component, view, R.layout.activity_chatroom_channel_create);
  }

  /**
   * Two Guideline fields come first, before the image, space, toolbar, text and plain View
   * references.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * ivChatChannel, tvChatChannelTitle, tvChatChannelDescription and viewChatChannel mirror the
   * custom channel set, with one field each for image, title, description and container.
   */
  @NonNull
  public final ImageView ivChatChannel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCustomChannel;

  @NonNull
  public final Space spaceAboveTitle;

  /**
   * This toolbar is typed as DragDownToolbar, not as a platform Toolbar.
   */
  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvChatChannelDescription;

  @NonNull
  public final FakeBoldEmojiTextView tvChatChannelTitle;

  @NonNull
  public final TextView tvCustomChannelDescription;

  @NonNull
  public final FakeBoldEmojiTextView tvCustomChannelTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * vOuter, viewChatChannel, viewContent and viewCustomChannel are typed only as View, so callers
   * get no subclass methods through them.
   */
  @NonNull
  public final View vOuter;

  @NonNull
  public final View viewChatChannel;

  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewCustomChannel;

  public ActivityChatroomChannelCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart, ImageView ivChatChannel,
      ImageView ivClose, ImageView ivCustomChannel, Space spaceAboveTitle,
      DragDownToolbar toolbar, TextView tvChatChannelDescription,
      FakeBoldEmojiTextView tvChatChannelTitle, TextView tvCustomChannelDescription,
      FakeBoldEmojiTextView tvCustomChannelTitle, TextView tvTitle, View vOuter, View viewChatChannel,
      View viewContent, View viewCustomChannel) {
    // Parameters are taken in field-name order, so a subclass must pass views in that order and
    // not in layout order.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivChatChannel = ivChatChannel;
    this.ivClose = ivClose;
    this.ivCustomChannel = ivCustomChannel;
    this.spaceAboveTitle = spaceAboveTitle;
    this.toolbar = toolbar;
    this.tvChatChannelDescription = tvChatChannelDescription;
    this.tvChatChannelTitle = tvChatChannelTitle;
    this.tvCustomChannelDescription = tvCustomChannelDescription;
    this.tvCustomChannelTitle = tvCustomChannelTitle;
    this.tvTitle = tvTitle;
    this.vOuter = vOuter;
    this.viewChatChannel = viewChatChannel;
    this.viewContent = viewContent;
    this.viewCustomChannel = viewCustomChannel;
  }



   /**
    * Shared by all the PatchProxy.proxy calls above. It is null by Java default, which keeps every
    * call on the normal path.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
}
