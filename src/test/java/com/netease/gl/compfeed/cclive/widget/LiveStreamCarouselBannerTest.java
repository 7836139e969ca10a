package com.netease.gl.compfeed.cclive.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.servicecc.entity.CCLiveEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wiki feed's live banner (LiveStreamCarouselBannerHolder): several lives show as an endless carousel
 * that starts in its middle, two lives as two cards with no loop and a 16 dp / 8 dp padding, and no live
 * hides the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamCarouselBannerTest {

    private static List<CCLiveEntity> lives(int n) {
        List<CCLiveEntity> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new CCLiveEntity("ch" + i, "room" + i, String.valueOf(100 + i), "1", "live " + i, "", i));
        }
        return list;
    }

    @Test
    public void carouselLoopsTwoCardsDoNotAndEmptyHides() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        LiveStreamCarouselBanner banner = new LiveStreamCarouselBanner(context);
        RecyclerView carousel = banner.findViewById(R.id.rv_live_carousel);

        banner.setData(lives(3), "wiki");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.fl_multi_live).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.fl_single_live).getVisibility());
        InfiniteCarouselAdapter adapter = (InfiniteCarouselAdapter) carousel.getAdapter();
        assertEquals(3 * 10000, adapter.getItemCount());
        assertEquals(3 * 5000, adapter.getCenterPosition());

        banner.setData(lives(2), "wiki");
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getCenterPosition());
        assertEquals(Arrays.asList((int) (16 * density), (int) (8 * density)),
                Arrays.asList(carousel.getPaddingLeft(), carousel.getPaddingRight()));

        banner.setData(new ArrayList<>(), "wiki");
        assertEquals(View.GONE, banner.getVisibility());
    }
}
