package com.netease.gl.business.teammanage.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.team.model.InterestTagEntity;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.interfaces.IEventTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The group-label editor: it lists the labels the server offers with the group's current ones ticked, a tap ticks
 * another, and commit sends the ticked label ids for the group and closes once the server takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupLabelEditDialogTest {
    @After
    public void tearDown() {
        requests.clear();
        ImSdks.serviceLogSdk = null;
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void ticksLabelsAndCommitsThemForTheGroup() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the repository's own construction needs the signed-in user's database; its two label calls are answered here
        ChatExtRepo repo = (ChatExtRepo) unsafe().allocateInstance(LabelRepo.class);
        // the program's hot-fix hook hands RepoHelper the repository, as the app's repos would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88034");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return repo;
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        IEventTracker tracker = (IEventTracker) Proxy.newProxyInstance(IEventTracker.class.getClassLoader(),
                new Class[]{IEventTracker.class}, (p, m, a) -> null);
        ImSdks.serviceLogSdk = (ServiceLogSdk) Proxy.newProxyInstance(ServiceLogSdk.class.getClassLoader(),
                new Class[]{ServiceLogSdk.class}, (p, m, a) -> m.getName().equals("eventTracker") ? tracker : null);

        ChatGroupLabelEditDialog dialog = new ChatGroupLabelEditDialog(activity, "g1",
                Collections.singletonList(tag("t2", "PvP")));
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        View raid = list.findViewHolderForAdapterPosition(0).itemView;
        View pvp = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Raid", ((TextView) raid.findViewById(R.id.tv_label)).getText().toString());
        assertTrue(pvp.findViewById(R.id.tv_label).isSelected());
        assertFalse(raid.findViewById(R.id.tv_label).isSelected());

        raid.performClick();
        dialog.findViewById(R.id.btn_commit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("load g1", "commit g1 [t2, t1]"), requests);
        assertFalse(dialog.isShowing());
    }

    private static final List<String> requests = new ArrayList<>();

    static class LabelRepo extends ChatExtRepo {
        LabelRepo() {
            super(null, null, null, null, null);
        }

        @Override
        public Observable<List<InterestTagEntity>> loadChatGroupLabelList(String groupId) {
            requests.add("load " + groupId);
            return Observable.just(Arrays.asList(tag("t1", "Raid"), tag("t2", "PvP"), tag("t3", "Chat")));
        }

        @Override
        public Observable<Boolean> commitChatGroupLabel(String groupId, List<String> tagIds) {
            requests.add("commit " + groupId + " " + tagIds);
            return Observable.just(true);
        }
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    private static InterestTagEntity tag(String id, String name) {
        InterestTagEntity tag = new InterestTagEntity();
        tag.id = id;
        tag.name = name;
        return tag;
    }
}
