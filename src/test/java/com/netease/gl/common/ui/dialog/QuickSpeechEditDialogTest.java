package com.netease.gl.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickSpeechEditDialogTest {

    private static String text(QuickSpeechEditDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewCategoryTakesTheHintWhenLeftEmptyAndItsNameIsCutAtEight() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> names = new ArrayList<>();
        QuickSpeechEditDialog dialog = new QuickSpeechEditDialog(QuickSpeechEditDialog.TYPE_ADD_CATEGORY, activity);
        dialog.show();
        dialog.setCallBack(names::add);
        dialog.setHint("默认分组2");

        assertEquals(activity.getString(R.string.quick_speech_add_category), text(dialog, R.id.tv_title));
        assertEquals("8", text(dialog, R.id.tv_limit_count));
        dialog.findViewById(R.id.layout_right).performClick();

        EditText input = dialog.findViewById(R.id.edit_input);
        input.setText("开黑常用语句");
        assertEquals("开黑常用", input.getText().toString());
        assertEquals("0", text(dialog, R.id.tv_limit_count));
        dialog.findViewById(R.id.layout_right).performClick();

        assertEquals(List.of("默认分组2", "开黑常用"), names);
    }

    @Test
    public void editingAWordOffersDeleteOnTheLeft() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> calls = new ArrayList<>();
        QuickSpeechEditDialog dialog = new QuickSpeechEditDialog(QuickSpeechEditDialog.TYPE_EDIT_WORD, activity);
        dialog.setText("集合了");
        dialog.setDeleteCallBack(() -> calls.add("delete"));
        dialog.setCallBack(t -> calls.add("save " + t));
        dialog.show();

        assertEquals(activity.getString(R.string.quick_speech_edit_word), text(dialog, R.id.tv_title));
        assertEquals(activity.getString(R.string.delete), text(dialog, R.id.tv_left));
        assertEquals(activity.getString(R.string.save), text(dialog, R.id.tv_right));
        assertEquals("54", text(dialog, R.id.tv_limit_count));
        dialog.findViewById(R.id.layout_right).performClick();
        dialog.findViewById(R.id.layout_left).performClick();
        assertEquals(List.of("save 集合了", "delete"), calls);
        assertTrue(dialog.isShowing());
    }
}
