/*
 * Shows the reasons a user can be reported for and, when one is tapped, moves on to the
 * picture-upload step with the reported uid and the reason's display text. The uid is read from
 * the arguments in onCreateView, before any click can use it. onViewCreated then checks whether
 * the page sits in a parent secondary pane. That result decides two things: whether the next step
 * is pushed into the pane or opened as its own activity, and whether the page listens for
 * ReportDoneEvent. Closing pops the page from the pane when hosted in one, and otherwise finishes
 * the activity.
 */
package com.netease.gl.business.report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracking.ViewClickTracker;
import com.netease.gl.business.report.activity.ReportUserUploadPictureActivity;
import com.netease.gl.business.report.event.ReportDoneEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentReportUserBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;

public class ReportUserFragment extends GLFragment implements View.OnClickListener {

    /**
     * createArguments writes the uid under this key, and readArguments reads it back under the
     * same key.
     */
    public static final String KEY_REPORT_UID = "key_report_uid";
    public static Bundle createArguments(String uid) {
        Bundle args = new Bundle();
        args.putString(KEY_REPORT_UID, uid);
        return args;
    }

    /**
     * Stays empty when there are no arguments or no key. If the key holds null, as
     * createArguments(null) stores, this becomes null.
     */
    private String mReportUid = "";

    private FragmentReportUserBinding mBinding;

    private void setupToolbar() {
        Toolbar toolbar = mBinding.toolbar;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                closeSelf();
            }
        });
        // The listener is set before ToolbarHelper.init runs, with the localized report title.
        ToolbarHelper.init(getActivity(), toolbar, getString(R.string.report));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        // The check on containsKey keeps the "" default when the key is absent, instead of
        // overwriting it with getString's null.
        if (arguments.containsKey(KEY_REPORT_UID)) {
            mReportUid = arguments.getString(KEY_REPORT_UID);
        }
    }

    private void closeSelf() {
        // Inside a pane, only this page is closed, so the host activity stays. Outside one, the
        // activity is finished. With neither a pane nor an activity, nothing happens.
        if (findParentSecondaryPaneHost() != null) {
            closeCurrentPage();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Only set in onViewCreated and false until then. onClick reads it to choose between pushing
     * into the pane and starting an activity.
     */
    private boolean paneHosted = false;

    /**
     * All seven reason rows share this fragment as their click listener, and onClick tells them
     * apart by view id.
     */
    private void initViews(){
        setupToolbar();
        mBinding.reportPorn.setOnClickListener(this);
        mBinding.reportPorn.setTitleMarginArror();
        mBinding.reportPolitics.setOnClickListener(this);
        mBinding.reportPolitics.setTitleMarginArror();
        mBinding.reportIllegal.setOnClickListener(this);
        mBinding.reportIllegal.setTitleMarginArror();
        mBinding.reportAd.setOnClickListener(this);
        mBinding.reportAd.setTitleMarginArror();
        mBinding.reportViolence.setOnClickListener(this);
        mBinding.reportViolence.setTitleMarginArror();
        mBinding.reportInfringement.setOnClickListener(this);
        mBinding.reportInfringement.setTitleMarginArror();
        mBinding.reportGambling.setOnClickListener(this);
        mBinding.reportGambling.setTitleMarginArror();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
        String reason;
        int id = v.getId();
        // Each reason text comes from the global context, not the fragment, so resolving it needs
        // no attached activity.
        if (id == R.id.report_porn) {
            reason = ContextProvider.getGlobalContext().getString(R.string.main_report_user_fragment_obscene_pornography);
        } else if (id == R.id.report_politics) {
            reason = ContextProvider.getGlobalContext().getString(R.string.main_report_user_fragment_politically_sensitive);
        } else if (id == R.id.report_illegal) {
            reason = ContextProvider.getGlobalContext().getString(R.string.illegal_information);
        } else if (id == R.id.report_ad) {
            reason = ContextProvider.getGlobalContext().getString(R.string.main_report_user_fragment_junk_advertising);
        } else if (id == R.id.report_violence) {
            reason = ContextProvider.getGlobalContext().getString(R.string.main_report_user_fragment_bloody_violence);
        } else if (id == R.id.report_infringement) {
            reason = ContextProvider.getGlobalContext().getString(R.string.main_report_user_fragment_tort);
        } else if (id == R.id.report_gambling) {
            reason = ContextProvider.getGlobalContext().getString(R.string.main_report_user_fragment_gambling);
        } else {
            // Any id without a branch above sends an empty reason, and the next step still opens.
            reason = "";
        }

        // The push is tried only when paneHosted. If it returns false, the code falls through to
        // the activity. For example, a hosted page whose push fails still opens
        // ReportUserUploadPictureActivity with the same uid and reason.
        if (paneHosted && pushInCurrentSecondaryPane(ReportUserUploadPictureFragment.class,
                ReportUserUploadPictureFragment.createArguments(mReportUid,reason))) {
            return;
        }
        ReportUserUploadPictureActivity.start(getActivity(), mReportUid, reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_user, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is worked out once per view creation. Registration on the bus happens only in a
        // pane, so only then does ReportDoneEvent close the page.
        paneHosted = findParentSecondaryPaneHost() != null;
        if (paneHosted) {
            EventbusUtil.register(this);
        }
        initViews();
    }

    @Override
    public void onDestroyView() {
        EventbusUtil.unregister(this);
        super.onDestroyView();
    }

    /** In a pane the report ends on its picture step, and this page closes with it, as ReportUserActivity does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportDoneEvent event) {
        closeSelf();
    }
}
