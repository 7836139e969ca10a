/*
 * Builds the rows for a three-column game picker. SelectGameAdapter turns a list of AppInfoEntity
 * into game rows followed by one tips row, or into a single empty-state row when there are no
 * games, and maps each view type to its holder. GameHolder draws a game's name and rounded icon,
 * and EmptyHolder shows the empty text. BottomTipsHolder sizes a spacer from the RecyclerView's
 * height so the tips text sits near the bottom when the list is short.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.databinding.ItemEmptyGameRoleBinding;
import com.netease.gl.modulebase.databinding.ItemGameSelectBinding;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceconfig.game.AppInfoEntity;

import java.util.List;

public class SelectGameFragmentVM extends GameRoleFragmentVM {

    public static class SelectGameAdapter extends AdvancedAdapter{

        /**
         * Public so callers can reach the delegate; updateList uses it to add the empty item.
         */
        public GLAdvancedDelegate mDelegate;

        private RecyclerView mRecyclerView;

        public static final int TYPE_GAME = 1;
        public static final int TYPE_TIPS = 2;

        /**
         * The RecyclerView is kept only to pass to BottomTipsHolder, which reads its height each
         * time it binds.
         */
        public SelectGameAdapter(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mDelegate = new GLAdvancedDelegate(this) {
                @NonNull
                @Override
                public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                    switch (viewType) {
                        case TYPE_GAME:
                            return new GameHolder(viewGroup, R.layout.item_game_select);
                        case TYPE_TIPS:
                            return new BottomTipsHolder(viewGroup, R.layout.item_role_support_tips, SelectGameAdapter.this.mRecyclerView);
                        // SupportThirdPartyGameFragment checks this same literal in its span
                        // lookup, so both places must change together.
                        case 569101: // empty-state item type
                            return new EmptyHolder(viewGroup, R.layout.item_empty_game_role);
                        default:
                            break;
                    }
                    // Any other view type falls back to the delegate's own holder creation.
                    return super.onCreateViewHolder(viewGroup, viewType);
                }
            };
            setDelegate(mDelegate);
        }

        /**
         * Rebuilds the whole list on every call: clear() drops the old rows and
         * notifyDataSetChanged() redraws them all, so no per-item animation runs. Null or empty
         * input yields only the empty item holding emptyContent. Otherwise each non-null game is
         * added in order, and the tips row holding content comes last. A list that holds only
         * nulls still counts as non-empty here, which gives just the tips row.
         */
        public void updateList(List<AppInfoEntity> gameList, String content, String emptyContent) {
            clear();

            if (gameList == null || gameList.size() == 0) {
                mDelegate.addEmpty(emptyContent);
            } else {
                for (int idx = 0; idx < gameList.size(); idx++) {
                    if (gameList.get(idx) != null) {
                        add(TYPE_GAME, gameList.get(idx));
                    }
                }
                add(TYPE_TIPS, content);
            }

            notifyDataSetChanged();
        }


    }

    public static class BottomTipsHolder extends BaseViewHolder<String> {

        TextView tvTips;

        View divider;

        private RecyclerView mRecyclerView;

        public BottomTipsHolder(@NonNull ViewGroup container, int layoutId, RecyclerView recyclerView) {
            super(container, layoutId);

            mRecyclerView = recyclerView;
        }

        @Override
        public void findViews() {

            divider = itemView.findViewById(R.id.divider);
            tvTips = itemView.findViewById(R.id.tv_tips);
        }

        @Override
        public void onBindViewHolder(@Nullable String title, List<Object> payload) {
            tvTips.setText(title);

            //补齐三列之间的空白 距离底部高度为35dp
            int itemNum = getAdapter().getItemCount() - 1;
            // itemNum leaves out the tips row itself, and the row count is rounded up over three
            // columns: 7 games give 7 / 3 = 2, plus 1 for the remainder, so 3 rows.
            int lineCount = itemNum / 3;
            if (itemNum % 3 != 0)
                lineCount++;

            // The 27dp taken off the height and the 27dp item margin match the decoration in
            // SupportThirdPartyGameFragment, which puts 27dp above the first row and 27dp below
            // each grid item; 108dp is treated as the height of one game item.
            int recyclerViewHeight = mRecyclerView.getHeight() - ScreenUtil.dip2px(27);

            int itemHeight = ScreenUtil.dip2px(108);
            int itemMargin = ScreenUtil.dip2px(27);

            // Example: a 600dp-tall list with 3 rows leaves 573 - 3 × 135 - 35 = 133dp for the
            // divider, so 35dp stays below the tips. Before layout the height reads 0, the result
            // is negative, and the divider is hidden.
            int remainHeight = recyclerViewHeight - (lineCount * (itemHeight + itemMargin)) - ScreenUtil.dip2px(35);
            if (remainHeight > 0) {
                divider.setVisibility(View.VISIBLE);
                // The cast assumes the divider sits in a LinearLayout; if it has no params yet,
                // new ones are made with MATCH_PARENT width.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, remainHeight);
                }
                params.height = remainHeight;
                divider.setLayoutParams(params);
            } else {
                divider.setVisibility(View.GONE);
            }
        }
    }

    public static class GameHolder extends BaseBindingViewHolder<AppInfoEntity, ItemGameSelectBinding> {

        public GameHolder(@NonNull ViewGroup container, int layoutId) {
            super(container, layoutId);
        }

        @Override
        public void onBindViewHolder(@Nullable AppInfoEntity appInfoEntity, List<Object> payload) {
            mBinding.content.setText(appInfoEntity.getAppName());
            // A flag of 1 shows the icon fully opaque; any other flag dims it to half opacity.
            mBinding.icon.setAlpha(appInfoEntity.getFlag() == 1 ? 1F : 0.5f);

            // The icon loads with rounded corners and shows the default game icon as its
            // placeholder.
            GLImageLoader
                    .build(mBinding.icon)
                    .displayRoundImage(appInfoEntity.getIcon(), 15, false)
                    .setPlaceHolder(R.drawable.ic_default_game_icon)
                    .into(mBinding.icon);
        }

    }

    public static class EmptyHolder extends BaseBindingViewHolder<String, ItemEmptyGameRoleBinding> {

        public EmptyHolder(@NonNull ViewGroup container, int layoutId) {
            super(container, layoutId);
        }

        @Override
        public void onBindViewHolder(@Nullable String s, List<Object> payload) {
            mBinding.tvTips.setText(s);
        }
    }
}
