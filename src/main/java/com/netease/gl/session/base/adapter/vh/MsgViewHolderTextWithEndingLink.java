/*
 * Shows a text message whose attachment supplies body text followed by a clickable link, and
 * routes a link click by the attachment's action value. Two actions open game center screens; the
 * other two switch a local remind setting on or off. Each switch reads a stored setting inside an
 * observable, rejects the request with IllegalStateException when the check fails, updates the
 * notify config, then logs, stores the new setting, sends an assistant text and posts an
 * UpdateSignRemindStatusEvent. The attachment field is set in handleText and read later by the
 * click handler.
 */
package com.netease.gl.session.base.adapter.vh;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.gl.ImSdks;
import com.netease.gl.business.feed.event.UpdateSignRemindStatusEvent;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.serviceim.business.feed.attach.TextWithEndingLinkAttachment;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class MsgViewHolderTextWithEndingLink extends MsgViewHolderText {
    /**
     * Stays null until handleText runs; handleClickAction reads the link action from it.
     */
    private TextWithEndingLinkAttachment attachment;

    public MsgViewHolderTextWithEndingLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void handleText() {
        // The cast assumes this holder only gets messages carrying a TextWithEndingLinkAttachment;
        // any other attachment type throws ClassCastException.
        attachment = (TextWithEndingLinkAttachment) message.getAttachment();
        SpanUtils spanUtils = new SpanUtils();
        // Body text and link text are appended in that order, and the click span is set after the
        // link text is appended.
        spanUtils.append(attachment.getText()).append(attachment.getLinkText()).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewClickTracker.trackViewClick(widget);
                handleClickAction();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super drops ClickableSpan's default underline, so the link shows
                // only in the skin's link color.
                ds.setColor(SkinUtils.getColor(context, R.color.link_color));
            }
        });
        bodyTextView.setText(spanUtils.create());
    }

    private void handleClickAction() {
        String action = attachment.getLinkAction();
        // TextUtils.equals treats null safely, so a null or unknown action matches no branch and
        // the click does nothing.
        if (TextUtils.equals(TextWithEndingLinkAttachment.LINK_ACTION_OPEN_LOCAL_REMIND, action)) {
            tryOpenLocalRemind();
        } else if (TextUtils.equals(TextWithEndingLinkAttachment.LINK_ACTION_CLOSE_LOCAL_REMIND, action)) {
            tryCloseLocalRemind();
        } else if (TextUtils.equals(TextWithEndingLinkAttachment.LINK_ACTION_GAME_CENTER, action)) {
            ImSdks.serviceGameCenterSdk.startGameCenterActivity(context);
        } else if (TextUtils.equals(TextWithEndingLinkAttachment.LINK_ACTION_MY_BOOK, action)) {
            ImSdks.serviceGameCenterSdk.startMyBookGameActivity(context);
        }
    }

    @SuppressLint("CheckResult")
    private void tryOpenLocalRemind() {
        UInfoRepo infoRepo = RepoHelper.getUInfoRepo();
        // Without a user-info repo, the click is ignored without feedback.
        if (infoRepo == null) {
            return;
        }
        Rx2Creator.createObservable(() -> {
            String value = infoRepo.getSettingSync(Util.d(""));
            // The thrown IllegalStateException skips flatMap and success, and its message becomes
            // the toast in the error handler.
            if (TextUtils.equals(Util.d(""), value)) {
                throw new IllegalStateException(Util.d(""));
            }
            return true;
        })
        .flatMap(ignore -> infoRepo.setNotifyConfigState(Util.d(""), true))
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(isSuccess -> {
            // These steps run only after setNotifyConfigState emits, so the stored setting,
            // assistant text and event change only when the config update succeeds.
            ExposureLogHelper.clkLocalRemindOption(null, Util.d(""));
            infoRepo.updateSetting(Util.d(""), Util.d(""));
            GLAssistantHelper.sendText(Util.d(""));
            EventbusUtil.post(new UpdateSignRemindStatusEvent(true));
        }, error -> {
            // Only the check failure above reaches the user as a toast; errors from the repo or
            // the config update are just printed.
            if (error instanceof IllegalStateException) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), error.getMessage());
            } else {
                error.printStackTrace();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void tryCloseLocalRemind() {
        UInfoRepo infoRepo = RepoHelper.getUInfoRepo();
        if(infoRepo == null){
            return;
        }
        Rx2Creator.createObservable(() -> {
            String value = infoRepo.getSettingSync(Util.d(""));
            // The check is the reverse of tryOpenLocalRemind: here the request is rejected when
            // the stored value does not match.
            if (!TextUtils.equals(Util.d(""), value)) {
                throw new IllegalStateException(Util.d(""));
            }
            return true;
        })
        .flatMap(ignore -> infoRepo.setNotifyConfigState(Util.d(""), false))
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(isSuccess -> {
            ExposureLogHelper.clkLocalRemindOption(null, Util.d(""));
            infoRepo.updateSetting(Util.d(""), Util.d(""));
            GLAssistantHelper.sendText(Util.d(""));
            // Posts false, the opposite of the open path, so listeners can tell the two outcomes
            // apart.
            EventbusUtil.post(new UpdateSignRemindStatusEvent(false));
        }, error -> {
            if (error instanceof IllegalStateException) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), error.getMessage());
            } else {
                error.printStackTrace();
            }
        });
    }
}
