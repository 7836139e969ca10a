/*
 * Binds a top-level game row of an expandable list, showing the game icon with rounded corners,
 * its name, and a text built from the number of sub-items with one highlighted character range.
 * convert looks up the three views through the helper holder before refreshData fills them, so the
 * fields always point at the row being bound. A click on the row asks the owning adapter to
 * collapse or expand at the holder's current adapter position and turns the arrow to match.
 */
package com.netease.gl.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.ui.adapter.GameRoleAdapter;
import com.netease.xcrash.Util;

/**
 * 游戏一级主类
 */
public class GameFirstHolder extends RecyclerViewHolder {

    private ImageView iconIv;
    private TextView nameTv;
    private TextView descTv;

    public GameFirstHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    private void findView(BaseViewHolder holder) {
        iconIv = holder.getView(R.id.iv_game_icon);
        nameTv = holder.getView(R.id.tv_game_name);
        descTv = holder.getView(R.id.tv_game_desc);
    }

    @SuppressLint("DefaultLocale")
    private void refreshData(final BaseViewHolder holder, final GameRoleAdapter.GameFirstEntity data, int position) {
        // A missing entity or game returns early and leaves the views showing whatever they had
        // before.
        if (data == null || data.getGame() == null) {
            return;
        }
        AppInfoEntity game = data.getGame();
        GLImageLoader.build(iconIv).displayRoundImage(game.getIcon(), 10, false).into(iconIv);
        nameTv.setText(game.getAppName());
        // The format string from Util.d gets the sub-item count as its only argument. The span
        // below colors only the range from index 2 to 3, so the formatted text must be at least
        // three characters long or setSpan throws.
        SpannableString countSp = new SpannableString(String.format(Util.d(""), data.getSubItems().size()));
        // 高亮部分文字
        countSp.setSpan(new ForegroundColorSpan(ContextProvider.getGlobalContext().getResources().getColor(
                R.color.textColorEmphasize)), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        descTv.setText(countSp);
        // 点击收起展开
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View arrow = holder.getView(R.id.iv_arrow);
                if (data.isExpanded()) {
                    ((BaseQuickAdapter) getAdapter()).collapse(holder.getAdapterPosition());
                    // Rotation 0 marks the collapsed state and 180 the expanded one; the arrow
                    // turns only on click, not on bind.
                    arrow.setRotation(0);
                } else {
                    ((BaseQuickAdapter) getAdapter()).expand(holder.getAdapterPosition());
                    arrow.setRotation(180);
                }
            }
        });
    }

    public void convert(BaseViewHolder helper, GameRoleAdapter.GameFirstEntity item, int position, boolean isScrolling) {
        findView(helper);
        refreshData(helper, item, position);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position, boolean isScrolling) {
        convert(helper, (GameRoleAdapter.GameFirstEntity) item, position, isScrolling);
    }

}
