package com.netease.gl.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The emoji keyboard lays the emoji list out in pages of 8 x 4 cells, the last cell a delete key, and hands a tapped emoji on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLEmojiWidgetImplTest {

    @Test
    public void emojisFillPagesEndingInDeleteAndATapSendsTheEmoji() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> picked = new ArrayList<>();
        GLEmojiWidgetImpl widget = new GLEmojiWidgetImpl(activity);
        View root = widget.inflate(LayoutInflater.from(activity), new FrameLayout(activity));
        widget.open(new YXAbsEmojiWidget.IEmojiListener() {
            @Override
            public boolean onStickerSelected(StickerItem sticker) {
                return false;
            }

            @Override
            public void onEmojiSelected(int msgType, String emoji) {
                picked.add(msgType + " " + emoji);
            }
        });

        ViewPager pager = root.findViewById(R.id.widget_emoji_keyboard_content);
        EmojiPagerAdapter adapter = (EmojiPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount()); // 97 emojis, 31 a page

        ViewGroup first = ((EmojiPage) adapter.instantiateItem(pager, 0)).getView().findViewById(R.id.grid_emoji);
        assertEquals(32, first.getChildCount());
        assertEquals("😀", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("⌫", ((TextView) first.getChildAt(31)).getText().toString());
        ViewGroup last = ((EmojiPage) adapter.instantiateItem(pager, 3)).getView().findViewById(R.id.grid_emoji);
        assertEquals(32, last.getChildCount());
        assertEquals("🔥", ((TextView) last.getChildAt(3)).getText().toString());
        assertEquals("⌫", ((TextView) last.getChildAt(31)).getText().toString());

        first.getChildAt(1).performClick();
        assertEquals(List.of("2 😁"), picked);
    }
}
