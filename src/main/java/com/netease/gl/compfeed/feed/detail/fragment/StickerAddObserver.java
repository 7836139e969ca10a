/*
 * Handles a single reply to a request that adds a sticker to favorites, then stops observing. A
 * success result records the sticker in both sticker managers, shows a success toast and posts
 * UpdateStickerEvent. Result code 866 shows the same toast only, and any other result that carries
 * a message shows that message.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.StickerManagerNew;

public class StickerAddObserver implements Observer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The LiveData this observer is attached to, kept so onChanged can detach the observer.
     */
    final LiveData liveData;
    /**
     * The sticker to record locally when the request succeeds.
     */
    final StickerItem stickerItem;
    final FeedDetailCommentFragment$CommentViewHolder$8 outer;

    StickerAddObserver(final FeedDetailCommentFragment$CommentViewHolder$8 outer, final LiveData liveData, final StickerItem stickerItem) {
        this.outer = outer;
        this.liveData = liveData;
        this.stickerItem = stickerItem;
    }

    public void onChanged(final AddFavEmojiProto addFavEmojiProto) {
        if (PatchProxy.proxy(new Object[] { addFavEmojiProto }, this, StickerAddObserver.changeQuickRedirect, false, 38526, new Class[] { AddFavEmojiProto.class }, Void.TYPE).isSupported) {
            return;
        }
        // Removed first, so the observer reacts to one emission only, whatever its outcome.
        this.liveData.removeObserver(this);
        if (addFavEmojiProto != null && addFavEmojiProto.getResult() != null && addFavEmojiProto.getResult().isSuccess()) {
            StickerManager.getInstance().addFavStickers(this.stickerItem);
            // Added both to StickerManager and to the current category of StickerManagerNew.
            StickerManagerNew.getInstance().getCurrentCategory().addFavStickers(this.stickerItem);
            ToastUtil.showToast(this.outer.this$1.this$0.getContext(), AppProfile.getContext().getString(R.string.serviceuikit_message_list_panel_ex_add_success));
            EventbusUtil.post(new UpdateStickerEvent());
        }
        else if (addFavEmojiProto != null && addFavEmojiProto.getResult() != null && addFavEmojiProto.getResult().getCode() == 866) {
            ToastUtil.showToast(this.outer.this$1.this$0.getContext(), AppProfile.getContext().getString(R.string.serviceuikit_message_list_panel_ex_add_success));
        }
        else if (addFavEmojiProto != null && addFavEmojiProto.getResult() != null && !TextUtils.isEmpty(addFavEmojiProto.getResult().getMessage())) {
            ToastUtil.showToast(this.outer.this$1.this$0.getContext(), addFavEmojiProto.getResult().getMessage());
        }
    }

    /**
     * Entry point from LiveData. The value is cast, so a value that is not an AddFavEmojiProto
     * throws ClassCastException, while null passes through to the checks above.
     */
    @Override
    public void onChanged(final Object o) {
        if (PatchProxy.proxy(new Object[] { o }, this, StickerAddObserver.changeQuickRedirect, false, 38527, new Class[] { Object.class }, Void.TYPE).isSupported) {
            return;
        }
        this.onChanged((AddFavEmojiProto)o);
    }
}
