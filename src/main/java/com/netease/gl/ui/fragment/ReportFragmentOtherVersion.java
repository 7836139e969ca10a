// Another version's ReportFragment members, kept apart: the ad report path. Nothing opens the report page
// with the type "report_ad" or the ad ids, and the AdFeedbackRepo it sends to exists nowhere (out of the
// build; nothing refers to it).
package com.netease.gl.ui.fragment;

import com.netease.gl.servicefeed.feed.repo.AdFeedbackRepo;

class ReportFragmentOtherVersion {

    // In commitReport(), after KeyboardUtils.hideKeyboard(mBinding.etQuestion):
    boolean commitReportAdBranch() {
        // Ads branch off before the upload and evidence checks, which do not apply to them.
        if (TextUtils.equals(mType, "report_ad")) {
            return commitAdReport();
        }
    }

    // Members of ReportFragment:
    private void onAdReportResult(ApiResult result) {
        if (result == null || result.getResult() == null || !result.getResult().isSuccess()) {
            ToastUtil.showToast(requireContext(), "举报失败，请稍后重试");
            return;
        }
        showReportDone();
    }

    /**
     * Ad report path. It applies the same reason checks as commitReport but skips the upload and
     * evidence checks. Missing ad ids are sent as "". Returns false when nothing was sent.
     */
    private boolean commitAdReport() {

        if (mReportReason == null) {
            ToastUtil.showToast(requireContext(), R.string.select_reason_for_reporting);
            return false;
        }
        if (mReportReason == ReportReason.Others) {
            if (TextUtils.isEmpty(mBinding.etQuestion.getText())) {
                ToastUtil.showToast(requireContext(), R.string.fill_in_report_information);
                return false;
            }
            if (isOverLimit) {
                ToastUtil.showToast(requireContext(), R.string.beyond_words_1);
                return false;
            }
        }
        String adId = getArguments() != null ? getArguments().getString("extra_ad_id") : null;
        String creativeId = getArguments() != null ? getArguments().getString("extra_creative_id") : null;
        String materialId = getArguments() != null ? getArguments().getString("extra_material_id") : null;
        // Others sends the typed text; any other reason sends its localized label.
        String reason = mReportReason == ReportReason.Others ? mBinding.etQuestion.getText().toString() : mReportReason.getString();

        AdFeedbackRepo repo = RepoHelper.getAdFeedbackRepo();
        if (repo == null) {
            ToastUtil.showToast(requireContext(), "举报失败，请稍后重试");
            return false;
        }
        LiveData<ApiResult> liveData = repo.submitAdFeedback(
                adId == null ? "" : adId,
                creativeId == null ? "" : creativeId,
                materialId == null ? "" : materialId,
                reason
        );
        liveData.observe(getViewLifecycleOwner(), this::onAdReportResult);
        return true;
    }
}
