package com.netease.gl.servicemedia.media.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's selection, which the grid and preview screens rest on: picks are kept in order and their
 * sizes add up, at the option's maximum a further pick gets the limit message, and a pick taken back by
 * its position leaves the selection and is told to the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerSelectionTest {

    private static YixinMedia image(String path, long size) {
        return YixinImage.Builder.newBuilder().setPath(path).setSize(size).build();
    }

    @Test
    public void selectionKeepsOrderStopsAtTheMaximumAndTellsListeners() {
        Context context = RuntimeEnvironment.getApplication();
        ImagePicker picker = ImagePicker.getInstance();
        picker.clear();
        List<String> heard = new ArrayList<>();
        picker.addOnImageSelectedListener((item, position, isAdd) -> heard.add(item.getPath() + " " + position + " " + isAdd));
        ImagePickerOption option = ImagePickerOption.getInstance().setSelectMax(2);
        YixinMedia a = image("/sdcard/a.jpg", 100);
        YixinMedia b = image("/sdcard/b.jpg", 250);

        assertNull(picker.isSelectEnable(context, a, option));
        picker.addSelectedImageItem(a);
        picker.addSelectedImageItem(b);
        assertEquals(1, picker.getSelectionIndex(b));
        assertEquals(350, picker.getSelectImageSize());
        assertTrue(picker.isSelectedMaxCount(option));
        assertEquals(context.getString(R.string.choose_max_num, 2),
                picker.isSelectEnable(context, image("/sdcard/c.jpg", 1), option));

        picker.delSelectedImageItem(a, 0);
        assertFalse(picker.isSelect(a));
        assertEquals(0, picker.getSelectionIndex(b));
        assertEquals(1, picker.getSelectImageLeftCount(option));
        assertEquals("[/sdcard/a.jpg -1 true, /sdcard/b.jpg -1 true, /sdcard/a.jpg 0 false]", heard.toString());
        picker.clear();
    }

    @Test
    public void reorderedSelectionIsTakenOnTrialAndRecovered() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.clear();
        YixinMedia a = image("/sdcard/a.jpg", 100);
        YixinMedia b = image("/sdcard/b.jpg", 250);
        picker.addSelectedImageItem(a);
        picker.addSelectedImageItem(b);

        // The order screen hands back its new order, then the user backs out of it.
        ArrayList<YixinMedia> reordered = new ArrayList<>();
        reordered.add(b);
        reordered.add(a);
        picker.setSelectedTemporary(reordered);
        assertEquals(reordered, picker.getSelectedImages());
        picker.recoverySelected();
        assertEquals(1, picker.getSelectionIndex(b));
        assertEquals(2, picker.getSelectedImages().size());
        picker.clear();
    }
}
