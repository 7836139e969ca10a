/*
 * Binds a vertical list of game categories, where each row shows an optional title and a nested
 * grid of games, plus a footer type that pads the end of the list. Rows come from mDataList, and
 * ViewHolderGameCycle.bindData builds a new HorizonalItemAdapter for each bind. Its ItemViewHolder
 * reads the current selection from mDataListener and reports clicks to mOnItemClickListener. The
 * footer height is worked out once, when the footer holder is created, from mRecyclerView's height
 * and from mMeasureTitleView, which the constructor inflates only for text measurement.
 */
package com.netease.gl.ui.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.compfeed.circle.adapter.CycleGameListBaseAdapter;
import com.netease.gl.compfeed.circle.entity.GameCycleMainPageEntity;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 二级列表使用横向列表
 */
@Deprecated
public class CycleGameListAdapter extends CycleGameListBaseAdapter {


  public CycleGameListAdapter(List<GameCycleMainPageEntity> datas,RecyclerView mRecyclerView) {
    mDataList = datas;
    this.mRecyclerView = mRecyclerView;
    // Inflated with no parent from the global context; it is never shown, and only
    // FooterViewHolder reads its title TextView paint to measure text height.
    mMeasureTitleView = LayoutInflater.from(ContextProvider.getGlobalContext()).inflate(R.layout.game_list_cycle_item, null, false);
  }

  @Override
  public int getItemViewType(int position) {
    // The entity's own type is the view type: 5 selects the footer, and any other value gives a
    // category row.
    return mDataList.get(position).getType();
  }

  @Override
  public int getSpanSize(int pos) {
    // Each position reports span size 4, the same count the nested grid uses for its columns.
    return 4;
  }

