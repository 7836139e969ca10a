package com.netease.gl.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;

import com.netease.gl.ImSdks;
import com.netease.gl.business.discusscluster.DiscussHolderDataWrap;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.emoji.YixinEmojiCompat;
import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.api.IConfigManager;
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity;
import com.netease.gl.serviceim.service.IMsgService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The reply box of a discussion thread (DiscussClusterDialogFragment hands it each reply tap): it opens on the tapped
 * post, sends only once something is typed, and sends the text to the team as a discussion message that replies to
 * the post, then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.netease.gl.app.GLApplication.class, shadows = com.netease.gl.app.ShadowMMKV.class)
public class DiscussClusterInputDialogTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer.apply(m.getName(), a));
    }

    private ServiceIMSdk baseIm;
    private ServiceIMSdk imIm;
    private ServiceConfigSdk imConfig;

    @Before
    public void keepHubs() {
        baseIm = com.netease.gl.service.base.componnet.Sdks.getServiceIMSdk();
        imIm = com.netease.gl.serviceim.sdk.Sdks.getServiceIMSdk();
        imConfig = ImSdks.Companion.getServiceConfigSdk();
    }

    /** The hubs are static: later tests in this JVM get the start's SDKs back. */
    @After
    public void restoreHubs() {
        com.netease.gl.service.base.componnet.Sdks.setServiceIMSdk(baseIm);
        com.netease.gl.serviceim.sdk.Sdks.setServiceIMSdk(imIm);
        ImSdks.Companion.setServiceConfigSdk(imConfig);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReplyIsTypedSentToTheTeamAndTheBoxCloses() throws Exception {
        List<IMMessage> sent = new ArrayList<>();
        IMsgService msgService = proxy(IMsgService.class, (name, args) -> {
            if (name.equals("sendGodLikeMessage")) {
                sent.add((IMMessage) args[0]);
                ((RequestCallback<Void>) args[args.length - 1]).onSuccess(null);
            }
            return name.startsWith("query") ? new ArrayList<IMMessage>() : null;
        });
        IConfigManager account = proxy(IConfigManager.class, (name, args) -> name.equals("getUid") ? "me" : null);
        ServiceIMSdk im = proxy(ServiceIMSdk.class, (name, args) ->
                name.equals("msgService") ? msgService : name.equals("configManager") ? account : null);
        com.netease.gl.service.base.componnet.Sdks.setServiceIMSdk(im);
        com.netease.gl.serviceim.sdk.Sdks.setServiceIMSdk(im);
        AppConfigManagerSdk configs = proxy(AppConfigManagerSdk.class, (name, args) -> null);
        ImSdks.Companion.setServiceConfigSdk(proxy(ServiceConfigSdk.class, (name, args) -> name.equals("configManager") ? configs : null));

        // the start sets up emoji as MainProcessTask does, here with no emoji font to load
        YixinEmojiCompat.init(org.robolectric.RuntimeEnvironment.getApplication(), new EmojiCompat.Config(loader -> { }) { });
        Activity chat = Robolectric.buildActivity(Activity.class).create().get();
        DiscussClusterInputDialog box = new DiscussClusterInputDialog(chat);
        box.setMessageSession("team-1", SessionTypeEnum.Team);
        DiscussEntity post = new DiscussEntity();
        post.discussId = "d-1";
        post.clientMsgId = "c-1";
        post.content = "first post";
        box.onReplyClick(new DiscussHolderDataWrap(post, 0));
        for (int i = 0; i < 100 && !box.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(box.isShowing());
        assertFalse(box.getMBinding().buttonSendMessage.isEnabled());

        box.getEditText().setText("me too");
        assertTrue(box.getMBinding().buttonSendMessage.isEnabled());
        box.getMBinding().buttonSendMessage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        IMMessage reply = sent.get(0);
        assertEquals("team-1", reply.getSessionId());
        assertEquals(MsgTypeEnum.custom, reply.getMsgType());
        assertEquals("me too", reply.getContent());
        assertFalse(box.isShowing());
        assertEquals("", box.getEditText().getText().toString());
    }
}
