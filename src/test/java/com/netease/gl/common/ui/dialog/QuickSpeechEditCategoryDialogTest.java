package com.netease.gl.common.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickSpeechEditCategoryDialogTest {

    @Test
    public void confirmingAnEmptyInputTakesTheHint() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> names = new ArrayList<>();
        QuickSpeechEditCategoryDialog dialog = new QuickSpeechEditCategoryDialog(activity);
        dialog.setHint("默认分组2");
        dialog.setInputCallback(name -> {
            names.add(name);
            return Unit.INSTANCE;
        });
        dialog.show();

        dialog.findViewById(R.id.layout_right).performClick();

        assertEquals(List.of("默认分组2"), names);
    }
}