  @Override
  public int getItemCount() {
    // A null list yields zero rows instead of throwing.
    if (mDataList != null)
      return mDataList.size();
    return 0;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
    // 5 是底部占位的类型
    if (type == 5) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_place_holder_empty, viewGroup, false);
      return new FooterViewHolder(view);
    }else{
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_list_cycle_item, viewGroup, false);
      return new ViewHolderGameCycle(view);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int pos) {
    // Footer holders need no binding because their height is fixed when they are created.
    if (vh instanceof ViewHolderGameCycle) {
      ((ViewHolderGameCycle) vh).bindData(mDataList.get(pos), pos);
    }
  }


  @Override
  public int getItemPosition(int position) {
    // Each category is one row, so adapter position, item position and category index are all the
    // same number.
    return position;
  }

  @Override
  public int getCategoryIndex(int position) {
    return position;
  }

  public class ViewHolderGameCycle extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Holders are recycled, so this flag limits the nested list margin reset to the first bind of
     * each holder.
     */
    private boolean hasSetMargin = false;
    private TextView mCycleItemTv;
    private RecyclerView mCycleItemVerticalRv;
    private View mDivider;

    public ViewHolderGameCycle(@NonNull View itemView) {
      super(itemView);
      mCycleItemTv = itemView.findViewById(R.id.tv_cycle_item_title);
      mCycleItemVerticalRv = itemView.findViewById(R.id.rv_cycle_item_content);
      mDivider = itemView.findViewById(R.id.divider);
    }

    public void bindData(GameCycleMainPageEntity data, int pos) {
      // When mShowFirstTitle is false, only position 0 hides its title; every other row shows one.
      boolean isNeedShowTitle = this.isNeedShowTitle(pos);
      if (isNeedShowTitle) {
        mCycleItemTv.setVisibility(View.VISIBLE);
        mCycleItemTv.setText(data.getGameCategory());
        // 大标题的padding上边距10dp
        itemView.setPadding(0,ScreenUtil.dip2px(10),0,0);
        // 设置margin的上边距是7dp
        setDividerTopMargin(ScreenUtil.dip2px(7));
      } else {
        mCycleItemTv.setVisibility(View.GONE);
        //不需要title的时候，需要去掉
        mCycleItemTv.setText("");
        itemView.setPadding(0,0,0,0);
        setDividerTopMargin(ScreenUtil.dip2px(2));
      }
      // A fresh inner adapter and layout manager are created on every bind, so no nested state
      // carries over between categories.
      HorizonalItemAdapter adapter = new HorizonalItemAdapter(data);
      // A null or empty game list gives one column, so the single empty cell from
      // HorizonalItemAdapter fills the row; otherwise the grid has 4 columns.
      int spanCount = CollectionUtil.isNoEmpty(data.getGameList()) ? 4 : 1;
      GridLayoutManager manager = new GridLayoutManager(mCycleItemVerticalRv.getContext(), spanCount);
      mCycleItemVerticalRv.setLayoutManager(manager);
      mCycleItemVerticalRv.setAdapter(adapter);
      if (mCycleItemVerticalRv.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        if (!hasSetMargin) {
          ((ViewGroup.MarginLayoutParams)mCycleItemVerticalRv.getLayoutParams()).setMargins(0,0,0,0);
          // Reassigning the same params object is what requests a new layout after the margins
          // change in place.
          mCycleItemVerticalRv.setLayoutParams(mCycleItemVerticalRv.getLayoutParams());
          hasSetMargin = true;
        }
      }

    }

    private void setDividerTopMargin(int topMargin) {
      // With no divider, or params that lack margins, the call does nothing.
      if (mDivider == null || mDivider.getLayoutParams() == null ||
              !(mDivider.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
        return;
      }
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mDivider.getLayoutParams();
      // Only the top margin changes, and it is written into the existing params without calling
      // setLayoutParams, so it applies on the next layout pass.
      params.setMargins(params.leftMargin,topMargin,params.rightMargin,params.bottomMargin);
    }

    @Override
    public void onClick(View view) {
      ViewClickTracker.trackClick(view);
    }

    private boolean isNeedShowTitle(int pos) {
      if (mShowFirstTitle) {
        return true;
      } else {
        return pos != 0;
      }
    }


    // 内部adapter
    public class HorizonalItemAdapter extends RecyclerView.Adapter {
      public static final int TYPE_EMPTY = 0;
      public static final int TYPE_ITEM = 1;

      private GameCycleMainPageEntity currentItem;

      private HorizonalItemAdapter(GameCycleMainPageEntity item) {
        currentItem = item;
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_EMPTY) {
          return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cycle_horizonal_item_in_item, parent, false));
        } else {
          return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_my_game, parent, false));
        }
      }

      @Override
      public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData(currentItem);
      }

      @Override
      public int getItemViewType(int position) {
        // A null list gives the empty layout; a non-null empty list shows no cells at all.
        return currentItem.getGameList() == null ? TYPE_EMPTY : TYPE_ITEM;
      }

      @Override
      public int getItemCount() {
        // Example: a null game list counts 1 cell (the empty view), and a list of 6 games counts
        // 6.
        return currentItem.getGameList() == null ? 1 : currentItem.getGameList().size();
      }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private TextView mNameTv;
      private ImageView mIvNameMask;
      private ImageView mIconIv;
      private RelativeLayout mSelectedMaskLayout;
      /**
       * Stays null until a real game is bound; onClick ignores taps while it is null.
       */
      private AppConfigEntity currentItem;
      private GameCycleMainPageEntity mGameCycleMainPageEntity;

      public ItemViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        mNameTv = view.findViewById(R.id.tv_name);
        mIvNameMask = view.findViewById(R.id.iv_mask);
        mIconIv = view.findViewById(R.id.iv_img);
        mSelectedMaskLayout = view.findViewById(R.id.rl_selected_mask);
      }

      public void bindData(GameCycleMainPageEntity data) {
        // 为空的数据
        if (data.getGameList() == null) {
          // An empty cell keeps the category but no game, so its clicks do nothing.
          mGameCycleMainPageEntity = data;
          return;
        }
        // The cell's position inside the nested grid indexes the game list; a position past the
        // end leaves the views unchanged.
        int pos = getAdapterPosition();
        List<AppConfigEntity> appConfigEntities = data.getGameList();
        if (pos >= appConfigEntities.size()) {
          return;
        }
        currentItem = appConfigEntities.get(pos);
        // TextUtils.equals treats two null ids as equal, and a missing listener means nothing is
        // marked selected.
        AppConfigEntity selectedGroup = mDataListener == null ? null : mDataListener.getSelectedSquare();
        if (selectedGroup != null && TextUtils.equals(selectedGroup.id, currentItem.id)) {
          mSelectedMaskLayout.setVisibility(View.VISIBLE);
        } else {
          mSelectedMaskLayout.setVisibility(View.GONE);
        }

        // An empty or null name falls back to the content text.
        if (!TextUtils.isEmpty(currentItem.name)) {
          mNameTv.setText(currentItem.name);
        } else {
          mNameTv.setText(currentItem.content);
        }
        if (mIvNameMask != null && mNameTv.getText() != null) {
          // The mask appears only when ChineseCharUtil.getLength returns more than 12; for
          // example, 13 shows it and 12 hides it.
          int nameLen = ChineseCharUtil.getLength(mNameTv.getText().toString());
          mIvNameMask.setVisibility(nameLen > 12 ? View.VISIBLE : View.GONE);
        }
        mGameCycleMainPageEntity = data;
        Drawable placeHolderDrawable = SkinUtils.getDrawable(itemView.getContext(),R.drawable.placeholder_pic_round_1_1);
        // The icon loads with rounded corners and uses the skin-aware placeholder until the image
        // arrives.
        GLImageLoader.build(mIconIv )
                .displaySmallRoundImage(currentItem.icon, 8)
            .setPlaceHolder(placeHolderDrawable).into(mIconIv);
        // Resource 0 clears any background left over from an earlier bind of this recycled holder.
        if (mIsItemBackgroundSelected) {
          itemView.setBackgroundResource(R.drawable.se_round_list_normal_item);
        } else {
          itemView.setBackgroundResource(0);

        }
      }

      @Override
      public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (currentItem == null || mGameCycleMainPageEntity == null) {
          return;
        }
        if (mOnItemClickListener != null) {
          // The position passed is the cell's index within the nested grid, not within the outer
          // category list.
          mOnItemClickListener.onClick(getAdapterPosition(), currentItem, mGameCycleMainPageEntity.getGameCategory());
        }
      }
    }
  }

  public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
      super(itemView);
      try {
        // With no list, no measuring view, or fewer than two entries, there is no last category to
        // measure, so the footer wraps its content.
        if (mRecyclerView == null || mMeasureTitleView == null || mDataList == null || mDataList.size() < 2) {
          itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
          TextView tv = mMeasureTitleView.findViewById(R.id.tv_cycle_item_title);
          Rect bounds = new Rect();
          Paint textPaint = tv.getPaint();
          // The title height comes from a fixed string measured with the title TextView's paint,
          // not from any real category name.
          textPaint.getTextBounds(ContextProvider.getGlobalContext().getString(R.string.main_cycle_game_list_adapter_written_words), 0, ContextProvider.getGlobalContext().getString(R.string.main_cycle_game_list_adapter_written_words).length(), bounds);
          int titleHeight = bounds.height();
          //计算最后一项item的高度
          int titleTopMargin = ScreenUtil.dip2px(10);
          int titleBottomMargin = ScreenUtil.dip2px(8);
          // The last category is taken to be the second-to-last entry, which holds when the footer
          // is the final entry; for example, 6 games make ceil(6 / 4) = 2 grid rows.
          int lastItemNums = (int) Math.ceil((float) (mDataList.get(mDataList.size() - 2).getGameList() == null ? 0 : mDataList.get(mDataList.size() - 2).getGameList().size()) / 4.0f);
          int itemHeight = ScreenUtil.dip2px(100);
          // Before the list is laid out this is 0, so the result goes negative and is clamped to
          // 0.
          int listHeight = mRecyclerView.getHeight();
          // Example: with a list height of 1600, margins of 30 and 24, a title height of 40 and 2
          // rows of 300, the footer is 1600 - (94 + 600) = 906.
          int footerHeight = listHeight - ((titleTopMargin + titleBottomMargin + titleHeight) + lastItemNums * itemHeight);
          itemView.getLayoutParams().height = Math.max(0, footerHeight);
        }
      } catch (Exception e) {
        // On any failure the footer keeps the height given by its inflated layout.
        e.printStackTrace();
      }
    }
  }
}
