/*
 * Exposes share targets both as a ShareChooserView action view and as a submenu, both fed from one
 * ShareResolver that providers register into; content and listener set here are passed on to the
 * view as well. Each submenu item's id is that target's index in the resolver's list, and a click
 * fetches the list again and indexes it by that id. That works only while the list comes back in
 * the same order as when the menu was prepared. A click notifies the listener, calls share(), then
 * records the access time in Storage.
 */
package com.netease.ps.unisharer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

import java.util.ArrayList;

/**
 * Action Provider for UniSharer.
 * <p>
 * Refer to {@link ShareActionProvider}
 * </p>
 */
public class UniSharerActionProvider extends ActionProvider {
  
  /* instance variables related to APIs */
  protected Context mContext;
  protected ShareResolver mResolver;
  protected ShareContent mShareContent;
  protected ShareChooserView mShareChooserView;
  protected OnShareTargetSelectedListener mOnShareTargetSelectedListener;

  public interface OnShareTargetSelectedListener {
    public void onShareTargetSelected(ShareTarget shareTarget);
  }

  private final ShareMenuItemOnMenuItemClickListener mOnMenuItemClickListener = new ShareMenuItemOnMenuItemClickListener();

  public UniSharerActionProvider(Context context) {
    super(context);
    mContext = context;
    mResolver = new ShareResolver(context);
    mShareChooserView = new ShareChooserView(mContext);
  }

  @Override
  public boolean hasSubMenu() {
    return true;
  }

  @SuppressLint("InflateParams")
  @Override
  public View onCreateActionView() {
    TypedValue typedValue = new TypedValue();
    // The share icon comes from the theme: resolveAttribute fills typedValue.resourceId, which the
    // next line loads as a drawable.
    mContext.getTheme().resolveAttribute(R.attr.actionModeShareDrawable, typedValue, true);
    Drawable drawable = mContext.getResources().getDrawable(typedValue.resourceId);
    mShareChooserView.setIcon(drawable);
    mShareChooserView.setResolver(mResolver);
    
    return mShareChooserView;
    
  }

  @Override
  public void onPrepareSubMenu(SubMenu subMenu) {
    subMenu.clear();
    // Targets are resolved for whatever mShareContent holds now, which is null until
    // setShareContent is called.
    ArrayList<ShareTarget> activities = mResolver.getShareTargets(mShareContent);
    int targetIndex;
    // The list index is both item id and sort order; for example, the third target gets id 2 and
    // order 2, and onMenuItemClick depends on that id.
    for (targetIndex = 0; targetIndex < activities.size(); ++targetIndex) {
      ShareTarget target = activities.get(targetIndex);
      subMenu.add(0, targetIndex, targetIndex, target.getName())
             .setIcon(target.getIcon())
             .setOnMenuItemClickListener(mOnMenuItemClickListener);
    }
  }

  /**
   * Register known ShareProviders. Currently it includes:
   *   <ul>
   *   <li> YiXin friend
   *   <li> YiXin timeline
   *   <li> WeiXin friend
   *   <li> WeiXin timeline
   *   </ul>
   */
  public void registerKnownProviders() {
    registerProvider(new YixinFriendProvider(mContext));
    registerProvider(new YixinTimelineProvider(mContext));
    registerProvider(new WeixinFriendProvider(mContext));
    registerProvider(new WeixinTimelineProvider(mContext));
  }

  public void registerProvider(ShareProvider provider) {
    mResolver.addInternalSharer(provider);
  }
  
  public void setOnShareTargetSelectedListener(OnShareTargetSelectedListener listener) {
    mOnShareTargetSelectedListener = listener;
    mShareChooserView.setOnShareTargetSelectedListener(listener);
  }

  public void setShareContent(ShareContent shareContent) {
    mShareContent = shareContent;
    mShareChooserView.setShareContent(shareContent);
  }

  /**
   * Listener for sub-menu items.
   */
  public class ShareMenuItemOnMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private ShareMenuItemOnMenuItemClickListener() {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
      
      // Re-resolves the target list and takes the entry at the item's id, the index assigned in
      // onPrepareSubMenu.
      ShareTarget target = mResolver.getShareTargets(mShareContent).get(item.getItemId());
      
      if (mOnShareTargetSelectedListener != null) {
        mOnShareTargetSelectedListener.onShareTargetSelected(target);
      }
      
      /* let's rock here */
      target.share();
      // Runs after share(), keyed by the target's identifier, in the Storage instance built with
      // the default tag.
      Storage.getInst(mContext).setAccessTime(target.getIdentifier());

      return true;
    }
  }

}
