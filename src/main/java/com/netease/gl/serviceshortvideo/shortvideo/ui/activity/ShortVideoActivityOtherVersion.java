// Another version's lines of ShortVideoActivity (first-commit text, unchanged): calls of the recording screen whose
// takeVideo/takePhoto/toPreActivity/isRecordDone, refreshBottomLayout, updateMeasureHeight, updateCoverLayout, isRecording,
// startPreviewWithType, updateTopCover, showFilterList and showBtns exist in no version of this tree. Kept apart, out of the build.
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

class ShortVideoActivityOtherVersion {
    // From initFilterTypes, mRecordIv's RecordImageView.OnRecordListener:
    void onRecordListener() {
        mRecordIv.setOnRecordListener(new RecordImageView.OnRecordListener() {

            @Override
            public void OnRecordStartClick() {
                takeVideo();
            }

            @Override
            public void OnFinish(int errorCode) {
                // after: if (mType == 0) { return; }
                if (!isRecordDone) {
                    toPreActivity();
                }
            }

            @Override
            public void onShortClick() {
                //点击拍照
                takePhoto();
                takeVideo();
            }
        });
    }

    // From initView:
    void initView() {
        mBeautyContainer.setCloseCallback(new BeautyContainer.CloseCallback() {
            @Override
            public void onClose() {
                refreshBottomLayout(ShortVideoActivity.this);
            }
        });

        // chooseMusicFragment's IChooseMusic.ActionCallback.onExit, after mShowMusic = false:

                refreshBottomLayout(ShortVideoActivity.this);

        // camera1's OnTouchListener, before return false:
                if (null != event && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshBottomLayout(ShortVideoActivity.this);
                }

        // measureAnchorView's OnGlobalLayoutListener.onGlobalLayout, first line:

                updateMeasureHeight(ShortVideoActivity.this, measureAnchorView);

        // the same, after the cover heights are set:

                updateCoverLayout(ShortVideoActivity.this);

        // the same, in mFilterLayout.postDelayed's run, after previewType is read:
                        if (!isRecording(ShortVideoActivity.this)) {
                            startPreviewWithType(ShortVideoActivity.this, previewType);
                        }

        // the same, before the listener is removed:
                updateTopCover(ShortVideoActivity.this);
    }

    // From showBeautyContainer, mBeautyShowOb's onAnimationStart, after mBeautyContainer.setVisibility(View.VISIBLE):
    void showBeautyContainer() {

                    showFilterList();
    }

    // From showFilter, mFilterShowOb's onAnimationStart, after mFilterLayout.setVisibility(View.VISIBLE):
    void showFilter() {
                    ShortVideoActivity.this.showBtns();
    }
}
