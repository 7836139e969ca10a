package com.netease.gl.session.base.module.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.common.ui.dialog.CustomAlertDialog;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.AttachmentProgress;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.fragment.SimpleMessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.IMessageListPanelEx;
import com.netease.gl.session.base.utils.MessageListPanelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 会话页的消息列表：从本地加载会话的消息（上滑到顶再加载更早的），显示收到与发出的消息，
 * 跟随消息状态与附件进度刷新，长按消息弹出操作菜单。
 */
public class MessageListPanelEx implements IMessageListPanelEx {

    private static final int LOAD_MESSAGE_COUNT = 20;

    private static final int REQUEST_CODE_FORWARD = 0x101;

    protected Container container;

    protected View rootView;

    protected MessageSession messageSession;

    protected IMMessage anchor;

    protected boolean recordOnly;

    protected boolean remote;

    protected int unreadCount;

    protected MessageFragment.MessageShowCallBack callback;

    protected RecyclerView messageListView;

    protected LinearLayoutManager mLinearLayoutManager;

    protected ImageView listviewBk;

    protected List<IMMessage> items;

    protected MsgAdapter adapter;

    protected Handler uiHandler = new Handler(Looper.getMainLooper());

    protected MessageLoader mMessageLoader;

    protected UnreadMsgPrompt mUnreadMsgPrompt = new UnreadMsgPrompt();

    protected IncomingMsgPrompt mIncomingMsgPrompt;

    /**
     * 状态先于消息本身到达的消息，等消息进了列表再用
     */
    private final Map<String, IMMessage> waitingStatusMessages = new HashMap<>();

    private boolean iceBreakContact;

    private OnStickerPickerListener stickerPickerListener;

    private Function2<String, View, Unit> stickerPickerFunction;

