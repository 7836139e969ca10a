/*
 * Shows a looping image banner whose slides are the item list of a bound AppConfigEntity, and
 * reports card and slide exposure and clicks through ServiceGameCenterSdkImp.router. findViews
 * wires the pager, indicator and page listener, then sizes the pager height from its width once it
 * is laid out. onBindViewHolder gives the items to the pager, onVisible and onGone start and stop
 * auto turning, and logExposure reports the card and then the current slide. Every report starts
 * from a fresh PromoteInfo built from the bound entity in mBindData and uses a lazily cached page
 * id and the tab name.
 */
package com.netease.gl.servicegamecenter.cps.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.bean.OtherInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;

import tracking.ViewClickTracker;

import java.util.List;

public class GameClassifyBannerViewHolder extends BaseViewHolder<AppConfigEntity> implements ItemVisibleWatcher.VisibleItem, CommonCardLog {

  public static ChangeQuickRedirect changeQuickRedirect;

  private LoopViewPager mLoopViewPager;

  private GameToolsIndicatorView mIndicatorView;

  /**
   * Passed into every OtherInfo sent with exposure and click reports.
   */
  private String mTabName;

  /**
   * Filled on first use by getPageId and looked up again while it is still empty.
   */
  private String mPageId;

  public GameClassifyBannerViewHolder(ViewGroup parent, String tabName) {
    super(parent, R.layout.item_game_classify_banner_layout);
    mTabName = tabName;
  }

