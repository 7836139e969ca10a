package com.netease.gl.service.cg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cloud game's dialogs. The exit dialog shows the exit texts with the highlight enlarged, "continue" closes it,
 * and the buy-code row asks for the buy page and closes it. The busy dialog lists the recommended games by name, and
 * "ok" closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class ZennoRioDialogsTest {

    private final List<String> opened = new ArrayList<>();

    @Subscribe
    public void onOpenWeb(OpenWebActivityEvent event) {
        opened.add(event.getUrl());
    }

    @Test
    public void showsTheExitTextsAndOpensTheBuyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get(); // a started activity meets the floating video window under GLApplication
        ZennoRioBuyVerificationCodeInfo info = new ZennoRioBuyVerificationCodeInfo();
        info.setBuyUrl("https://buy.example/code");
        ZennoRioBuyVerificationCodeInfo.ExitGameInfo exit = new ZennoRioBuyVerificationCodeInfo.ExitGameInfo();
        exit.title = "Leave?";
        exit.subTitle = "sub";
        exit.describe = "Only 3 minutes left";
        exit.describeHightLight = "3 minutes";
        info.setExitGameInfo(exit);

        ZennoRioYJWJExitGameDialog dialog = new ZennoRioYJWJExitGameDialog(activity, info);
        dialog.show();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_tips_title);
        TextView des = dialog.findViewById(R.id.tv_tips_des);
        assertEquals("Leave?", title.getText().toString());
        Spanned text = (Spanned) des.getText();
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(14, text.getSpanEnd(spans[0]));

        dialog.findViewById(R.id.tv_continue).performClick();
        assertFalse(dialog.isShowing());

        EventBus.getDefault().register(this);
        try {
            dialog = new ZennoRioYJWJExitGameDialog(activity, info);
            dialog.show();
            dialog.findViewById(R.id.ll_buy_code).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(List.of("https://buy.example/code"), opened);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void busyDialogListsTheRecommendedGames() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GameInfoEntity busy = new GameInfoEntity();
        busy.setName("Busy game");
        GameInfoEntity first = new GameInfoEntity();
        first.setName("Sky Isle");
        GameInfoEntity second = new GameInfoEntity();
        second.setName("Deep Sea");

        ZennoRioRecommendDialog dialog = new ZennoRioRecommendDialog(activity, Arrays.asList(first, second), busy);
        dialog.show();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.rcv_game);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("Sky Isle", ((TextView) list.getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("Deep Sea", ((TextView) list.getChildAt(1).findViewById(R.id.tv_game_name)).getText().toString());

        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
