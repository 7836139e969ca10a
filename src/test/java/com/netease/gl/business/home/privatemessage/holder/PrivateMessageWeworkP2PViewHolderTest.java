package com.netease.gl.business.home.privatemessage.holder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.user.IUserInfoProvider;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.wework.WeworkSessionCache;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The wework contact rows of the message home list: a reused row shows the contact it is bound to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateMessageWeworkP2PViewHolderTest {

    @After
    public void tearDown() {
        NimUIKit.changeQuickRedirect = null;
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aReusedRowKeepsTheNewContactsNameWhenTheOldLookupComesLate() throws Exception {
        IUserInfoProvider<?> provider = proxy(IUserInfoProvider.class, (p, m, a) -> null);
        ChatExtRepo repo = (ChatExtRepo) unsafe().allocateInstance(SessionRepo.class);
        // the program's hot-fix hooks hand NimUIKit its user info provider and RepoHelper the repository, as the start would
        NimUIKit.changeQuickRedirect = redirect("static:103", provider);
        RepoHelper.changeQuickRedirect = redirect("static:88034", repo);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WeworkSessionCache.INSTANCE.addSession(session("w2", "Bob"));
        PrivateMessageWeworkP2PViewHolder holder = new PrivateMessageWeworkP2PViewHolder(LayoutInflater
                .from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_private_message, null));

        holder.bindViewHolder(contact("w1"));
        holder.bindViewHolder(contact("w2"));
        ShadowLooper.idleMainLooper();

        assertEquals("Bob", holder.tvName.getText().toString());
    }

    static class SessionRepo extends ChatExtRepo {
        SessionRepo() {
            super(null, null, null, null, null);
        }

        @Override
        public WeworkSessionEntity queryWeworkSession(String sessionUid) {
            return session(sessionUid, "Ann");
        }
    }

    private static WeworkSessionEntity session(String uid, String name) {
        WeworkSessionEntity session = new WeworkSessionEntity();
        session.setGodUid(uid);
        session.setUserName(name);
        return session;
    }

    private static RecentContact contact(String uid) {
        return proxy(RecentContact.class, (p, m, a) -> {
            switch (m.getName()) {
                case "equals": return p == a[0];
                case "getContactId": return uid;
                case "getSessionType": return SessionTypeEnum.WXScrmP2P;
                case "getMsgType": return MsgTypeEnum.text;
                case "getContent": return "hi";
                case "getUnreadCount": return 0;
                case "getTime": case "getTag": return 0L;
                default: return null;
            }
        });
    }

    private static ChangeQuickRedirect redirect(String key, Object answer) {
        return new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals(key);
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return answer;
            }
        };
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