  @Override
  public void findViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108038, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    mLoopViewPager = itemView.findViewById(R.id.view_pager);
    mIndicatorView = itemView.findViewById(R.id.indicator_view);
    // Keeps the indicator in step with the pager and reports each slide as it becomes selected.
    mLoopViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 108052, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        mIndicatorView.setPosition(position);
        logExposureSingle(position);
      }
    });
    mLoopViewPager.setViewHolder(new BannerViewHolder());

    // Posted so that the width is read after layout; before layout it is still 0.
    mLoopViewPager.post(() -> {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108048, new Class[0], Void.TYPE).isSupported) {
        return;
      }
      int width = mLoopViewPager.getWidth();
      // A zero width would give a zero height, so the layout height is left as inflated.
      if (width == 0) {
        return;
      }
      ViewGroup.LayoutParams layoutParams = mLoopViewPager.getLayoutParams();
      // 设计图尺寸 520*202
      layoutParams.height = (int)(((double)width * 202f / 520f));
      mLoopViewPager.setLayoutParams(layoutParams);
    });
  }

  @Override
  public void onBindViewHolder(AppConfigEntity data, List payloads) {
    if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 108039, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE).isSupported) {
      return;
    }
    mLoopViewPager.setData(data.getItemList());
    // The indicator shows only with two or more slides; a null list or a single slide hides it,
    // while three slides set a count of 3.
    if (data.getItemList() != null && data.getItemList().size() > 1) {
      mIndicatorView.setCount(data.getItemList().size());
      mIndicatorView.setVisibility(View.VISIBLE);
    } else {
      mIndicatorView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onVisible() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108040, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The pager is checked for null because these callbacks may arrive before findViews has run.
    if (mLoopViewPager != null) {
      mLoopViewPager.setAutoTurning(true);
    }
  }

  @Override
  public void onGone() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108041, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (mLoopViewPager != null) {
      mLoopViewPager.setAutoTurning(false);
    }
  }

  /**
   * Creates a new PromoteInfo on each call, so the single-slide fields one caller sets do not leak
   * into another report. Returns null when no entity is bound, and callers then skip reporting.
   */
  private PromoteInfo getGeneralPromote() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108042, new Class[0], PromoteInfo.class);
    if (result.isSupported) {
      return (PromoteInfo) result.result;
    }
    PromoteInfo promoteInfo = null;
    if (mBindData != null) {
      promoteInfo = new PromoteInfo(mBindData.id, mBindData.name, mBindData.type);
      promoteInfo.bdIds = mBindData.bdId;
    }
    return promoteInfo;
  }


  private String getPageId() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108043, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (TextUtils.isEmpty(mPageId)) {
      mPageId = PageUtils.findPageId(context);
    }
    return mPageId;
  }

  @Override
  public void logConsume(long stayTime) {
    // do nothing
  }

  // 上报卡片曝光
  @Override
  public void logExposure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108044, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    PromoteInfo promoteInfo = getGeneralPromote();
    if (promoteInfo == null) {
      return;
    }
    ServiceGameCenterSdkImp.router.cardLogExposurePromoteCardGeneral(promoteInfo, getPageId(), new OtherInfo(mTabName, null));
    if (mLoopViewPager != null) {
      // After the card event, the slide that is showing now is reported as well, since page
      // changes only report later selections.
      logExposureSingle(mLoopViewPager.getCurrentItem());
    }
  }

  private void logExposureSingle(int position) {
    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 108045, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The lookup by position throws when the item list is null or the position is outside it. Any
    // such exception is only printed, and no slide event is sent.
    try {
      PromoteInfo promoteInfo = getGeneralPromote();
      if (promoteInfo != null) {
        AppConfigEntity entity = mBindData.getItemList().get(position);
        promoteInfo.singleValue = entity.value;
        promoteInfo.singleType = entity.type;
        promoteInfo.singleName = entity.name;
        promoteInfo.singleId = entity.id;
        ServiceGameCenterSdkImp.router.cardLogExposurePromoteCardSingle(promoteInfo, false, getPageId(), new OtherInfo(mTabName, null));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean isVailLogUnit() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108046, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The router decides from the item view whether this card counts as a log unit.
    return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
  }

  /**
   * Builds one page view per slide for the LoopViewPager. Its constructor is private, so only the
   * enclosing holder creates it, in findViews.
   */
  public class BannerViewHolder implements BannerPageAdapter.ViewHolder<AppConfigEntity> {

    private BannerViewHolder() {
    }

    @Override
    public View getView(Context context, int position, AppConfigEntity entity) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, position, entity}, this, changeQuickRedirect, false, 108053, new Class[]{Context.class, Integer.TYPE, AppConfigEntity.class}, View.class);
      if (result.isSupported) {
        return (View) result.result;
      }
      // A new view is inflated on each call with no parent, and the pager attaches it.
      View view = LayoutInflater.from(context).inflate(R.layout.item_game_center_banner_content, null, false);
      ImageView ggView = view.findViewById(R.id.game_center_banner_image);
      // The icon URL is converted to its WebP form before loading, then shown with a corner radius
      // of 6.
      String icon = NosUtil.toWebpUrl(entity.icon);
      GLImageLoader.build(ggView).displayRoundImage(icon, 6, false).into(ggView);
      // The click is tracked first, then routed by the entity, and only then logged.
      view.setOnClickListener(v -> {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{context, entity, v}, this, changeQuickRedirect, false, 108056, new Class[]{Context.class, AppConfigEntity.class, View.class}, Void.TYPE).isSupported) {
          return;
        }
        ServiceGameCenterSdkImp.router.glRouterHandle(context, entity);
        logClk(entity);
      });
      return view;
    }

    /**
     * Sends the click through the same single-slide call, with the same arguments, that
     * logExposureSingle uses, filling the slide fields from the clicked entity.
     */
    private void logClk(AppConfigEntity entity) {
      if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 108054, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
        return;
      }
      PromoteInfo promoteInfo = getGeneralPromote();
      if (promoteInfo != null) {
        promoteInfo.singleId = entity.id;
        promoteInfo.singleName = entity.name;
        promoteInfo.singleType = entity.type;
        promoteInfo.singleValue = entity.value;
        ServiceGameCenterSdkImp.router.cardLogExposurePromoteCardSingle(promoteInfo, false, getPageId(), new OtherInfo(mTabName, null));
      }
    }
  }
}
