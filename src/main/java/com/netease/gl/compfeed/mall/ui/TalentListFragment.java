/*
 * Shows a paged, multi-column list of talent feed items for one topic and type, built on the
 * shared feed list base fragment. newInstance stores the topic and type in the arguments, and
 * loadDataWithAuth reads them back and hands them to the view model as its query before
 * refreshing. The span counter and item decoration must agree on which view types fill a whole
 * row, and onHandleResult moves the load widget between states after each result.
 */
package com.netease.gl.compfeed.mall.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.mall.ui.adapter.holder.MallTalentViewHolder;
import com.netease.gl.compfeed.mall.vm.TalentListViewModel;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class TalentListFragment
    extends FeedListBaseFragment<FragmentProductStaggeredListBinding, TalentListViewModel> {

  public static final int DEFAULT_TYPE = -1;
  public static final String EXTRA_TYPE = "type";
  public static final String EXTRA_TOPIC_NAME = "topicName";

  /**
   * Holds DEFAULT_TYPE until loadDataWithAuth copies the type out of the arguments; with an empty
   * topicName it marks the arguments as not yet read.
   */
  private int type = DEFAULT_TYPE;
  private String topicName = "";

  /**
   * The values go into the arguments bundle rather than fields, so they survive the system
   * recreating the fragment.
   */
  public static TalentListFragment newInstance(String name, int type) {
    TalentListFragment fragment = new TalentListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(Util.d(""), type);
    bundle.putString(Util.d(""), name);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void addItemDecoration(MediaList list) {
    // Full-width items get no horizontal offset; grid cells get edge and middle spacing
    int horizontalPadding = DisplayUtil.dip2px(AppProfile.getContext(), 15F);
    int verticalPadding = DisplayUtil.dip2px(AppProfile.getContext(), 15F);
    list.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
          // Views being removed or not yet bound report NO_POSITION, and asking the adapter for
          // their type could fail, so they get no offsets.
          int position = parent.getChildAdapterPosition(view);
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          if (feedAdapter.getItemViewType(position) == 569103
              || feedAdapter.getItemViewType(position) == 569101) {
            outRect.left = 0;
            outRect.right = 0;
            return;
          }

          int spanCount = mBinding.feedList.getSpanCount();
          // The column comes from the raw adapter position: with a span count of 2, position 3
          // gives spanIndex 1, the last column, so its left offset is half the 15dp value and its
          // right offset is the full 15dp edge margin.
          int spanIndex = position % spanCount;
          if (spanIndex == spanCount - 1) {
            // right
            outRect.left = verticalPadding / 2;
            outRect.right = horizontalPadding;
          } else if (spanIndex == 0) {
            // left
            outRect.left = horizontalPadding;
            outRect.right = verticalPadding / 2;
          } else {
            outRect.left = verticalPadding / 2;
            outRect.right = verticalPadding / 2;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_product_staggered_list;
  }

  @Override public AdvancedDelegate getSpecialDelegate() {
    return new AdvancedDelegate() {
      // Type 19723 builds a talent holder with the topicName held at that moment, 569101 builds an
      // empty-feed holder, and any other type returns null.
      @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
          case 19723:
            return new MallTalentViewHolder(TalentListFragment.this, topicName, parent);
          case 569101:
            return new FeedEmptyVH(parent);
          default:
            break;
        }
        return null;
      }
    };
  }

  @Override public int getType() {
    return FeedListType.MALL_TALENT.type;
  }

  @Override public void initView() {
    super.initView();
    // Types 569103 and 569101 take the full span count, matching the zero side offsets the
    // decoration gives them; every other type returns -1.
    mBinding.feedList.setSpanCounter(position -> {
      if (feedAdapter.getItemViewType(position) == 569103){
        return mBinding.feedList.getSpanCount();
      } else if (feedAdapter.getItemViewType(position) == 569101) {
        return mBinding.feedList.getSpanCount();
      } else {
        return -1;
      }
    });
    // The widget does not take touches or focus itself; retries go through the action listener
    // below.
    mBinding.loadWidget.setClickable(false);
    mBinding.loadWidget.setFocusable(false);
    mBinding.loadWidget.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(),
        R.color.mall_product_list_bg_color));
    // States 8 and 16 each get their own image and text; onHandleResult picks 16 when the network
    // is unavailable and 8 otherwise.
    mBinding.loadWidget.putImageRes(8, R.drawable.pic_defeat);
    mBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error);
    mBinding.loadWidget.putActionText(8, R.string.retry);
    mBinding.loadWidget.putActionText(16, R.string.retry);
    mBinding.loadWidget.putStateText(16, R.string.not_net_tip);
    mBinding.loadWidget.putStateText(8,
        R.string.load_system_busy_retry);
    // Retry shows state 2, the same state loadDataWithAuth sets before loading, then reloads.
    mBinding.loadWidget.setOnActionClickedListener(state -> {
      mBinding.loadWidget.onStateChanged(2);
      refreshData(false);
    });
    mBinding.refreshLayout.attachRefresh(this, getRefreshable());
    // With pull disabled, refreshes come only from retry, refreshSelf and post events.
    mBinding.refreshLayout.disablePull();
    mBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(),
        R.color.mall_product_list_bg_color));
  }

  @Override public boolean isNeedToast(boolean refresh) {
    return false;
  }

  @Override public void loadDataWithAuth(boolean refresh) {
    mBinding.loadWidget.onStateChanged(2);
    // Arguments are read only while a value is still at its default, so later loads reuse the
    // cached topic and type.
    if (TextUtils.isEmpty(topicName) || type == DEFAULT_TYPE) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        topicName = bundle.getString(Util.d(""));
        type = bundle.getInt(Util.d(""), DEFAULT_TYPE);
      }
    }
    dataSourceViewModel.setQuery(type, topicName, false);
    refreshData(true);
  }

  @NonNull @Override public Class<TalentListViewModel> modelClass() {
    return TalentListViewModel.class;
  }

  @Override public void onEvent(FeedPostStatusEvent event) {
    if (event != null) {
      // A post that succeeded or is under review scrolls the list back to the top and reloads it.
      if (PostUtils.isPostSuccess(event.status) || PostUtils.isPostReviewing(event.status)) {
        scrollToTopAndRefresh();
      }
    }
  }

  @Override
  public void onHandleResult(@Nullable GLResult<List<IFeed>> feedResult, boolean needToast) {
    super.onHandleResult(feedResult, needToast);
    // Only results with needToast set touch the spinner and load widget. State 1 is shown when the
    // request succeeded or the list still holds items, so a failed load over existing content
    // keeps the list visible.
    if (needToast) {
      mBinding.refreshLayout.setRefreshing(false);
      if ((feedResult != null && feedResult.isSuccess()) || !isListEmpty()) {
        mBinding.loadWidget.onStateChanged(1);
      } else {
        boolean netAvailable = NetworkUtil.isNetAvailable(getContext());
        mBinding.loadWidget.onStateChanged(netAvailable ?
            8 :
            16);
      }
    }
  }

  @Override public boolean refreshSelf() {
    // Starts a refresh on the refreshable attached in initView, then returns whatever the base
    // class reports.
    getRefreshable().refresh();
    return super.refreshSelf();
  }
}
