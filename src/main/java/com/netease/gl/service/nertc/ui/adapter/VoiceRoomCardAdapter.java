package com.netease.gl.service.nertc.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.nertc.ui.viewholder.VoiceRoomViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.servicenertc.adapter.AbVoiceRoomCardAdapter;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;

import java.util.List;

/**
 * The voice room cards of a room list (search results, recommended rooms): one {@link VoiceRoomViewHolder}
 * a room, then the load-more footer.
 */
public class VoiceRoomCardAdapter extends AbVoiceRoomCardAdapter {

    public static final int TYPE_VOICE_ROOM = 1;

    private final Fragment mFragment;
    private final GLAdvancedDelegate mDelegate;
    private int mFooterType = 1;
    private String mKeyword;

    public VoiceRoomCardAdapter(Fragment fragment) {
        mFragment = fragment;
        mDelegate = new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_VOICE_ROOM) {
                    return new VoiceRoomViewHolder(parent, mFragment);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        setDelegate(mDelegate);
    }

    @Override
    public void fillInitial(List<VoiceRoomCardData> data) {
        clear();
        if (data != null && !data.isEmpty()) {
            for (VoiceRoomCardData item : data) {
                add(TYPE_VOICE_ROOM, item);
            }
            mDelegate.addLoadMore(mFragment.hashCode(), mFooterType);
        }
        notifyDataSetChanged();
    }

    @Override
    public void fillMore(List<VoiceRoomCardData> data) {
        if (data != null) {
            mDelegate.removeLoadMore();
            for (VoiceRoomCardData item : data) {
                add(TYPE_VOICE_ROOM, item);
            }
            mDelegate.addLoadMore(mFragment.hashCode(), mFooterType);
        }
        notifyDataSetChanged();
    }

    @Override
    public void updateFooterType(int footerType) {
        mFooterType = footerType;
        int last = getItemCount() - 1;
        if (last >= 0 && dataList.get(last).getData() instanceof FooterEntity) {
            ((FooterEntity) dataList.get(last).getData()).statusType = footerType;
            notifyItemChanged(last);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof VoiceRoomViewHolder) {
            ((VoiceRoomViewHolder) holder).setKeyword(mKeyword);
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void setKeyWord(String keyword) {
        mKeyword = keyword;
        notifyDataSetChanged();
    }
}
