package com.netease.gl.servicegamecenter.giftcenter.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The gift result dialog: the claimed bags run in the marquee; bags that failed are listed to claim again,
 * and with none failed the list gives way to the success picture. Its close button dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GiftRewardApplySuccessDialogTest {

    private static GiftRewardBag bag(String id, String title) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"" + title + "\"}", GiftRewardBag.class);
    }

    private static GiftInfo gift() {
        return new Gson().fromJson("{\"appInfo\":{\"appKey\":\"g1\",\"appName\":\"Game\"}}", GiftInfo.class);
    }

    @Test
    public void failedBagsAreListedAndClaimedOnesRunInTheMarquee() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GiftRewardApplySuccessDialog dialog = new GiftRewardApplySuccessDialog(activity, gift(),
                Collections.singletonList(bag("b1", "Gold")), Collections.singletonList(bag("b2", "Silver")), false);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        List<?> running = ((MarqueeView<?>) dialog.findViewById(R.id.reward_mv)).getMessages();
        assertEquals(1, running.size());
        assertTrue(running.get(0).toString().contains("Gold"));
        RecyclerView failed = dialog.findViewById(R.id.gift_list_rv);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(1, failed.getAdapter().getItemCount());

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoFailureTheSuccessPictureShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GiftRewardApplySuccessDialog dialog = new GiftRewardApplySuccessDialog(activity, gift(),
                Collections.singletonList(bag("b1", "Gold")), Collections.emptyList(), false);
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.gift_list_rv).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gift_success_img).getVisibility());
    }
}
