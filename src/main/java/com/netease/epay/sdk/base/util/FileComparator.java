package com.netease.epay.sdk.base.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first, by their last-modified time.
 */
public class FileComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        return Long.compare(f1.lastModified(), f2.lastModified());
    }
}
