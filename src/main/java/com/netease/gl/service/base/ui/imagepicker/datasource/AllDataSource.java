package com.netease.gl.service.base.ui.imagepicker.datasource;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.service.base.model.imagepicker.AbsDataSource;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Images and videos together: loads both sources and hands on their folders, folders of the same
 * path and name joined into one, newest first, once both have answered.
 */
public class AllDataSource extends AbsDataSource {
    private final ImageDataSource imageSource;
    private final VideoDataSource videoSource;
    private List<ImageFolder> imageFolders;
    private List<ImageFolder> videoFolders;

    AllDataSource(FragmentActivity activity, String path) {
        imageSource = new ImageDataSource(activity, path);
        videoSource = new VideoDataSource(activity, path);
        imageSource.setLoadedListener(folders -> {
            imageFolders = folders;
            deliverIfDone();
        });
        videoSource.setLoadedListener(folders -> {
            videoFolders = folders;
            deliverIfDone();
        });
    }

    @Override
    public void reload() {
        imageFolders = null;
        videoFolders = null;
        imageSource.reload();
        videoSource.reload();
    }

    private void deliverIfDone() {
        if (imageFolders == null || videoFolders == null) {
            return;
        }
        List<ImageFolder> merged = new ArrayList<>();
        for (List<ImageFolder> part : new List[]{imageFolders, videoFolders}) {
            for (ImageFolder folder : part) {
                int index = merged.indexOf(folder);
                if (index < 0) {
                    ImageFolder copy = new ImageFolder();
                    copy.name = folder.name;
                    copy.path = folder.path;
                    copy.cover = folder.cover;
                    copy.merge(folder);
                    merged.add(copy);
                } else {
                    merged.get(index).merge(folder);
                }
            }
        }
        for (ImageFolder folder : merged) {
            Collections.sort(folder.images, Collections.reverseOrder());
            if (!folder.images.isEmpty()) {
                folder.cover = folder.images.get(0);
            }
        }
        onImagesLoaded(merged);
    }
}
