package com.netease.share.sticker.model.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.netease.share.sticker.R;
import com.netease.share.sticker.model.EmoticonStyle;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.util.DependentUtils;
import com.netease.share.sticker.view.IEmojiActionCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The emoticon picker's tab strip and what it reports when a tab is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonPickerViewNewTest {

    private final Object[] tapped = new Object[2];
    private EmoticonPickerViewNew picker;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DependentUtils.init(app, "u1", app.getFilesDir() + "/emotion/");
        StickerManagerNew.getInstance().init("u1");
        picker = new EmoticonPickerViewNew(app);
        picker.setIActionCallBack(new IEmojiActionCallBack() {
            @Override
            public void onTabSelect(int index, int type, @Nullable StickerCategory data) {
                tapped[0] = type;
                tapped[1] = data;
            }

            @Override
            public void onStickerSelect(int categoryIndex, int categoryType, int stickerType, @Nullable Object model) {
            }

            @Override
            public void onManagerCategorySelect() {
            }
        });
    }

    private void tapTab(int id) {
        ViewGroup tabs = picker.findViewById(R.id.emoj_tab_view);
        tabs.findViewById(id).performClick();
    }

    @Test
    public void firstTabWithoutStickersIsReportedAsEmoji() {
        picker.setEmoticonStyle(EmoticonStyle.ONLY_EMOJI);
        tapTab(0);
        assertEquals(1, tapped[0]);
    }

    @Test
    public void recommendTabReportsTheRecommendCategory() {
        picker.setEmoticonStyle(EmoticonStyle.EMOJI_BUN_STICKER);
        tapTab(3);
        assertEquals(0, tapped[0]);
        assertSame(StickerManagerNew.getInstance().getCurrentCategory().getRecommendStickerCategory(), tapped[1]);
    }
}
