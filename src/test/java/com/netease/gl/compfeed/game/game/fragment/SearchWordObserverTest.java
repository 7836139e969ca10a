package com.netease.gl.compfeed.game.game.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

/** The game tab's search box: the three highest pre-words roll in the marquee, none shows the plain hint. */
@RunWith(RobolectricTestRunner.class)
public class SearchWordObserverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextView tvSearchWord = new TextView(context);
    private final MarqueeView<String> mvSearchWord = new MarqueeView<>(context);

    private final GameFragmentDelegate.ViewAccessor accessor = new GameFragmentDelegate.ViewAccessor() {
        @Override public View getToolGroup() { return null; }
        @Override public TextView getTvNewTip() { return null; }
        @Override public View getNewTipLayout() { return null; }
        @Override public View getNewTipImgLayout() { return null; }
        @Override public ImageView getIvNewTip() { return null; }
        @Override public ImageView getIvNewTipRedDot() { return null; }
        @Override public TextView getTvSearchWord() { return tvSearchWord; }
        @Override public MarqueeView<?> getMvSearchWord() { return mvSearchWord; }
        @Override public ImageView getIvGameDownloadStatus() { return null; }
        @Override public ImageView getIvGameDownloadStatusRedDot() { return null; }
        @Override public TextView getTvGameDownloadStatusBadge() { return null; }
        @Override public ListItemLoadWidget getLoadingWidget() { return null; }
        @Override public HomeViewPager getViewPager() { return null; }
        @Override public CustomTabLayout getTabLayout() { return null; }
        @Override public View getSearchLayout() { return null; }
    };

    @Test
    public void theThreeHighestWordsRollAndNoWordsShowThePlainHint() {
        SearchWordObserver observer = new SearchWordObserver(accessor);

        observer.onChanged(Arrays.asList(
                new SearchPreWordsEntity("low", 1),
                new SearchPreWordsEntity("", 9),
                new SearchPreWordsEntity("top", 8),
                new SearchPreWordsEntity("mid", 5),
                new SearchPreWordsEntity("second", 7)));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("top", "second", "mid"), mvSearchWord.getMessages());
        assertEquals(View.VISIBLE, mvSearchWord.getVisibility());
        assertEquals(View.GONE, tvSearchWord.getVisibility());

        observer.onChanged(Collections.emptyList());
        assertEquals(View.GONE, mvSearchWord.getVisibility());
        assertEquals(View.VISIBLE, tvSearchWord.getVisibility());
    }
}
