/*
 * Shows the game system messages of the current session, with an unread count taken from the
 * session's recent contact record, plus a bottom bar that starts the game and logs the click.
 * `init` asks the message service for that recent contact and builds the message list panel only
 * in the asynchronous callback. The bottom bar is set up right away, without waiting for that
 * callback. Message pages come from the service's game message query through
 * `queryMessageListImp`. `buildPageInfo` adds the session id to the page view record when a
 * session is present.
 */
package com.netease.gl.session.gamesystem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.DefaultParam;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.serviceim.service.IMsgService;
import com.netease.gl.session.base.fragment.SimpleMessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GameSystemQnHomelandMessageFragment extends SimpleMessageFragment {
     public static ChangeQuickRedirect changeQuickRedirect;   /*补丁插桩生成*/

    /**
     * 初始化基本View
     */
    @Override
    public void init(Container container, IMMessage anchor) {
        if (PatchProxy.proxy(new Object[]{container, anchor}, this, changeQuickRedirect, false, 130588, new Class[]{Container.class, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        IMsgService msgService = Sdks.serviceIMSdk.msgService();
        // The query is asynchronous, so `initMessageListPanel` runs only when this callback fires,
        // not before `init` returns.
        msgService.queryRecentContact(messageSession.sessionId, messageSession.getSessionTypeValue(), new RequestCallbackWrapper<RecentContact>() {
             public static ChangeQuickRedirect changeQuickRedirect;    /*补丁插桩生成*/
            @Override
            public void onResult(int code, RecentContact recent, Throwable exception) {
                if (PatchProxy.proxy(new Object[]{code, recent, exception}, this, changeQuickRedirect, false, 130593, new Class[]{int.class, RecentContact.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result code and exception are not checked, so a failed query still builds
                // the panel. A null contact, such as a session with no recent contact record,
                // starts with an unread count of 0.
                int mInitUnreadCount = recent != null ? recent.getUnreadCount() : 0;
                GameSystemQnHomelandMessageFragment.this.initMessageListPanel(container, anchor, mInitUnreadCount);
            }
        });
        // Runs right after the query is issued, so the start button is ready even while the list
        // panel is still pending.
        initBottomContainer();
    }

    @Override
    public boolean isCustomHandleGetMessage() {
        return true;
    }

    @Override
    public void queryMessageListImp(IMMessage anchor, QueryDirectionEnum queryDirectionEnum, int limit, RequestCallback<List<IMMessage>> requestCallback) {
        if (PatchProxy.proxy(new Object[]{anchor, queryDirectionEnum, new Integer(limit), requestCallback}, this, changeQuickRedirect, false, 130590, new Class[]{IMMessage.class, QueryDirectionEnum.class, Integer.TYPE, RequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        IMsgService msgService = Sdks.serviceIMSdk.msgService();

        // Pages are selected by session type rather than session id, from the given anchor and
        // direction, up to `limit` messages. The result goes straight to the caller's
        // `requestCallback`.
        msgService.queryGameMessageList(messageSession.getSessionTypeValue(), anchor, queryDirectionEnum, limit, true, requestCallback);
    }


    /**
     * 初始化底部Container
     */
    private void initBottomContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout fl_bottom_container = rootView.findViewById(R.id.fl_bottom_container);
        fl_bottom_container.setVisibility(View.VISIBLE);

        TextView btn_start_game = rootView.findViewById(R.id.btn_start_game);
        btn_start_game.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;   /*补丁插桩生成*/

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130595, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Starts the game with this fragment's context, then logs the launch click to the
                // game center action log.
                ChatMainBridge.startGame(GameSystemQnHomelandMessageFragment.this.getContext(),Util.d(""));
                //打点
                Sdks.serviceGameCenterSdk.gameActionLogHelper()
                        .logClickLaunchGame(Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
            }
        });
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // This method returns a value, so the patch's result is taken from `proxyResult` and cast
        // when a patch handles the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130591, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // With a session, the page view record carries a small JSON object holding the session id.
        // Without one, the base fragment's page info is used.
        if (messageSession != null) {
            JsonObject object = new JsonObject();
            object.addProperty(Util.d(""),messageSession.sessionId);
            return new PageViewInfo(new DefaultParam(Util.d(""),object.toString()));
        }
        return super.buildPageInfo();
    }

}
