/*
 * Serves chat messages to a RecyclerView, gives each message a view type from the view-holder
 * class the factory picks for it, and tracks which messages show a timestamp. The timestamp state
 * is a set of message uuids plus lastShowTimeItem, the message that later timestamps are measured
 * from. updateShowTimeItem fills both from an ordered batch of messages. deleteItem removes a
 * message and can call relocateShowTimeItemAfterDelete to pass its timestamp to a neighbour. The
 * adapter also stores per-message progress floats keyed by uuid and forwards recycle events to
 * message view holders.
 */
package com.netease.gl.session.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.coreim.chat.common.attach.DividerAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode;
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderFactoryNew;
import com.netease.gl.session.base.config.IMessageUIStrategy;
import com.netease.gl.session.base.module.Container;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
    protected ViewHolderEventListener eventListener;

    /**
     * Anchor for timestamp intervals. It is set by updateShowTimeItem when update is true, by
     * setShowTimeFlag when two times are equal, and by relocateShowTimeItemAfterDelete.
     */
    protected IMMessage lastShowTimeItem;

    /**
     * 会话列表中消息样式是否是新设计样式
     */
    public boolean isVersion2 = false;
    /**
     * 游戏事件消息前一条消息【要显示的事件类型消息】
     */
    public long lastGameSpecialEventCardTime = 0;


    /**
     * ***************************** 时间显示 ***********************************
     */
    protected Set<String> timedItems = new HashSet<>(); // 需要显示时间的消息

    /**
     * ***************************** 交互逻辑 ***********************************
     */
    protected Container container;

    /**
     * ***************************** 转码进度 ***********************************
     */
    protected Map<String, Float> progresses = new HashMap<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> dataList, Container container) {
        super(recyclerView, dataList);
        this.container = container;
        // isVersion2 must be settled before the loop below, because getLayoutId reads it to choose
        // the layout that every item type is registered with.
        if (container.activity instanceof IMessageUIStrategy) {
            IMessageUIStrategy strategy = (IMessageUIStrategy) container.activity;
            isVersion2 = strategy.isV2();
        }

        holder2ViewType = new HashMap<>();
        // View types start at 1 because of the pre-increment, and follow the factory's list order;
        // the third holder class in the list gets type 3.
        int viewType = 0;
        for (Class<? extends MsgViewHolderBase> item : MsgViewHolderFactoryNew.INSTANCE.getAllViewHolderList()) {
            addItemType(++viewType, getLayoutId(), item);//初始化消息类型
            holder2ViewType.put(item, viewType);
        }
    }

    /**
     * Filled once in the constructor; getViewType looks up the holder class the factory returns
     * for a message.
     */
    protected Map<Class<? extends MsgViewHolderBase>, Integer> holder2ViewType;

    public Container getContainer() {
        return container;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    /**
     * 删除消息
     */
    public void deleteItem(IMMessage delete, boolean rebuildExtension) {
        if (delete == null) {
            return;
        }
        // If no element matches, index ends equal to the data size and nothing is removed below.
        int index = 0;
        for (Object data : getData()) {
            IMMessage item = (IMMessage) data;
            try {
                // Chat room messages match on an equal, positive chat room message id; any message
                // can also match on an equal uuid.
                if (ChatRoomManager.INSTANCE.isChatRoomMessage(item) && item.getChatRoomInfo() != null && delete.getChatRoomInfo() != null
                        && item.getChatRoomInfo().getMsgId() == delete.getChatRoomInfo().getMsgId()
                        && delete.getChatRoomInfo().getMsgId() > 0) {
                    break;
                }

                if (item.getUuid() != null && item.getUuid().equals(delete.getUuid())) {
                    break;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            index++;
        }

        if (index < getDataSize()) {
            remove(index);
            if (rebuildExtension) {
                // After the removal, index points at the element that followed the deleted one, or
                // equals the new size if the last one was deleted.
                relocateShowTimeItemAfterDelete(delete, index);
            }
        }
    }

    public String getItemKey(IMMessage item) {
        return item.getUuid();
    }

    @Override
    public String getItemKey(Object item) {
        return getItemKey((IMMessage) item);
    }

    public int getViewType(IMMessage item) {
        // The same message can map to a different holder class, and so a different view type,
        // depending on isVersion2.
        return holder2ViewType.get(MsgViewHolderFactoryNew.INSTANCE.getViewHolder(item, isVersion2));
    }

    @Override
    public int getViewType(Object item) {
        return getViewType((IMMessage) item);
    }

    public int getLayoutId() {
        return isVersion2 ? R.layout.nim_message_item_v2 : R.layout.nim_message_item;
    }

    public MsgViewHolderMode getMsgViewHolderMode(MsgViewHolderBase holder) {
        return new DefaultMsgViewHolderMode(holder);
    }

    /**
     * ************************* 转码进度 **************************************
     */

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        // A message with no recorded progress reports 0.
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    /**
     * 检查消息时间显示的session配置项
     *
     * @param first 待检查的消息
     * @param second 上一条显示时间的消息
     * @return 是否显示待检查消息的时间
     */
    private boolean setShowTimeFlag(IMMessage first, IMMessage second) {
        // The result says whether first should become the new anchor. Messages that always hide
        // time are cleared, and with no anchor the message always shows its time.
        boolean showTime = false;
        if (hideTimeAlways(first)) {
            setShowTime(first, false);
        } else if (second == null) {
            setShowTime(first, true);
            showTime = true;
        } else { // 和上条显示时间的消息间隔达到配置值时，显示时间
            long secondTime = second.getTime();
            long firstTime = first.getTime();
            long interval = firstTime - secondTime;

            // Equal times show the time and move lastShowTimeItem directly, even when the caller
            // passed update as false. For example, an anchor at 1000 and a message at 1000 both
            // show their time.
            if (interval == 0) {
                setShowTime(first, true);
                showTime = true;
                lastShowTimeItem = first;
            } else if ((first.getUuid() != null && first.getUuid().equals(second.getUuid()))) {
                setShowTime(first, true);
                showTime = true;
            } else if (interval < NimUIKitImpl.getOptions().displayMsgTimeWithInterval) {
                setShowTime(first, false);
            } else {
                setShowTime(first, true);
                showTime = true;
            }
        }
        return showTime;
    }

    /**
     * Notifications and custom messages with a DividerAttachment never show a timestamp; all other
     * types are left to the interval rules.
     */
    public boolean hideTimeAlways(IMMessage message) {
        switch (message.getMsgType()) {
            case notification:
                return true;

            case custom:
                if (message.getAttachment() instanceof DividerAttachment) {
                    return true;
                }

                return false;

            default:
                return false;
        }
    }

    private void setShowTime(IMMessage item, boolean isVisible) {
        if (isVisible) {
            // Keyed by uuid, so visibility follows a message even if its object is replaced with
            // an equal-uuid copy.
            timedItems.add(item.getUuid());
        } else {
            timedItems.remove(item.getUuid());
        }
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart, boolean update) {
        // Items should be in chronological order. Each message that shows its time becomes the
        // anchor for the next one, and fromStart drops the stored anchor so the first eligible
        // item shows its time.
        IMMessage anchor = fromStart ? null : lastShowTimeItem;
        for (IMMessage item : items) {
            if (setShowTimeFlag(item, anchor)) {
                anchor = item;
            }
        }
        if (update) {
            lastShowTimeItem = anchor;
        }

    }

    /**
     * 删除后需要重新定位时间条目
     */
    public void relocateShowTimeItemAfterDelete(IMMessage messageItem, int anchorIndex) {
        // Only a deleted message that showed its time needs a neighbour to take its place.
        if (!needShowTime(messageItem)) {
            return;
        }

        setShowTime(messageItem, false);
        if (getDataSize() > 0) {
            IMMessage nextItem;
            // When the last item was deleted, the new last item takes the time, because nothing
            // follows it.
            if (anchorIndex == getDataSize()) { // 删除的为最后一条
                nextItem = (IMMessage) getItem(anchorIndex - 1);
            } else {
                nextItem = (IMMessage) getItem(anchorIndex);
            }
            // The neighbour cannot take the time. If the deleted message was the anchor, the list
            // is scanned backward for the latest message that still shows its time.
            if (hideTimeAlways(nextItem)) { // 始终不显示时间的消息
                setShowTime(nextItem, false);

                try {
                    if (lastShowTimeItem != null && lastShowTimeItem != null && lastShowTimeItem.isTheSame(messageItem)) {
                        lastShowTimeItem = null;

                        for (int i = getDataSize() - 1; i >= 0; i--) {
                            IMMessage item = (IMMessage) getItem(i);
                            if (needShowTime(item)) {
                                lastShowTimeItem = item;
                                break;
                            }
                        }
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            } else {
                // The timestamp moves to the neighbour, which also becomes the anchor if there was
                // none or the deleted message held that role.
                setShowTime(nextItem, true);
                try {
                    if (lastShowTimeItem == null || (lastShowTimeItem != null && lastShowTimeItem.isTheSame(messageItem))) {
                        lastShowTimeItem = nextItem;
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // The list is now empty, so there is nothing to measure against.
            lastShowTimeItem = null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The framework's holder is cast to BaseViewHolder so that the overload below handles it.
        onViewRecycled((BaseViewHolder) holder);
    }

    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // The message view holder is reached through a weak reference, and its own recycle hook
        // runs only if it is still reachable.
        if ((holder.recyclerViewHolderWeakReference != null) && (holder.recyclerViewHolderWeakReference.get() != null)) {
            ((MsgViewHolderBase) holder.recyclerViewHolderWeakReference.get()).onViewRecycled();
        }
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Callbacks that message view holders raise for clicks, long clicks, footer and failed-send
     * buttons, shown dividers and @-mentions. The activity or fragment supplies them through
     * setEventListener.
     */
    public interface ViewHolderEventListener {

        boolean onViewHolderLongClick(View clickView, View viewHolder, IMMessage item);

        boolean onAvatarLongClick(View clickView, View view, IMMessage item);

        void onFooterClick(IMMessage message);

        void onFailedBtnClick(IMMessage message);

        void onDividerShow(IMMessage message);

        boolean onViewHolderEvent(View clickView, View view, IMMessage message, int clickEventType);

        void onAitUserClick(IMMessage message, Object object);
    }

}