    private OnStickerDataLoadCallback stickerDataLoadCallback;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote,
                              int unreadCount, MessageFragment.MessageShowCallBack callback) {
        this.container = container;
        this.rootView = rootView;
        this.anchor = anchor;
        this.recordOnly = recordOnly;
        this.remote = remote;
        this.unreadCount = unreadCount;
        this.callback = callback;
        this.messageSession = container.messageSession;
        init();
    }

    private void init() {
        messageListView = rootView.findViewById(R.id.messageListView);
        listviewBk = rootView.findViewById(R.id.message_activity_background);
        mLinearLayoutManager = new LinearLayoutManager(container.activity);
        messageListView.setLayoutManager(mLinearLayoutManager);
        items = new ArrayList<>();
        adapter = createAdapter();
        adapter.setEventListener(new MsgItemEventListener());
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    mMessageLoader.loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastMessageVisible()) {
                    onScrollToBottom();
                }
            }
        });
        messageListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onMessageListTouch();
                container.proxy.onMessageListTouch();
            }
            return false;
        });
        mMessageLoader = new MessageLoader(anchor);
        registerObservers(true);
    }

    /**
     * 列表的 adapter，子类换用自己的 adapter 时重写
     */
    public MsgAdapter getMsgAdapter() {
        return new MsgAdapter(messageListView, items, container);
    }

    protected MsgAdapter createAdapter() {
        return getMsgAdapter();
    }

    // ********************* 列表的开关，子类按会话类型改 *********************

    public boolean isAudioPopupWindowsEnable() {
        return true;
    }

    public boolean isTimeDividerEnabled() {
        return true;
    }

    public boolean isNameShown() {
        return true;
    }

    public boolean isReplyEnabled() {
        return true;
    }

    public boolean isForwardEnabled() {
        return true;
    }

    public boolean isMultiSelectEnabled() {
        return true;
    }

    public boolean supportLongClickCopy(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.text;
    }

    public boolean supportLongClickDelete() {
        return true;
    }

    public boolean supportLongClickRevoke() {
        return true;
    }

    public boolean supportLongClickResend() {
        return true;
    }

    public boolean supportLongClickReply() {
        return isReplyEnabled();
    }

    public boolean supportLongClickForward() {
        return isForwardEnabled();
    }

    public boolean supportLongClickEarMode() {
        return isAudioPopupWindowsEnable();
    }

    /**
     * 子类自己处理长按时返回 true
     */
    public boolean interceptLongClickAction(IMMessage selectedItem) {
        return false;
    }

    // ********************* 加载 *********************

    @Override
    public void reload(Container container, IMMessage anchor, int unreadCount) {
        this.container = container;
        this.messageSession = container.messageSession;
        this.anchor = anchor;
        this.unreadCount = unreadCount;
        items.clear();
        adapter.notifyDataSetChanged();
        mMessageLoader = new MessageLoader(anchor);
    }

    @Override
    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 初次加载的消息交给列表前的处理，子类可增删
     */
    public List<IMMessage> hookMessagesInit(List<IMMessage> messages) {
        return messages == null ? new ArrayList<>() : messages;
    }

    /**
     * 新收到的消息交给列表前的处理，子类可增删
     */
    public List<IMMessage> hookMessages(List<IMMessage> messages) {
        return messages == null ? new ArrayList<>() : messages;
    }

    /**
     * 初次加载时在最前面插入的提示消息
     */
    public void insertFirstTipMessage(List<IMMessage> messages) {
    }

    /**
     * 一批消息加载进列表之后
     */
    public void notifyMessageLoaded(List<IMMessage> messages) {
    }

    public void onMessagesSet(List<IMMessage> list) {
    }

    public void onMessagesAdded(List<IMMessage> list) {
    }

    public void sortMessages(List<IMMessage> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, (o1, o2) -> Long.compare(o1.getTime(), o2.getTime()));
    }

    // ********************* 收发 *********************

    public boolean isMyMessage(IMMessage message) {
        return message != null && message.getSessionType() == messageSession.sessionType
                && TextUtils.equals(message.getSessionId(), messageSession.sessionId);
    }

    @Override
    public void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> hooked = hookMessages(messages);
        boolean needScrollToBottom = isLastMessageVisible();
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : hooked) {
            if (isMyMessage(message) && getItemIndex(message.getUuid()) < 0) {
                items.add(message);
                added.add(message);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        applyWaitingStatus(added);
        sortMessages(items);
        adapter.notifyDataSetChanged();
        adapter.updateShowTimeItem(added, false, true);
        onMessagesAdded(added);
        if (needScrollToBottom) {
            scrollToBottom();
        } else if (mIncomingMsgPrompt != null) {
            mIncomingMsgPrompt.show(added.size());
        }
    }

    @Override
    public void onMsgSend(IMMessage message) {
        appendMessage(message);
        List<IMMessage> added = new ArrayList<>(1);
        added.add(message);
        adapter.updateShowTimeItem(added, false, true);
        onMessagesAdded(added);
        scrollToBottom();
    }

    public void appendMessage(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        applyWaitingStatus(Collections.singletonList(message));
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            items.set(index, message);
        } else {
            items.add(message);
        }
        adapter.notifyDataSetChanged();
    }

    public void onMessageStatusChange(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < items.size()) {
            IMMessage item = items.get(index);
            item.setStatus(message.getStatus());
            item.setAttachStatus(message.getAttachStatus());
            if (message.getAttachment() != null) {
                item.setAttachment(message.getAttachment());
            }
            refreshViewHolderByIndex(index);
        } else {
            putWaitingStatusMessage(message);
        }
    }

    /**
     * 记下还不在列表里的消息的状态，消息进列表时再用
     */
    public void putWaitingStatusMessage(IMMessage message) {
        if (isMyMessage(message)) {
            waitingStatusMessages.put(message.getUuid(), message);
        }
    }

    private void applyWaitingStatus(List<IMMessage> messages) {
        if (waitingStatusMessages.isEmpty()) {
            return;
        }
        for (IMMessage message : messages) {
            IMMessage waiting = waitingStatusMessages.remove(message.getUuid());
            if (waiting != null) {
                message.setStatus(waiting.getStatus());
                message.setAttachStatus(waiting.getAttachStatus());
            }
        }
    }

    private void onAttachmentProgressChange(AttachmentProgress progress) {
        int index = getItemIndex(progress.getUuid());
        if (index >= 0 && progress.getTotal() > 0) {
            adapter.putProgress(items.get(index), (float) progress.getTransferred() / progress.getTotal());
            refreshViewHolderByIndex(index);
        }
    }

    private void onMessageRevoked(IMMessage message) {
        if (message == null || !isMyMessage(message)) {
            return;
        }
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            items.set(index, message);
            refreshViewHolderByIndex(index);
        }
    }

    @Override
    public void notifyMessageItemChanged(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            items.set(index, message);
            refreshViewHolderByIndex(index);
        }
    }

    @Override
    public void deleteItem(IMMessage message, boolean isRelocateTime) {
        adapter.deleteItem(message, isRelocateTime);
    }

    /**
     * 转发：选好会话后由选择页发出
     */
    @Override
    public void forwardMessage(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            ChatSelectActivity.start(container.activity, message.getContent(), false, REQUEST_CODE_FORWARD);
        } else if (message.getAttachment() != null) {
            ChatSelectActivity.start(container.activity, message.getAttachment(), REQUEST_CODE_FORWARD);
        }
    }

    public int getItemIndex(String uuid) {
        if (uuid == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (uuid.equals(items.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public void refreshViewHolderByIndex(int index) {
        uiHandler.post(() -> {
            if (index >= 0 && index < items.size()) {
                adapter.notifyDataItemChanged(index);
            }
        });
    }

    /**
     * 最后一条消息的 uuid，没有消息时为 null
     */
    public String getLastMsgId() {
        return items.isEmpty() ? null : items.get(items.size() - 1).getUuid();
    }

    /**
     * 打开会话时还没有聊过（首次加载没有消息）
     */
    public boolean isIceBreakContact() {
        return iceBreakContact;
    }

    // ********************* 滚动 *********************

    public boolean isLastMessageVisible() {
        int last = mLinearLayoutManager.findLastVisibleItemPosition();
        return last < 0 || last >= adapter.getBottomDataPosition();
    }

    @Override
    public void scrollToBottom() {
        uiHandler.postDelayed(() -> {
            int position = adapter.getBottomDataPosition();
            if (position >= 0) {
                messageListView.scrollToPosition(position);
            }
        }, 100);
    }

    /**
     * 列表滚到了底部
     */
    public void onScrollToBottom() {
        mUnreadMsgPrompt.hide();
    }

    /**
     * 手指按到了列表上
     */
    public void onMessageListTouch() {
    }

    /**
     * 定位到消息 msgId（已在列表中时）
     */
    public void jumpToMsg(String msgId, boolean heightLight) {
        int index = getItemIndex(msgId);
        if (index >= 0) {
            mLinearLayoutManager.scrollToPositionWithOffset(index + adapter.getHeaderLayoutCount(), 0);
            mUnreadMsgPrompt.hide();
        }
    }

    @Override
    public void resetMessageListItemInset(int top, int bottom) {
        messageListView.setPadding(messageListView.getPaddingLeft(), top, messageListView.getPaddingRight(), bottom);
    }

    @Override
    public void setChattingBackground(String uriString, int color) {
        if (listviewBk == null) {
            return;
        }
        if (!TextUtils.isEmpty(uriString)) {
            listviewBk.setImageURI(Uri.parse(uriString));
        } else if (color != 0) {
            listviewBk.setBackgroundColor(color);
        }
    }

    // ********************* 贴纸回应 *********************

    public void setStickerPickerListener(OnStickerPickerListener listener) {
        this.stickerPickerListener = listener;
    }

    public void setStickerPickerListener(Function2<String, View, Unit> listener) {
        this.stickerPickerFunction = listener;
    }

    public void setStickerDataLoadCallback(OnStickerDataLoadCallback callback) {
        this.stickerDataLoadCallback = callback;
    }

    public void refreshStickerForMessage(String messageUuid) {
        int index = getItemIndex(messageUuid);
        if (index >= 0) {
            refreshViewHolderByIndex(index);
        }
    }

    private void requestStickerData(List<IMMessage> messages) {
        if (stickerDataLoadCallback == null || messages.isEmpty()) {
            return;
        }
        List<String> uuids = new ArrayList<>(messages.size());
        for (IMMessage message : messages) {
            uuids.add(message.getUuid());
        }
        stickerDataLoadCallback.onStickerDataLoadNeeded(uuids);
    }

    // ********************* 生命周期 *********************

    public void registerObservers(boolean register) {
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeMsgStatus(messageStatusObserver, register);
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeAttachmentProgress(attachmentProgressObserver, register);
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeRevokeMessage(revokeMessageObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localMessageObserver, register);
    }

    private final Observer<IMMessage> messageStatusObserver = message -> {
        if (isMyMessage(message)) {
            onMessageStatusChange(message);
        }
    };

    private final Observer<AttachmentProgress> attachmentProgressObserver = this::onAttachmentProgressChange;

    private final Observer<RevokeMsgNotification> revokeMessageObserver = notification -> onMessageRevoked(notification.getMessage());

    private final MessageListPanelHelper.LocalMessageObserver localMessageObserver = account -> {
        if (TextUtils.equals(account, messageSession.sessionId)) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        uiHandler.removeCallbacksAndMessages(null);
    }

    // ********************* 长按菜单 *********************

    private void showLongClickMenu(IMMessage item, View view) {
        CustomAlertDialog dialog = new CustomAlertDialog(container.activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (supportLongClickCopy(item)) {
            dialog.addItem(container.activity.getString(R.string.copy_has_blank),
                    () -> ClipboardUtil.clipboardCopyText(container.activity, item.getContent()));
        }
        if (supportLongClickReply() && item.canReplay()) {
            dialog.addItem(container.activity.getString(R.string.session_reply), () -> container.proxy.onReplyMessage(item));
        }
        if (supportLongClickForward() && item.getStatus() == MsgStatusEnum.success) {
            dialog.addItem(container.activity.getString(R.string.forward), () -> forwardMessage(item));
        }
        if (stickerPickerListener != null || stickerPickerFunction != null) {
            dialog.addItem(container.activity.getString(R.string.session_sticker_reaction), () -> {
                if (stickerPickerListener != null) {
                    stickerPickerListener.onStickerPickerNeeded(item);
                }
                if (stickerPickerFunction != null) {
                    stickerPickerFunction.invoke(item.getUuid(), view);
                }
            });
        }
        if (supportLongClickRevoke() && item.getDirect() == MsgDirectionEnum.Out && item.getStatus() == MsgStatusEnum.success) {
            dialog.addItem(container.activity.getString(R.string.session_revoke), () -> revokeMessage(item));
        }
        if (supportLongClickDelete()) {
            dialog.addItem(container.activity.getString(R.string.delete), () -> {
                Sdks.serviceIMSdk.msgService().deleteMessage(item);
                deleteItem(item, true);
            });
        }
        dialog.show();
    }

    private void revokeMessage(IMMessage item) {
        Sdks.serviceIMSdk.msgService().revokeMessage(item, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                container.proxy.onRevokeMessage(item);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void resendMessage(IMMessage message) {
        message.setStatus(MsgStatusEnum.sending);
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            refreshViewHolderByIndex(index);
        }
        container.proxy.sendMessage(message);
    }

    private class MsgItemEventListener implements MsgAdapter.ViewHolderEventListener {

        @Override
        public boolean onViewHolderLongClick(View clickView, View viewHolder, IMMessage item) {
            if (!container.proxy.isLongClickEnabled()) {
                return true;
            }
            if (!interceptLongClickAction(item)) {
                showLongClickMenu(item, viewHolder);
            }
            return true;
        }

        @Override
        public boolean onAvatarLongClick(View clickView, View view, IMMessage item) {
            container.proxy.onAvatarLongClick(item);
            return true;
        }

        @Override
        public void onFooterClick(IMMessage message) {
            container.proxy.onItemFooterClick(message);
        }

        @Override
        public void onFailedBtnClick(IMMessage message) {
            if (supportLongClickResend() && message.getDirect() == MsgDirectionEnum.Out) {
                resendMessage(message);
            }
        }

        @Override
        public void onDividerShow(IMMessage message) {
        }

        @Override
        public boolean onViewHolderEvent(View clickView, View view, IMMessage message, int clickEventType) {
            container.proxy.onViewHolderEvent(clickView, view, message, clickEventType);
            return true;
        }

        @Override
        public void onAitUserClick(IMMessage message, Object object) {
            container.proxy.onAitUserClick(message, object);
        }
    }

    /**
     * 从本地分页加载会话的消息：从锚点（没有时为当前时刻）往前，每次 LOAD_MESSAGE_COUNT 条
     */
    protected class MessageLoader {

        /**
         * 要定位到的被回复消息
         */
        public IMMessage commentAnchor;

        public boolean highlightCommentAnchor;

        private final IMMessage firstAnchor;

        private boolean firstLoad = true;

        private boolean loading;

        private boolean noMore;

        public MessageLoader(IMMessage anchor) {
            this.firstAnchor = anchor;
            load(anchor != null ? CustomMessageBuilder.createEmptyMessage(messageSession, anchor.getTime() + 1)
                    : CustomMessageBuilder.createEmptyMessage(messageSession, System.currentTimeMillis()));
        }

        public void loadMore() {
            if (loading || noMore || items.isEmpty()) {
                return;
            }
            load(items.get(0));
        }

        /**
         * 定位到被回复的消息 message：从它之后的时刻重新加载
         */
        public void loadCommentAnchor(IMMessage message, boolean highlight) {
            commentAnchor = message;
            highlightCommentAnchor = highlight;
            items.clear();
            adapter.notifyDataSetChanged();
            firstLoad = true;
            noMore = false;
            load(CustomMessageBuilder.createEmptyMessage(messageSession, message.getTime() + 1));
        }

        public void resetCommentAnchor() {
            commentAnchor = null;
            highlightCommentAnchor = false;
        }

        private void load(IMMessage from) {
            if (from == null) {
                return;
            }
            loading = true;
            RequestCallback<List<IMMessage>> loaded = new RequestCallback<List<IMMessage>>() {
                @Override
                public void onSuccess(List<IMMessage> param) {
                    loading = false;
                    if (mMessageLoader != MessageLoader.this) {
                        return;
                    }
                    onLoaded(param == null ? new ArrayList<>() : new ArrayList<>(param));
                }

                @Override
                public void onFailed(int code) {
                    loading = false;
                }

                @Override
                public void onException(Throwable exception) {
                    loading = false;
                }
            };
            if (container.proxy instanceof SimpleMessageFragment) {
                ((SimpleMessageFragment) container.proxy).queryMessageListImp(from, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, loaded);
            } else {
                Sdks.serviceIMSdk.msgService().queryMessageList(messageSession.getSessionTypeValue(), from,
                        QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true, loaded);
            }
        }

        private void onLoaded(List<IMMessage> messages) {
            noMore = messages.size() < LOAD_MESSAGE_COUNT;
            sortMessages(messages);
            applyWaitingStatus(messages);
            if (firstLoad) {
                firstLoad = false;
                iceBreakContact = messages.isEmpty() && firstAnchor == null;
                List<IMMessage> initial = new ArrayList<>(hookMessagesInit(messages));
                insertFirstTipMessage(initial);
                items.clear();
                items.addAll(initial);
                adapter.notifyDataSetChanged();
                adapter.updateShowTimeItem(items, true, true);
                onMessagesSet(items);
                if (firstAnchor == null && commentAnchor == null) {
                    scrollToBottom();
                } else {
                    IMMessage target = commentAnchor != null ? commentAnchor : firstAnchor;
                    jumpToMsg(target.getUuid(), highlightCommentAnchor);
                }
                if (unreadCount > 0) {
                    mUnreadMsgPrompt.show(unreadCount);
                }
                container.proxy.onMessageFirstLoadFinish();
                if (callback != null) {
                    callback.onMessageShowChanged(items.size());
                }
            } else {
                adapter.addFrontData(messages);
                adapter.updateShowTimeItem(items, true, true);
                onMessagesAdded(messages);
            }
            requestStickerData(messages);
            notifyMessageLoaded(messages);
        }
    }

    /**
     * 未读消息数的提示（点开会话时有未读）：记下未读数，滚到底时清掉
     */
    protected static class UnreadMsgPrompt {

        private int count;

        public void show(int count) {
            this.count = count;
        }

        public void hide() {
            count = 0;
        }
    }

    /**
     * 列表不在底部时收到新消息的提示：累计新消息数
     */
    protected static class IncomingMsgPrompt {

        private int count;

        public void show(int count) {
            this.count += count;
        }
    }

    /**
     * 需要为消息选贴纸回应
     */
    public interface OnStickerPickerListener {
        void onStickerPickerNeeded(IMMessage message);
    }

    /**
     * 新加载的消息需要取贴纸回应的数据
     */
    public interface OnStickerDataLoadCallback {
        void onStickerDataLoadNeeded(List<String> messageUuids);
    }
}
