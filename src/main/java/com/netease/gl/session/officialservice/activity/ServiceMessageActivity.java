/*
 * Opens and runs the chat screen for one official service account, picked by contact id. start()
 * routes two special ids to their own activities and sends the rest here with the id and a
 * SessionCustomization as extras. fragment() reads the id back and builds the message fragment
 * that fills the layout, and onCreate() then checks that id, sets the title and subscribes to
 * EventBus. While the screen is open, a LiveData observer keeps a not-disturb icon in the toolbar
 * in step with the account's notify setting. Three event handlers log link clicks, refresh that
 * icon and show a one-time live-notify guide.
 */
package com.netease.gl.session.officialservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.common.event.ATagClickEvent;
import com.netease.gl.business.score.activity.ScoreSystemMessageActivity;
import com.netease.gl.business.u5gamemap.activity.U5GameMapSystemMessageActivity;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.obsator.utils.CommonObsaTorAccountUtils;
import com.netease.gl.serviceim.business.system.event.SystemMsgRecentContactUpdateEvent;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.officialservice.event.LiveNotifyShowGuideEvent;
import com.netease.gl.session.officialservice.fragment.FeedMessageFragment;
import com.netease.gl.session.obsator.fragment.ServiceMessageFragment;
import com.netease.gl.session.obsator.log.ServiceMessageLogger;
import com.netease.gl.session.officialservice.widget.PopupWindowLiveNotifyGuide;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceMessageActivity extends BaseMessageActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever that call reports isSupported,
     * the method returns at once, with the proxied result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty and is assigned only in fragment(); onCreate treats a still-empty value as a
     * missing contact and closes the screen.
     */
    private String mContactId = "";

    /**
     * 引导弹框： 直播开播提醒的气泡图
     */
    private PopupWindowLiveNotifyGuide mLiveNotifyGuide;

    /**
     * livenotify tip 气泡展示的标记
     */
    private boolean mHasShowGuide = false;

    /**
     * Builds and fires the launch intent; the chosen activity class depends only on contactId, and
     * the id and customization always go in as extras under Util.d keys.
     */
    public static void start(Context context, String contactId,
                             SessionCustomization customization) {
        if (PatchProxy.proxy(new Object[]{context, contactId, customization}, null, changeQuickRedirect, true, 130596,
                new Class[]{Context.class, String.class, SessionCustomization.class}, void.class).isSupported) {
            return;
        }
        // Each id is compared against a fixed decoded constant; an id matching neither goes to
        // this class.
        Class targetActivity;
        if (TextUtils.equals(contactId, Util.d(""))) {
            targetActivity = U5GameMapSystemMessageActivity.class;
        } else if (TextUtils.equals(contactId, Util.d(""))) {
            targetActivity = ScoreSystemMessageActivity.class;
        } else {
            targetActivity = ServiceMessageActivity.class;
        }
        Intent intent = new Intent(context, targetActivity);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), contactId);
        intent.putExtra(Util.d(""), customization);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the activities above
        // it cleared and gets the intent instead of a new copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public MessageFragment fragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130599,
                new Class[0], MessageFragment.class);
        if (result.isSupported) {
            return (MessageFragment) result.result;
        }
        // Stores the contact id for onCreate and the event handlers; it may be null if the extra
        // is absent.
        mContactId = getIntent().getStringExtra(Util.d(""));
        Bundle arguments = getIntent().getExtras();
        // Without extras there is nothing to pass to a fragment, so no fragment is returned.
        if (arguments == null) {
            return null;
        }
        MessageFragment messageFragment;
        // One fixed id shows the feed-style fragment; every other id uses ServiceMessageFragment.
        if (Util.d("").equals(mContactId)) {
            messageFragment = new FeedMessageFragment();
        } else {
            messageFragment = new ServiceMessageFragment();
        }
        // The session type is added to the intent's own extras Bundle, so the fragment receives
        // the contact id, the customization and the type together.
        arguments.putSerializable(Util.d(""),
                SessionTypeEnum.ObsaTor);
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public boolean needAudioPermission() {
        return false;
    }

    @Override
    public boolean needNavigateIcon() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 130597,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Both null and empty count as missing here, so the user sees a toast and the screen
        // finishes before any title, observer or subscription is set up.
        if (TextUtils.isEmpty(mContactId)) {
            ToastUtil.showToast(this, Util.d(""));
            finish();
        } else {
            // Four fixed ids get fixed titles; any other id uses the cached nickname, with the
            // second argument passed to getNickFromCache.
            if (Util.d("").equals(mContactId)) {
                setTitle(Util.d(""));
            } else if (Util.d("").equals(mContactId)) {
                setTitle(Util.d(""));
            } else if (Util.d("").equals(mContactId)) {
                setTitle(Util.d(""));
            } else if (Util.d("").equals(mContactId)) {
                setTitle(Util.d(""));
            } else {
                setTitle(CommonObsaTorAccountUtils.getNickFromCache(mContactId, Util.d("")));
            }

            updateMuteState();
            // Registration happens only in this branch, so the onEvent handlers never fire for a
            // screen that closed on an empty id.
            EventbusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130598,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe
    public void onEvent(ATagClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 130603,
                new Class[]{ATagClickEvent.class}, void.class).isSupported) {
            return;
        }
        Object info = event.info;
        if (info instanceof IMMessageImpl) {
            MessageEntity messageEntity = ((IMMessageImpl) info).getMessageEntity();
            if (messageEntity.getSessionType() == SessionTypeEnum.ObsaTor.getValue()
                    && messageEntity.getMsgType() == MsgTypeEnum.text.getValue()) {
                String sessionId = messageEntity.getFromId();
                // Concatenation turns the uuid into a String for the logger, and msgTime is turned
                // into a String the same way below.
                String msgIdClient = "" + messageEntity.getUuid();
                String textContent = messageEntity.getContent();
                String url = event.url;
                String bizType = messageEntity.getNotifyBizType();
                long msgTime = messageEntity.getTime();
                ServiceMessageLogger.clk_service_msg(sessionId, msgIdClient, Util.d(""), textContent, url, bizType, "" + msgTime);
            }
        }
    }

    private void updateMuteState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130600,
                new Class[0], void.class).isSupported) {
            return;
        }
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed; each emission redraws the toolbar icon.
        Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(mContactId).observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean needNotify) {
                if (PatchProxy.proxy(new Object[]{needNotify}, this, changeQuickRedirect, false, 130609,
                        new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // false means notifications are off, so the not-disturb drawable is shown;
                // resource id 0 removes the right-hand drawable.
                if (!needNotify) {
                    ToolbarHelper.setTitleDrawableRight(ServiceMessageActivity.this, getToolBar(), R.drawable.nim_ic_not_disturb);
                } else {
                    ToolbarHelper.setTitleDrawableRight(ServiceMessageActivity.this, getToolBar(), 0);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemMsgRecentContactUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 130601,
                new Class[]{SystemMsgRecentContactUpdateEvent.class}, void.class).isSupported) {
            return;
        }
        // Type 2 is the event ServiceMessageInfoActivity posts after changing this account's
        // notify setting, so the icon is re-read from the local setting.
        if (event.type == 2) {
            updateMuteState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveNotifyShowGuideEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 130602,
                new Class[]{LiveNotifyShowGuideEvent.class}, void.class).isSupported) {
            return;
        }
        // Only one fixed contact id shows the guide, and mHasShowGuide keeps it to at most once
        // per activity instance.
        if (Util.d("").equals(mContactId) && !mHasShowGuide) {
            showLiveNotifyShowGuide();
        }
    }

    private void showLiveNotifyShowGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130604,
                new Class[0], void.class).isSupported) {
            return;
        }
        // An empty value for this setting key means the guide has never been dismissed; clicking
        // the guide writes the setting, so later queries return non-empty and no guide is built.
        baseMessageViewModel.getGlobalRepos().getHomeRepo().querySetting(Util.d("")).observe(this, contactSetting -> {
            if (PatchProxy.proxy(new Object[]{contactSetting}, this, changeQuickRedirect, false, 130607,
                    new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(contactSetting)) {
                mLiveNotifyGuide = new PopupWindowLiveNotifyGuide(ServiceMessageActivity.this);
                // When ivLogo is null the popup is shown without the dashed-circle hollow;
                // otherwise the hollow is placed over the logo's size and window position.
                if (ivLogo != null) {
                    int[] location = new int[2];
                    ivLogo.getLocationInWindow(location);
                    mLiveNotifyGuide.setHollowWithDashCircle(ivLogo.getWidth(), ivLogo.getHeight(), location[0], location[1]);
                }
                mLiveNotifyGuide.setOnGuideClickListener(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130608,
                            new Class[0], void.class).isSupported) {
                        return;
                    }
                    baseMessageViewModel.getGlobalRepos().getHomeRepo().
                            updateSetting(Util.d(""), Util.d(""));
                });
                // The flag is checked again because the LiveData may emit more than once, or
                // several events may arrive before the first emission; the first one to get here
                // shows the popup.
                if (!mHasShowGuide) {
                    mHasShowGuide = true;
                    mLiveNotifyGuide.show(findView(R.id.message_fragment_container));
                }
            }
        });
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130605,
                new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
