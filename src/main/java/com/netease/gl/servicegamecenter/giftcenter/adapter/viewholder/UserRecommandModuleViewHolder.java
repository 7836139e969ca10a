/*
 * Binds the recommended-user module: the module layout is inflated through BaseViewHolder, and
 * binding with a GiftCenterEntity hands that entity's recommended users to a DragMoreRecycleView.
 * When the list reports that it was scrolled to its end, the full discover-friends screen opens
 * for the fragment's activity.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.giftcenter.adapter.RecommendUserModuleAdapter;
import com.netease.gl.servicegamecenter.giftcenter.model.GiftCenterEntity;
import com.netease.gl.servicegamecenter.giftcenter.widget.DragMoreRecycleView;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.List;

public class UserRecommandModuleViewHolder extends BaseViewHolder {
    public View placeHoldView;

    private RecommendUserModuleAdapter recommendUserModuleAdapter;

    private DragMoreRecycleView headRv;
    private GLFragment glFragment;

    public UserRecommandModuleViewHolder(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.layout_user_recommend_module);
        this.glFragment = fragment;
    }

    /**
     * Widget lookup happens in findWidgets, which initData calls, and not here.
     */
    @Override
    public void findViews() {

    }

    private void findWidgets() {
        headRv = (DragMoreRecycleView) itemView.findViewById(R.id.drag_more_rv);
        placeHoldView = itemView.findViewById(R.id.place_view);
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Data of any other type is ignored.
        if (data instanceof GiftCenterEntity) {
            GiftCenterEntity giftCenterEntity = (GiftCenterEntity) data;
            initData(giftCenterEntity.getRecommendUserEntityList());
        }
    }

    public RecommendUserModuleAdapter getRecommendUserModuleAdapter() {
        return recommendUserModuleAdapter;
    }

    /**
     * Views are looked up again on every call. Only the first call creates the adapter from the
     * given list and registers the scroll-to-end listener, and later calls keep that existing
     * adapter.
     */
    public void initData(List<RecommendUserEntity> users) {
        findWidgets();
        if (recommendUserModuleAdapter == null) {
            // context is inherited from BaseViewHolder.
            recommendUserModuleAdapter = new RecommendUserModuleAdapter(users, glFragment, context);
            headRv.setAdapter(recommendUserModuleAdapter);
            headRv.setScrollToEndListener(() -> {
                // Uses the fragment passed to the constructor; getActivity() returns null if that
                // fragment is no longer attached when the end is reached.
                ServiceGameCenterSdkImp.router.startDiscoverFriendFull(glFragment.getActivity());
            });
        }

    }


}
