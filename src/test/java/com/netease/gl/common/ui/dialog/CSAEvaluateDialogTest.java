package com.netease.gl.common.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import com.netease.gl.emoji.YixinEmojiCompat;
import com.netease.gl.im.databinding.LayoutCsEvaluateBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** The customer-service evaluation: the tags sent are those chosen under the star rating shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CSAEvaluateDialogTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aTagChosenUnderAnotherStarRatingIsNotSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YixinEmojiCompat.init(app, new EmojiCompat.Config(loader -> { }) { }); // for the remark's input
        CSAEvaluateDialog dialog = new CSAEvaluateDialog();
        set(dialog, "mBinding", LayoutCsEvaluateBinding.inflate(LayoutInflater.from(app)));
        View oneStar = new View(app);
        View twoStars = new View(app);
        TextView tag = new TextView(app);
        tag.setText("slow reply");
        ((List<View>) get(dialog, "mStarViewList")).add(oneStar);
        ((List<View>) get(dialog, "mStarViewList")).add(twoStars);
        ((List<TextView>) get(dialog, "mTagViewList")).add(tag);

        dialog.onClick(oneStar);
        dialog.onClick(tag);
        dialog.onClick(twoStars);

        assertEquals("", dialog.getRemarkStr());
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = CSAEvaluateDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = CSAEvaluateDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
