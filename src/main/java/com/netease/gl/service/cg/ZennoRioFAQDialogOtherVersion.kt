// Another version's lines of ZennoRioFAQDialog (text as it stood, unchanged): the feedback button's listener, whose
// ZennoRioFeedBackDialog exists in no version of this tree (the dialog keeps its questions and its close button).
// Kept apart, out of the build.
package com.netease.gl.service.cg

class ZennoRioFAQDialogOtherVersion {
    // From the dialog's setup, after mBinding.ivClose's listener:
    fun setUpFeedback() {
        mBinding.tvFeedback.setOnClickListener {
            mActivity?.let {
                ZennoRioFeedBackDialog().show(
                    it.supportFragmentManager,
                    ZennoRioFeedBackDialog.TAG
                )
            }
        }
    }
}
