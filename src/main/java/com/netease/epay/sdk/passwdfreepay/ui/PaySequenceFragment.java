/*
 * Shows a reorderable list of default payment methods inside a dialog-style full-screen layout and
 * reports the resulting order to its host. The host Activity becomes the callback in onAttach.
 * newInstance packs the list and the button flags into arguments, and onCreateView validates them
 * before building the title bar and the list. The list's adapter receives both the sequence and
 * the host callback. The back and close buttons dismiss the fragment and hand the adapter's
 * current order to onListPageClose.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.util.RecyclerviewDragHelper;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class PaySequenceFragment extends SdkFragment implements IFullScreenDialogFragment {

    /**
     * Set only when the attached Context implements OnPaySequenceAction; otherwise it stays null
     * and the title bar listeners skip reporting.
     */
    OnPaySequenceAction onPaySequenceAction;

    private FragmentTitleBar fragmentTitleBar;
    private RecyclerView recvPaySequence;

    /**
     * Filled from the arguments by initData, and never null or empty once setupViews runs.
     */
    private List<DefaultPaySequence> paySequence;
    private boolean showClose, showBack;

    /**
     * Created only on the valid-arguments path; the back and close listeners read the final order
     * from it.
     */
    PaySequenceAdapter paySequenceAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPaySequenceAction) {
            onPaySequenceAction = (OnPaySequenceAction) context;
        }
    }

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_passwdfreepay_frag_pay_sequence, container, false);
        MockDialogFragmentLayout mockDialogFragmentLayout;
        // Invalid arguments report an error to the host and still return a layout around the
        // inflated view, but skip title bar and list setup, so paySequenceAdapter stays null on
        // that path.
        if (!initData(getArguments())) {
            onPaySequenceAction.onError("参数非法");
            mockDialogFragmentLayout = new MockDialogFragmentLayout(inflater.getContext(), view);
        } else {
            setupViews(view);
            mockDialogFragmentLayout = new MockDialogFragmentLayout(inflater.getContext(), view, true);
        }
        return mockDialogFragmentLayout;
    }

    /**
     * Returns false for missing arguments or a null or empty sequence; the two button flags fall
     * back to false when absent, since Bundle.getBoolean defaults to false.
     */
    private boolean initData(@Nullable Bundle arguments) {
        if (arguments == null) {
            return false;
        }
        paySequence = (List<DefaultPaySequence>) arguments.getSerializable(PaySequenceUpdateActivity.EXTRA_KEY_PAY_SEQUENCE);
        if (paySequence == null || paySequence.isEmpty()) {
            return false;
        }
        showClose = arguments.getBoolean(PaySequenceUpdateActivity.EXTRA_KEY_SHOW_CLOSE);
        showBack = arguments.getBoolean(PaySequenceUpdateActivity.EXTRA_KEY_SHOW_BACK);
        return true;
    }

    public static PaySequenceFragment newInstance(@NonNull List<DefaultPaySequence> paySequences, boolean showCloseBtn, boolean showBackBtn) {
        PaySequenceFragment fragment = new PaySequenceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PaySequenceUpdateActivity.EXTRA_KEY_SHOW_CLOSE, showCloseBtn);
        bundle.putBoolean(PaySequenceUpdateActivity.EXTRA_KEY_SHOW_BACK, showBackBtn);
        // The list is copied into an ArrayList so it can be stored with putSerializable, whatever
        // List type the caller passed.
        bundle.putSerializable(PaySequenceUpdateActivity.EXTRA_KEY_PAY_SEQUENCE, new ArrayList<>(paySequences));
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews(View view) {
        setupTitleView(view);
        setupRecyclerView(view);
    }

    private void setupTitleView(View view) {
        fragmentTitleBar = view.findViewById(R.id.ftb);
        fragmentTitleBar.setBackShow(showBack);
        fragmentTitleBar.setCloseShow(showClose);
        // Back and close behave the same way: dismiss first, then hand the adapter's current order
        // to the host, which PaySequenceUpdateActivity turns into a success result before
        // finishing.
        fragmentTitleBar.setBackListener(v -> {
            ViewClickTracker.trackClick(v);
            dismissAllowingStateLoss();
            if (onPaySequenceAction != null) {
                onPaySequenceAction.onListPageClose(paySequenceAdapter.collectPaySequence());
            }
        });
        fragmentTitleBar.setCloseListener(v -> {
            ViewClickTracker.trackClick(v);
            dismissAllowingStateLoss();
            if (onPaySequenceAction != null) {
                onPaySequenceAction.onListPageClose(paySequenceAdapter.collectPaySequence());
            }
        });
        // The right-hand link appears only when at least one deduction agreement exists, and only
        // the first entry is used.
        List<SignAgreementInfo> deductionAggrements = BaseData.deductionAggrements;
        if (deductionAggrements == null || deductionAggrements.isEmpty()) {
            return;
        }
        SignAgreementInfo agreementInfo = deductionAggrements.get(0);
        fragmentTitleBar.getRightText()
                .show()
                .setText(agreementInfo.agreementTitle)
                .setTextColor(getResources().getColor(R.color.epaysdk_v2_text_link))
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13)
                .setOnClickListener(view1 -> {
                    ViewClickTracker.trackClick(view1);
                    // With no address there is nothing to open, so the click only reports the
                    // agreement title with code EP2121.
                    if (!TextUtils.isEmpty(agreementInfo.agreementAddress)) {
                        WebViewActivity.launch(getContext(), agreementInfo.agreementAddress);
                    } else {
                        ExceptionUtil.uploadSentry("EP2121", "协议地址为空：" + agreementInfo.agreementTitle);
                    }
                });
    }

    private void setupRecyclerView(View view) {
        recvPaySequence = view.findViewById(R.id.recvPaySequence);
        // The adapter gets the host callback directly, so any order notifications it sends go
        // straight to the host without passing through this fragment.
        paySequenceAdapter = new PaySequenceAdapter(paySequence, onPaySequenceAction);
        recvPaySequence.setAdapter(paySequenceAdapter);
        recvPaySequence.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerviewDragHelper.attachNewHelper(recvPaySequence);
    }

    /**
     * Implemented by the host Activity; in PaySequenceUpdateActivity, onError and onListPageClose
     * finish the page, while setInitSequence and onPaySequenceChanged record the order as it
     * evolves.
     */
    public interface OnPaySequenceAction {

        void onError(String msg);

        void setInitSequence(List<DefaultPaySequence> paySequence);

        void onPaySequenceChanged(List<DefaultPaySequence> paySequence);

        void onListPageClose(List<DefaultPaySequence> paySequence);
    }
}
