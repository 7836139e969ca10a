/*
 * List row whose bottom view is sized to half the window height on every bind, taken from
 * DisplayUtil.
 */
package com.netease.gl.service.base.list;

import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

import java.util.List;

public class VideoBottomViewHolder extends BaseViewHolder<String> {
    private View bottomView;
    public VideoBottomViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_comm_video_bottom_layout);
    }

    @Override
    public void findViews() {
        bottomView=itemView.findViewById(R.id.bottom_view);
    }

    @Override
    public void onBindViewHolder(String data, List<Object> payloads) {
        // The height is recomputed on each bind, so a changed window height takes effect the next
        // time the row is bound.
        bottomView.getLayoutParams().height= DisplayUtil.getWindowHeight(context)/2;
        // Editing the layout params in place does not trigger a layout pass, so requestLayout is
        // needed for the new height to apply.
        bottomView.requestLayout();

    }
}
