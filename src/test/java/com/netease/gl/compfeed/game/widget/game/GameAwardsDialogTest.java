package com.netease.gl.compfeed.game.widget.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.compfeed.game.R;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The game detail's awards sheet: it shows the award count and one row per award (title and competition), and
 * the close button takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAwardsDialogTest {

    @Test
    public void showsEachAwardAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameInfoEntity.GameDetailPageInfo.Awards awards = new GameInfoEntity.GameDetailPageInfo.Awards();
        awards.count = "2";
        awards.data = Arrays.asList(award("Best Game", "Cup 2024"), award("Best Art", "Cup 2025"));

        GameAwardsDialog dialog = GameAwardsDialog.Companion.newInstance(awards);
        dialog.tryShow(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());

        View view = dialog.getView();
        assertEquals("2", ((TextView) view.findViewById(R.id.tv_award_count)).getText().toString());
        ViewGroup container = view.findViewById(R.id.layout_award_container);
        assertEquals(2, container.getChildCount());
        View second = container.getChildAt(1);
        assertEquals("Best Art", ((TextView) second.findViewById(R.id.tv_award_name)).getText().toString());
        assertEquals("Cup 2025", ((TextView) second.findViewById(R.id.tv_competition_name)).getText().toString());

        view.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    private static GameInfoEntity.GameDetailPageInfo.Award award(String title, String subTitle) {
        GameInfoEntity.GameDetailPageInfo.Award award = new GameInfoEntity.GameDetailPageInfo.Award();
        award.titile = title;
        award.subTitle = subTitle;
        return award;
    }
}
