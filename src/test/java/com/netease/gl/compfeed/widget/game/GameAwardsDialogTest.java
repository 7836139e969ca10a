package com.netease.gl.compfeed.widget.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.compfeed.R;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The game detail's awards sheet: it shows the award count and one row per award, and its close button dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class GameAwardsDialogTest {

    private static GameInfoEntity.GameDetailPageInfo.Award award(String title, String sub) {
        GameInfoEntity.GameDetailPageInfo.Award a = new GameInfoEntity.GameDetailPageInfo.Award();
        a.titile = title;
        a.subTitle = sub;
        return a;
    }

    @Test
    public void showsEachAwardAndCloses() {
        GameInfoEntity.GameDetailPageInfo.Awards awards = new GameInfoEntity.GameDetailPageInfo.Awards();
        awards.count = "2";
        awards.data = Arrays.asList(award("Gold", "Cup A"), award("Silver", "Cup B"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameAwardsDialog dialog = GameAwardsDialog.Companion.newInstance(awards);
        dialog.tryShow(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        View root = dialog.requireView();
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_award_count)).getText().toString());
        ViewGroup container = root.findViewById(R.id.layout_award_container);
        assertEquals(2, container.getChildCount());
        assertEquals("Silver", ((TextView) container.getChildAt(1).findViewById(R.id.tv_award_name)).getText().toString());
        assertEquals("Cup B", ((TextView) container.getChildAt(1).findViewById(R.id.tv_competition_name)).getText().toString());

        assertTrue(dialog.isAdded());
        root.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
