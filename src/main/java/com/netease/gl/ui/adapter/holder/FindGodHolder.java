/*
 * Binds a list of recommended users to a row with up to three avatar slots and a count view.
 * findViews must run before any bind, because it fills the slot list in display order (first,
 * second, third), and the bind loop reads that list by index. Each bind shows and loads an avatar
 * for as many leading users as there are slots. It then hides the slots left over and shows the
 * count view only when the list is non-empty.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现大神
 */
public class FindGodHolder extends BaseViewHolder {

    /**
     * Avatar slots in display order, where slot i shows entry i of the bound list; created with
     * room for three and filled by findViews.
     */
    private List<ImageView> ivNewRecommendAvater;

    private View tvNewRecommendCount;

    public FindGodHolder(ViewGroup parent) {
        this(parent, R.layout.item_find_god);
    }

    public FindGodHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        ivNewRecommendAvater = new ArrayList<>(3);
    }

    @Override
    public void findViews() {
        ivNewRecommendAvater.add((ImageView) itemView.findViewById(R.id.iv_god_first));
        ivNewRecommendAvater.add((ImageView) itemView.findViewById(R.id.iv_god_second));
        ivNewRecommendAvater.add((ImageView) itemView.findViewById(R.id.iv_god_third));
        tvNewRecommendCount = itemView.findViewById(R.id.tv_god_count);
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (data == null || !(data instanceof List)) {
            return;
        }
        List<RecommendUserInfo> godInfos = (List<RecommendUserInfo>) data;
        // Only the first element's type is checked. An empty list passes this test, so every slot
        // is hidden and the count view goes away.
        if (!godInfos.isEmpty() && !(godInfos.get(0) instanceof RecommendUserInfo)) {
            return;
        }
        int dataSize = godInfos.size();
        int viewSize = ivNewRecommendAvater.size();
        // Example: 5 users and 3 slots give min 3, so only the first three users are shown. 1 user
        // gives min 1, so slots 1 and 2 are hidden by the loop below.
        int min = Math.min(dataSize, viewSize);
        for (int i = 0; i < min; i++) {
            UserInfoEntity info = godInfos.get(i).getUinfo();
            // An entry without user info leaves its slot's visibility and image as an earlier bind
            // set them.
            if (info != null) {
                if (ivNewRecommendAvater.get(i).getVisibility() != View.VISIBLE) {
                    ivNewRecommendAvater.get(i).setVisibility(View.VISIBLE);
                }
                GLImageLoader.build(ivNewRecommendAvater.get(i)).displayAvatar(info.getIcon()).into(ivNewRecommendAvater.get(i));
            }
        }
        if (min < viewSize) {
            for (int i = min; i < ivNewRecommendAvater.size(); i++) {
                ivNewRecommendAvater.get(i).setVisibility(View.GONE);
            }
        }
        if (dataSize <= 0) {
            tvNewRecommendCount.setVisibility(View.GONE);
        } else {
            tvNewRecommendCount.setVisibility(View.VISIBLE);
        }
    }
}
