/*
 * Binds one color swatch: the CircleView is painted with the bound color and sized larger when
 * this row is the TextColorAdapter's selected index, smaller otherwise.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.TextColorAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CircleView;

import java.util.List;

public class TextColorHolder extends BaseViewHolder<Integer> {
    private CircleView cvColor; // 颜色
    private int small; // 最小宽高
    private int big; // 最大宽高

    public TextColorHolder(View itemView) {
        super(itemView);
        // Both sizes are converted from dp once per holder, 28dp for an unselected swatch and 32dp
        // for the selected one.
        small = DisplayUtil.dip2px(itemView.getContext(), 28);
        big = DisplayUtil.dip2px(itemView.getContext(), 32);
    }

    @Override
    public void findViews() {
        cvColor = (CircleView)itemView.findViewById(R.id.cv_color);
    }

    @Override
    public void onBindViewHolder(Integer color, List<Object> payloads) {
        cvColor.setColor(color);
        ViewGroup.LayoutParams lp = cvColor.getLayoutParams();

        // Only a TextColorAdapter supplies a selection; under any other adapter every row gets the
        // small size.
        if (getAdapter() instanceof TextColorAdapter) {
            // 选中的adapter
            int selectIndex = ((TextColorAdapter)getAdapter()).getSelectIndex();
            if (getAdapterPosition() == selectIndex) {
                lp.height = lp.width = big;
            } else {
                // 未选中的adapter
                lp.height = lp.width = small;
            }
        } else {
            lp.height = lp.width = small;
        }
        // The params are set back on the view so a recycled view picks up the new width and
        // height.
        cvColor.setLayoutParams(lp);
    }
}
