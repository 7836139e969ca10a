package com.netease.gl.session.base.module.list;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.api.IConfigManager;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.service.IMsgService;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.base.module.ModuleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The chat's message list loads the stored messages of the session it shows. */
@RunWith(RobolectricTestRunner.class)
public class MessageListPanelExTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, h);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReloadedListIgnoresThePreviousSessionsPage() {
        List<RequestCallback<List<IMMessage>>> queries = new ArrayList<>();
        GodLikeMsgServiceObserve observe = new GodLikeMsgServiceObserve();
        IMsgService msgService = proxy(IMsgService.class, (p, m, a) -> {
            if (m.getName().equals("queryMessageList")) {
                queries.add((RequestCallback<List<IMMessage>>) a[5]);
            }
            return m.getName().equals("getMsgServiceObserve") ? observe : null;
        });
        IConfigManager config = proxy(IConfigManager.class, (p, m, a) -> m.getName().equals("getUid") ? "me" : null);
        Sdks.setServiceIMSdk(proxy(ServiceIMSdk.class, (p, m, a) ->
                m.getName().equals("msgService") ? msgService : m.getName().equals("configManager") ? config : null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.messageListView);
        root.addView(list);
        ImageView background = new ImageView(activity);
        background.setId(R.id.message_activity_background);
        root.addView(background);
        ModuleProxy moduleProxy = proxy(ModuleProxy.class, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        MessageListPanelEx panel = new MessageListPanelEx(new Container(activity, new MessageSession("peer-a", SessionTypeEnum.P2P), moduleProxy),
                root, null, false, false, 0, null);

        panel.reload(new Container(activity, new MessageSession("peer-b", SessionTypeEnum.P2P), moduleProxy), null, 0);
        MessageEntity old = new MessageEntity();
        old.setUuid("u-a");
        old.setId("peer-a");
        old.setSessionType(SessionTypeEnum.P2P.getValue());
        queries.get(0).onSuccess(Collections.singletonList(new IMMessageImpl(old)));

        assertTrue(panel.items.isEmpty());
    }
}
