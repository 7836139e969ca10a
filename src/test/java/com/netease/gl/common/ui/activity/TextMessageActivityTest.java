package com.netease.gl.common.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.common.utils.MsgMiniProgramUtil;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** The long-text page: a long press on the text offers copy and forward, and leaves the page open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextMessageActivityTest {

    @After
    public void tearDown() throws Exception {
        GLViewModel.changeQuickRedirect = null;
        shortLinkPattern(""); // the hidden string's value on the JVM
    }

    /** The short-link pattern is a hidden string: empty on the JVM, it lacks the group the page reads. */
    private static void shortLinkPattern(String regex) throws Exception {
        Field field = MsgMiniProgramUtil.class.getDeclaredField("shortLinkRex");
        field.setAccessible(true);
        field.set(null, regex);
    }

    @Test
    public void theCopyAndForwardMenuTakesTheLongPress() throws Exception {
        shortLinkPattern("(x)(?!)"); // finds nothing
        AuthRepo authRepo = proxy(AuthRepo.class, (p, m, a) -> m.getName().equals("getAuthState") ? new MutableLiveData<>() : null);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, (p, m, a) -> m.getName().equals("getAuthRepo") ? authRepo : null);
        GLAppProfile profile = proxy(GLAppProfile.class, (p, m, a) -> m.getName().equals("getGlobalRepos") ? globalRepos : null);
        GLViewModel.changeQuickRedirect = new ChangeQuickRedirect() { // the view models' profile, by the hot-fix hook
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:85127");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return profile;
            }
        };
        MessageEntity entity = new MessageEntity();
        entity.setId("peer-1");
        entity.setSessionType(SessionTypeEnum.P2P.getValue());
        entity.setMsgType(MsgTypeEnum.text.getValue());
        entity.setContent("a long text");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextMessageActivity.class)
                .putExtra("", new IMMessageImpl(entity));
        TextMessageActivity activity = Robolectric.buildActivity(TextMessageActivity.class, intent).create().get();

        // a long press that its listener takes is not followed by a click (which closes the page) on release
        assertTrue(activity.findViewById(R.id.tv_message).performLongClick());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
