// Another version's lines of ImageFactoryActivity (first-commit text, unchanged): the draft observer on FeedDraftEntity.updateId
// (the tree's is ImageFactoryDraftObserver), finishImageEdit's report via ImageEditsHelper/clkMainFunctionFinishedDetails/MethodConstant/
// reportImgSticker, and StickerChangedListener on IStickerChangedListener/Logo; these exist in no version of this tree. Out of the build.
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

class ImageFactoryActivityOtherVersion {

    // saveDraft's observer, in onBackPressed
    fun onBackPressedDraftObserver() {
                            liveData.observeForever(object : Observer<Long> {
                                override fun onChanged(t: Long?) {
                                    liveData.removeObserver(this)
                                    feedDraftEntity?.updateId?.let {
                                        if (t == it) {
                                            ToastUtil.showToast(
                                                this@ImageFactoryActivity,
                                                R.string.set_grid_icon_succ
                                            )
                                        }
                                    }
                                }
                            })
    }

    // end of finishImageEdit
    fun finishImageEdit() {
        // 异步整理编辑信息并上报
        lifecycleScope.launch {
            if (!isFinishing && !isDestroyed) {
                val editsJson = withContext(Dispatchers.IO) {
                    try {
                        val edits = JsonArray()
                        mYixinImages?.forEachIndexed { index, media ->
                            val e = ImageEditsHelper.mediaToEdits(media, imgs, index)
                            if (!e.isJsonNull) {
                                edits.add(e)
                            }
                        }
                        if (edits.size() > 0) edits else null
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        null
                    }
                }

                if (!isFinishing && !isDestroyed) {
                    val aiLogInfo = getAiLogInfo()
                    val aiJsonArray = if (aiLogInfo.isNotEmpty()) {
                        JsonParser.parseString(aiLogInfo).asJsonArray
                    } else {
                        null
                    }
                    Sdks.compFeedSdk.postLogHelper().clkMainFunctionFinishedDetails(
                        MethodConstant.METHOD_CLICK_FINISHED_BUTTON_IN_IMAGE_EDIT,
                        editsJson,
                        aiJsonArray
                    )
                    DataReportHelper.getInstance().reportImgSticker()
                }
            }
        }
    }

    private inner class StickerChangedListener : IStickerChangedListener {

        override fun onSticker(select: Boolean, logo: Logo?, mode: String?) {
            mBinding?.let {
                it.editTools.setItemSelected(ImageEditOpLayout.MODE_STICKER, select)
                if (select) {
                    it.imgsVp.setSlidable(false)
                }
                if (logo == null) return@let
                DataReportHelper.getInstance()
                    .setKeyAndValue(
                        Util.d(""),
                        if (DataReportHelper.STICKER_TOP_AREA_SELECTED != mode) mode else String.format(
                            "%s;%s",
                            logo.id,
                            logo.statUrls
                        )
                    )
                    .setKeyAndValue(Util.d(""), "" + mFromPage)
                    .setKeyAndValue("id", "" + logo.id)
                    .traceEvent(IDataReportHelper.Key.SELECT)
            }
        }

        override fun isSelected(): Boolean {
            return mBinding?.editTools?.isItemSelected(ImageEditOpLayout.MODE_STICKER) ?: false
        }

    }
}
