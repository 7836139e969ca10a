// Another version's lines of GameDetailActivityV2 (first-commit text, unchanged): the media bar's image
// preview click (ImagePreviewActivity with its EXTRA_PREVIEW_* keys, FeedUtil.isNewMedia, the bar's
// getCurrIndex) and the gift button's jump (GiftAppInfo.releaseId, IntentUtil.gotoGameBenefit), which
// exist in no version of this tree. Kept apart, out of the build.
package com.netease.gl.compfeed.game.game

import com.netease.gl.compfeed.feed.util.FeedUtil
import com.netease.gl.compfeed.game.util.IntentUtil
import com.netease.gl.compfeed.imagepreview.ImagePreviewActivity

class GameDetailActivityV2OtherVersion {

    // From updateGameMediaPreview's mediaBar image click, after binding.ivImagePreview is shown.
    private fun onImageClicked() {
                                binding.ivImagePreview.setOnClickListener {
                                    val intent =
                                        ImagePreviewActivity.getStartIntent(this@GameDetailActivityV2)
                                    val currIndex = mediaBar.getCurrIndex()
                                    if (FeedUtil.isNewMedia(feedList[currIndex])) {
                                        intent.putExtra(
                                            ImagePreviewActivity.EXTRA_PREVIEW_PICS,
                                            feedList as Serializable
                                        )
                                    } else {
                                        intent.putExtra(
                                            ImagePreviewActivity.EXTRA_PREVIEW_ITEM,
                                            gameContentEntity.feedEntity.id
                                        )
                                        intent.putExtra(
                                            ImagePreviewActivity.EXTRA_PREVIEW_PICS,
                                            arrayListOf(gameContentEntity.feedEntity) as Serializable
                                        )
                                    }
                                    intent.putExtra(ImagePreviewActivity.EXTRA_PREVIEW_PIC_INDEX, 0)
                                    intent.putExtra(
                                        ImagePreviewActivity.EXTRA_PREVIEW_PIC_BOTTOM_ICON_SHOW,
                                        true
                                    )

                                    this@GameDetailActivityV2.startActivity(intent)
                                }
    }

    // From updateGifts' tvCheckGift click listener.
    private fun onCheckGiftClicked() {
                            val releaseId = giftInfo.appInfo?.releaseId
                            IntentUtil.gotoGameBenefit(this, releaseId)
    }
}
