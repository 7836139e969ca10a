/*
 * Fills the empty-state row under a game-friend group. The generic convert casts the item to
 * GameFriendSecondEntity, looks up the text view from the given helper, and then shows the
 * entity's own empty tip or, when that is empty, the default no-game-friends string.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.gl.business.contact.adapter.ContactGameFriendAdapter;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;

/**
 * 游戏好友二级item 无游戏好友空占位
 */
public class GameFriendEmptySecondHolder extends RecyclerViewHolder {
    private TextView tipTv;
    public GameFriendEmptySecondHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /**
     * The view is looked up again on every convert, because the helper is passed in on each call
     * and not held by this class.
     */
    private void findView(BaseViewHolder baseViewHolder) {
        tipTv = baseViewHolder.getView(R.id.tv_empty);
    }

    private void refreshData(BaseViewHolder helper, ContactGameFriendAdapter.GameFriendSecondEntity item, int position) {
       // A null item returns early and leaves the previous text in place, which a reused row may
       // still be showing.
       if (item == null){
           return;
       }
       if (!TextUtils.isEmpty(item.getEmptyTip())){
           tipTv.setText(item.getEmptyTip());
       }else {
           tipTv.setText(AppProfile.getContext().getString(R.string.empty_tip_no_game_friends));
       }
    }

    public void convert(BaseViewHolder helper, ContactGameFriendAdapter.GameFriendSecondEntity item, int position, boolean isScrolling) {
        findView(helper);
        refreshData(helper, item, position);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position, boolean isScrolling) {
        // The cast is unchecked, so the adapter must route only GameFriendSecondEntity items here;
        // any other type throws ClassCastException.
        convert(helper, (ContactGameFriendAdapter.GameFriendSecondEntity) item, position, isScrolling);
    }
}
