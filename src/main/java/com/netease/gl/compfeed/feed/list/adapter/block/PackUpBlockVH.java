/*
 * Shows a collapsed block row with the config name and an action that asks BlockStateManager to
 * expand the matching block. It logs a click on expand and an exposure when the row is shown. The
 * bound data is kept in a field so the click listener, set once in findViews, acts on the latest
 * bind.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;

import java.util.List;

public class PackUpBlockVH extends AbsConfigBlockVH {

    private TextView title;
    private View action;
    /**
     * Set on each bind and read by the action's click listener.
     */
    private AppConfigWrapData data;


    public PackUpBlockVH(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.item_block_pack_up, fragment);
    }

    @Override
    public void findViews() {
        super.findViews();

        title = (TextView) getView(R.id.title);

        action = getView(R.id.action_layout);
        // Expansion is tried whenever data is present, but the click is logged only if its config
        // is present too.
        action.setOnClickListener(v -> {
            if(data != null) {
                BlockStateManager.tryExpansionIfMatch(mGLFragment, data);
            }

            if(this.data != null && this.data.mConfig != null) {
                GameCircleLogHelper.clickResourceExtend(getPageId(), this.data.mConfig.id, this.data.mConfig.name);
            }
        });
    }

    @Override
    public void logExposure() {
        // Does not call super.logExposure; only the extend-resource exposure is logged, and
        // failures are printed, not thrown.
        try {
            PromoteInfo promoteInfo = getBlockPromoteInfo();
            GameCircleLogHelper.exposureResourceExtend(getPageId(), promoteInfo.id, promoteInfo.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBindViewHolder(AppConfigWrapData item, List<Object> payloads) {
        this.data = item;

        // A missing config hides the title instead of showing empty text.
        if(item.mConfig != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.mConfig.name);
        } else {
            title.setVisibility(View.GONE);
        }

        action.setVisibility(this.data == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(Object item, List payloads) {
        onBindViewHolder((AppConfigWrapData) item, payloads);
    }
}
