/*
 * Lists gift reward entries with a single row type on top of AdvancedAdapter. The constructor
 * installs a delegate that creates a GiftRewardHolder for TYPE_NORMAL and passes other types to
 * the base delegate. init replaces the contents by clearing the adapter and then adding each
 * non-null item tagged TYPE_NORMAL. The inner holder reads the adapter's mHideActionBtn flag at
 * bind time and passes it to the row view along with the entry's app key, name and bag id.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.bean.GiftRewardData;
import com.netease.gl.servicegamecenter.databinding.ItemGameGiftRewardBinding;

import java.util.List;

public class GameRewardBagAdapter extends AdvancedAdapter {

    private static final int TYPE_NORMAL = 1;
    /**
     * This flag is fixed per adapter. It is filled from the boxed constructor argument, so that
     * argument must be non-null to unbox.
     */
    private boolean mHideActionBtn;

    public GameRewardBagAdapter(Boolean hideActionBtn) {
        setDelegate(new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_NORMAL) {

                    return new GiftRewardHolder(parent, R.layout.item_game_gift_reward);
                } else {
                    return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
        mHideActionBtn = hideActionBtn;
    }

    public void init(List<GiftRewardData> tagList) {
        // An empty list returns before clear(), so the rows already shown stay in place.
        if (CollectionUtil.isEmpty(tagList)) {
            return;
        }

        clear();

        for (int i = 0; i < tagList.size(); i++) {
            GiftRewardData item = tagList.get(i);
            // Null entries are skipped; for example, [a, null, b] produces two rows.
            if (item != null) {
                add(TYPE_NORMAL, item);
            }
        }
    }

    /**
     * The holder is a non-static inner class so that it can read the enclosing adapter's
     * mHideActionBtn.
     */
    public class GiftRewardHolder extends BaseBindingViewHolder {

        public GiftRewardHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        public void onBindViewHolder(GiftRewardData data, List<Object> payloads) {
            ((ItemGameGiftRewardBinding) mBinding).giftRewardItem.setData(
                    data.getAppKey(),
                    data.getName(),
                    data.getBagId(), mHideActionBtn);
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            // The base delegate binds with an untyped object, which is cast here; this holds
            // because only GiftRewardData items are added under TYPE_NORMAL.
            onBindViewHolder((GiftRewardData) data, payloads);
        }
    }
}
