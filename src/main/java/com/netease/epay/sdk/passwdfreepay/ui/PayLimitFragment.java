/*
 * Shows a full-screen list of pay limits and reports the one the user taps. newInstance packs the
 * list, the default id, the icon flags and the auto-dismiss flag into the arguments. onCreateView
 * reads them through initData and then builds the title bar and list in setupView. The host gets
 * callbacks only if the attached context implements OnPayLimitAction: a tap sends the chosen item,
 * back or close sends null, and invalid arguments trigger onError. Back and close always dismiss,
 * while a tap dismisses only when auto-dismiss was requested.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PayLimitFragment extends SdkFragment implements IFullScreenDialogFragment {

    /**
     * A null selection in onPayLimitChanged means the user left without choosing.
     */
    public interface OnPayLimitAction {
        void onPayLimitChanged(PayLimitInfo selected);

        void onError(String message);
    }


    private OnPayLimitAction onPayLimitAction;

    /**
     * Final and filled from the arguments in initData. The adapter reads this same instance.
     */
    private final List<PayLimitInfo> payLimitInfoList = new ArrayList<>();
    private PayLimitAdapter payLimitAdapter;
    private String defaultPayLimitId;
    /**
     * When false, a tap only reports the choice and leaves dismissal to the host.
     */
    private boolean autoDismiss = false;

    /**
     * Reports a null selection and then dismisses. The state-loss variant still works after the
     * host's state has been saved.
     */
    private void exitBackOrClose() {
        if (onPayLimitAction != null) {
            onPayLimitAction.onPayLimitChanged(null);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Returns false if the arguments are null or the list key is absent, and true once the list,
     * default id and auto-dismiss flag are loaded. The list is appended to payLimitInfoList.
     */
    private boolean initData(Bundle arguments) {
        if (arguments == null) {
            return false;
        }
        Collection<PayLimitInfo> list = (Collection<PayLimitInfo>) arguments.getSerializable("key_pay_limit_info_list");
        if (list == null) {
            return false;
        }
        autoDismiss = arguments.getBoolean("extra_key_auto_dismiss", false);
        payLimitInfoList.addAll(list);
        defaultPayLimitId = arguments.getString("extra_key_pay_limit_default");
        return true;
    }

    /**
     * The list is copied into an ArrayList so it can be stored as a Serializable, so it must be
     * non-null. The selectId may be null, in which case no row is marked.
     */
    public static PayLimitFragment newInstance(List<PayLimitInfo> list,
                                               String selectId,
                                               boolean extraKeyShowClose,
                                               boolean extraKeyShowBack,
                                               boolean extraKeyAutoDismiss) {
        PayLimitFragment fragment = new PayLimitFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_pay_limit_info_list", new ArrayList<>(list));
        arguments.putString("extra_key_pay_limit_default", selectId);
        arguments.putBoolean("extra_key_show_close", extraKeyShowClose);
        arguments.putBoolean("extra_key_show_back", extraKeyShowBack);
        arguments.putBoolean("extra_key_auto_dismiss", extraKeyAutoDismiss);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Always notifies the host if one is attached, and dismisses only when the auto-dismiss
     * argument was true.
     */
    private void sendResult(PayLimitInfo selectedLimit) {
        if (onPayLimitAction != null) {
            onPayLimitAction.onPayLimitChanged(selectedLimit);
        }
        if (autoDismiss) {
            dismissAllowingStateLoss();
        }
    }

    private void setupView(View rootView) {

        // Back and close share the same handler, so both report a null selection.
        FragmentTitleBar ftbTitle = rootView.findViewById(R.id.ftb);
        ftbTitle.setBackListener(view -> {
            ViewClickTracker.trackClick(view);
            exitBackOrClose();
        });
        ftbTitle.setCloseListener(view -> {
            ViewClickTracker.trackClick(view);
            exitBackOrClose();
        });

        // Both flags default to false when absent, which hides that icon.
        boolean showCloseIcon = getArguments().getBoolean("extra_key_show_close", false);
        boolean showBackIcon = getArguments().getBoolean("extra_key_show_back", false);

        ftbTitle.setBackShow(showBackIcon);
        ftbTitle.setCloseShow(showCloseIcon);

        ListView lvPayLimit = rootView.findViewById(R.id.lv_pay_limit);
        payLimitAdapter = new PayLimitAdapter(getContext(), payLimitInfoList, defaultPayLimitId);
        lvPayLimit.setAdapter(payLimitAdapter);
        // The tapped row is resolved by position through the adapter, which reads the same list
        // this fragment holds.
        lvPayLimit.setOnItemClickListener((parent, view, position, id) -> sendResult(payLimitAdapter.getItem(position)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listens only when the context implements the interface. Otherwise every callback is
        // silently skipped.
        if (context instanceof OnPayLimitAction) {
            onPayLimitAction = (OnPayLimitAction) context;
        }
    }

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.epaysdk_passwdfreepay_frag_pay_limit, container, false);
        Bundle arguments = getArguments();
        // On invalid arguments the host is told through onError, and the bare layout is returned
        // without setupView, using the two-argument wrapper instead of the one with true.
        if (arguments != null && !initData(arguments)) {
            if (onPayLimitAction != null) {
                onPayLimitAction.onError("\u53c2\u6570\u975e\u6cd5");
            }
            return new MockDialogFragmentLayout(inflater.getContext(), rootView);
        }
        setupView(rootView);
        return new MockDialogFragmentLayout(inflater.getContext(), rootView, true);
    }
}
