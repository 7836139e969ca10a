package com.netease.gl.glbase.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyReadSizeAndDeleteAFolderTree() throws Exception {
        File src = new File(tmp.getRoot(), "a/b/src.txt");
        assertTrue(FileUtil.copyToFile("hello 你好", src));
        assertEquals("hello 你好", FileUtil.getFileContent(src));

        File dst = new File(tmp.getRoot(), "c/d/dst.txt");
        assertTrue(FileUtil.copyFile(src, dst));
        assertTrue(FileUtil.isFileExists(dst.getPath()));
        assertEquals("5d41402abc4b2a76b9719d911017c592", FileUtil.getMd5(copyOf("hello")));
        assertEquals(src.length() * 2 + 5, FileUtil.getFolderSizeBit(tmp.getRoot()));

        assertTrue(FileUtil.deleteFile(new File(tmp.getRoot(), "a")));
        assertFalse(new File(tmp.getRoot(), "a").exists());
        assertTrue(dst.exists());
    }

    private File copyOf(String text) throws Exception {
        File f = tmp.newFile();
        FileUtil.copyToFile(text, f);
        return f;
    }

    @Test
    public void missingFilesGiveFalseOrNullRatherThanThrow() {
        File missing = new File(tmp.getRoot(), "none.txt");
        assertFalse(FileUtil.isFileExists((String) null));
        assertFalse(FileUtil.isFileExists(missing.getPath()));
        assertFalse(FileUtil.copyFile(missing, new File(tmp.getRoot(), "x")));
        assertFalse(FileUtil.deleteFile(missing));
        assertNull(FileUtil.getFileContent(missing));
        assertNull(FileUtil.getMd5(missing));
        assertEquals(0, FileUtil.getFolderSizeBit(missing));
        assertEquals("jpg", FileUtil.getExtensionName("/a/b.c/photo.jpg"));
        assertEquals("1.5KB", FileUtil.formatFileSize(1536));
    }
}
