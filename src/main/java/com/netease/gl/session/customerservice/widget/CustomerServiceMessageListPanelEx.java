/*
 * Customer service chat message list built on the base message list panel, sharing its items list,
 * adapter and messageListView. Incoming and appended messages go through
 * CSMessageHelper.splitGMAnswerMsg, so one answer can become several list rows, and the list is
 * then re-sorted and redrawn. Status and evaluation callbacks find a row by uuid and refresh only
 * that row. Long-clicks open a copy dialog for text and customer service answers.
 * getCsaRemindMsgTriggerCount scans recent incoming rows to count three kinds of unsatisfied
 * answers. Every method first asks PatchProxy whether a redirected implementation should run
 * instead.
 */
package com.netease.gl.session.customerservice.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.dialog.CustomAlertDialog;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.im.R;
import com.netease.gl.media.audio.MessageAudioControl;
import com.netease.gl.serviceim.business.customerservice.attach.CSAMsgAttachment;
import com.netease.gl.serviceim.business.customerservice.attach.SpriteMsgAttachment;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.list.MessageListPanelEx;
import com.netease.gl.session.customerservice.adapter.CSMsgAdapter;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceMessageListPanelEx extends MessageListPanelEx {
    /**
     * Static hook that PatchProxy reads at the top of each method; when the proxy result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomerServiceMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean remote, boolean loadFromLocalOnly, int showType, MessageFragment.MessageShowCallBack callBack) {
        super(container, rootView, anchor, remote, loadFromLocalOnly, showType, callBack);
    }

    @Override
    public void onIncomingMessage(List<IMMessage> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 129062, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // scroll state 0 means the list is idle
        boolean needScrollToBottom = isLastMessageVisible() && messageListView.getScrollState() == 0;
        // Only messages accepted by isMyMessage are added; a split answer adds all its parts to
        // items but only the original message to myMvessages, so an answer split into 3 rows adds
        // 3 items yet counts as 1 in the prompt.
        boolean hasMyMessage = false;
        List<IMMessage> myMvessages = new ArrayList<>(messages.size());
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                ArrayList<IMMessage> messages1 = CSMessageHelper.splitGMAnswerMsg(message);
                if (messages1 != null) {
                    items.addAll(messages1);
                } else {
                    items.add(message);
                }
                myMvessages.add(message);
                hasMyMessage = true;
            }
        }
        // Sorting and a full redraw happen only when at least one message was added.
        if (hasMyMessage) {
            sortMessages(items);
            adapter.notifyDataSetChanged();
        }
        adapter.updateShowTimeItem(myMvessages, false, true);
        // The decision uses the scroll position taken before the new rows were added; otherwise
        // the unread prompt shows the count of accepted original messages.
        if (needScrollToBottom) {
            scrollToBottom();
        } else if (mIncomingMsgPrompt != null && !myMvessages.isEmpty()) {
            mIncomingMsgPrompt.show(myMvessages.size());
        }
    }

    @Override
    public void appendMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 129063, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Unlike onIncomingMessage, there is no isMyMessage filter here, and the list is always
        // re-sorted and fully redrawn.
        ArrayList<IMMessage> messages = CSMessageHelper.splitGMAnswerMsg(message);
        if (messages != null) {
            items.addAll(messages);
        } else {
            items.add(message);
        }
        sortMessages(items);
        adapter.notifyDataSetChanged();
    }

    public void onAnswerEvaluateStatusChange(IMMessage item, boolean evaluate) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(evaluate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129064, new Class[]{IMMessage.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // getItemIndex returns an index outside the list when the uuid is not present, so the
        // range check makes an unknown message a no-op.
        int position = getItemIndex(item.getUuid());
        if (position >= 0 && position < items.size()) {
            CSMessageHelper.setSpriteEvaluateWithoutUpdateDB(items.get(position), evaluate);
            refreshViewHolderByIndex(position);
        }
    }

    public void onCSAEvaluateStatusChange(IMMessage item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 129065, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        int position = getItemIndex(item.getUuid());
        if (position >= 0 && position < items.size()) {
            CSMessageHelper.setIsCSAEvaluated(items.get(position));
            refreshViewHolderByIndex(position);
        }
    }

    @Override
    public void onMessageStatusChange(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 129066, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same time means the stored row is updated in place; a different time replaces the row,
        // possibly with several split rows, so the list order at that index can change.
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < items.size()) {
            IMMessage item = items.get(index);
            ArrayList<IMMessage> list = null;
            // In-place update copies status and attachment status, and the attachment as well only
            // for audio and avchat messages.
            if (message.getTime() == item.getTime()) {
                item.setStatus(message.getStatus());
                item.setAttachStatus(message.getAttachStatus());
                if (item.getMsgType() == MsgTypeEnum.audio || item.getMsgType() == MsgTypeEnum.avchat) {
                    item.setAttachment(message.getAttachment());
                }
            } else {
                // The old row is removed first so the replacement rows take its index; splitting
                // is used only when it yields more than one part.
                items.remove(index);
                if ((list = CSMessageHelper.splitGMAnswerMsg(message)) != null && list.size() > 1) {
                    items.addAll(index, list);
                } else {
                    items.add(index, message);
                }
                // For types other than audio and avchat, the new message keeps the old row's
                // attachment rather than its own.
                if (item.getMsgType() != MsgTypeEnum.audio && item.getMsgType() != MsgTypeEnum.avchat) {
                    message.setAttachment(item.getAttachment());
                }
            }
            // When splitting was skipped or returned null, the time-label update is given just the
            // incoming message.
            if (list == null) {
                list = new ArrayList<>(1);
                list.add(message);
            }
            adapter.updateShowTimeItem(list, false, true);
            refreshViewHolderByIndex(index);
        } else {
            // A status change for a message that is not yet in the list is handed to the base
            // class to hold.
            putWaitingStatusMessage(message);
        }
    }

    @Override
    public boolean interceptLongClickAction(IMMessage selectedItem) {
        // Every path that does not take the redirected result returns true, so the base long-click
        // handling never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedItem}, this, changeQuickRedirect, false, 129067, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (selectedItem == null || selectedItem.getStatus() == null) {
            CustomAlertDialog alertDialog = new CustomAlertDialog(container.activity);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            prepareDialogItems(selectedItem, alertDialog);
            alertDialog.show();
            return true;
        } else if (selectedItem.getStatus().getValue() == MsgStatusEnum.sending.getValue()) {
            return true;
        } else {
            CustomAlertDialog alertDialog = new CustomAlertDialog(container.activity);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            prepareDialogItems(selectedItem, alertDialog);
            alertDialog.show();
            return true;
        }
    }

    @Override
    public MsgAdapter getMsgAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129061, new Class[0], MsgAdapter.class);
        if (result.isSupported) {
            return (MsgAdapter) result.result;
        }
        // The adapter shares the panel's items list, so changes made to items are what the adapter
        // displays after a notify.
        return new CSMsgAdapter(messageListView, items, container);
    }

    private void prepareDialogItems(IMMessage selectedItem, CustomAlertDialog alertDialog) {
        if (PatchProxy.proxy(new Object[]{selectedItem, alertDialog}, this, changeQuickRedirect, false, 129068, new Class[]{IMMessage.class, CustomAlertDialog.class}, Void.TYPE).isSupported) {
            return;
        }

        MsgTypeEnum msgType = selectedItem.getMsgType();
        // Any playing audio is stopped before the dialog is filled.
        MessageAudioControl.getInstance(container.activity).stopAudio();
        longClickItemCopy(selectedItem, alertDialog, msgType);
    }

    private boolean isCustomerServiceMsg(IMMessage selectedItem, MsgTypeEnum msgType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedItem, msgType}, this, changeQuickRedirect, false, 129069, new Class[]{IMMessage.class, MsgTypeEnum.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True only for custom messages whose attachment is a sprite or CSA answer.
        return msgType == MsgTypeEnum.custom && (selectedItem.getAttachment() instanceof SpriteMsgAttachment || selectedItem.getAttachment() instanceof CSAMsgAttachment);
    }

    private void longClickItemCopy(final IMMessage selectedItem, CustomAlertDialog alertDialog, final MsgTypeEnum msgType) {
        if (PatchProxy.proxy(new Object[]{selectedItem, alertDialog, msgType}, this, changeQuickRedirect, false, 129070, new Class[]{IMMessage.class, CustomAlertDialog.class, MsgTypeEnum.class}, Void.TYPE).isSupported) {
            return;
        } else if (msgType == MsgTypeEnum.text || isCustomerServiceMsg(selectedItem, msgType)) {
            alertDialog.addItem(container.activity.getString(R.string.copy_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129073, new Class[0], Void.TYPE).isSupported) {
                        onCopyMessageItem(selectedItem);
                    }
                }
            });
        }
    }

    public void onCopyMessageItem(final IMMessage selectedItem) {
        if (PatchProxy.proxy(new Object[]{selectedItem}, this, changeQuickRedirect, false, 129071, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        String text;
        // Sprite and CSA answers copy the recent-contact text made from their formatted answer;
        // every other message copies its raw content.
        if (selectedItem.getAttachment() instanceof SpriteMsgAttachment) {
            text = MoonUtil.getCustomerServiceRecentContactText(((SpriteMsgAttachment) selectedItem.getAttachment()).getFormatAnswer());
        } else if (selectedItem.getAttachment() instanceof CSAMsgAttachment) {
            text = MoonUtil.getCustomerServiceRecentContactText(((CSAMsgAttachment) selectedItem.getAttachment()).getFormatedAnswer());
        } else {
            text = selectedItem.getContent();
        }

        ClipboardUtil.clipboardCopyText(container.activity, text);
    }

    @Override
    public boolean isAudioPopupWindowsEnable() {
        // Audio popup windows are turned off for this panel.
        return false;
    }

    /**
     * Returns {negative, noFeedback, noAnswer} counted over incoming rows, walking items from the
     * last index toward the first.
     */
    public int[] getCsaRemindMsgTriggerCount(int negativeCount, int noFeedbackCount, int noAnswerCount, long activeStartTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(negativeCount), new Integer(noFeedbackCount), new Integer(noAnswerCount), new Long(activeStartTime)}, this, changeQuickRedirect, false, 129072, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        if (items != null && items.size() > 0) {
            long nowTime = System.currentTimeMillis();

            IMMessage message;
            int i = items.size() - 1;
            int mNoAnswerCount = 0;
            int mNoFeedbackCount = 0;
            int mNegativeCount = 0;
            // The walk stops at the first row that is older than activeStartTime or older than the
            // time window, rather than skipping it.
            while (i >= 0) {
                message = items.get(i);
                if (message.getTime() < activeStartTime) {
                    return new int[]{mNegativeCount, mNoFeedbackCount, mNoAnswerCount};
                }
                // only messages from the last 20 hours are counted
                if (nowTime - message.getTime() > 20 * 60 * 60 * 1000) {
                    return new int[]{mNegativeCount, mNoFeedbackCount, mNoAnswerCount};
                }
                // The limit test is strict and runs before the current row is counted, so with
                // negativeCount 2 the walk returns only on the row after the third negative
                // answer, giving 3.
                if (mNegativeCount > negativeCount || mNoFeedbackCount > noFeedbackCount || mNoAnswerCount > noAnswerCount) {
                    return new int[]{mNegativeCount, mNoFeedbackCount, mNoAnswerCount};
                }
                // Outgoing rows are skipped but still advance the walk.
                if (message.getDirect() != MsgDirectionEnum.Out) {
                    if (message.getAttachment() instanceof SpriteMsgAttachment) {
                        SpriteMsgAttachment spriteMsgAttachment = (SpriteMsgAttachment) message.getAttachment();
                        // only the last part of a split answer is counted
                        if (spriteMsgAttachment.getDisplayIndex() + 1 != spriteMsgAttachment.getPartCount()) {
                            i--;
                            continue;
                        }
                    }
                    // The three checks are independent, so one row can raise more than one count.
                    if (CSMessageHelper.isNegativeFeedback(message)) {
                        mNegativeCount++;
                    }
                    if (CSMessageHelper.isNoFeedback(message)) {
                        mNoFeedbackCount++;
                    }
                    if (CSMessageHelper.isNoAnswer(message)) {
                        mNoAnswerCount++;
                    }
                }
                i--;
            }
            return new int[]{mNegativeCount, mNoFeedbackCount, mNoAnswerCount};
        }
        // A null or empty list yields all zero counts.
        return new int[]{0, 0, 0};
    }
}
