/*
 * Holds the image bytes of the latest liveness result for the whole process through one lazily
 * created instance. cacheImages replaces both caches with the frame images and cropped images of a
 * LivenessResult, and the getters return those same list objects rather than copies, so a later
 * cacheImages call clears lists that callers may still hold.
 */
package com.netease.epay.brick.stface;

import androidx.annotation.NonNull;

import com.sensetime.senseid.sdk.liveness.interactive.LivenessResult;
import com.sensetime.senseid.sdk.liveness.interactive.SignedObject;
import com.sensetime.senseid.sdk.liveness.interactive.VerifiedFrame;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {

    private List<byte[]> mImageListData = new ArrayList<>();
    private List<byte[]> mCroppedImages = new ArrayList<>();

    /**
     * The holder class is initialized only on the first getInstance call, which creates the
     * instance once under the class-initialization lock.
     */
    public static class InstanceHolder {
        private static final ImageManager INSTANCE = new ImageManager();
    }

    private ImageManager() {}

    public static ImageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void cacheImages(@NonNull LivenessResult bizResult) {
        mImageListData.clear();
        mCroppedImages.clear();
        // A null or empty list in the result leaves the matching cache empty after the clears
        // above.
        if (bizResult.getFrameList() != null && !bizResult.getFrameList().isEmpty()) {
            for (VerifiedFrame processedImage : bizResult.getFrameList()) {
                mImageListData.add(processedImage.getImage().getContent());
            }
        }

        if (bizResult.getCroppedImages() != null && !bizResult.getCroppedImages().isEmpty()) {
            for (SignedObject croppedImage : bizResult.getCroppedImages()) {
                mCroppedImages.add(croppedImage.getContent());
            }
        }
    }

    public List<byte[]> getCroppedImages() {
        return mCroppedImages;
    }

    public List<byte[]> getImageResult() {
        return mImageListData;
    }
}
