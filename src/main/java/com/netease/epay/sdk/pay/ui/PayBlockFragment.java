/*
 * Payment screen that inflates the e-bank layout and sets the inherited method field to 8. When
 * pay() runs, it first does the inherited pay steps. It then asks the server for verification
 * items for the chooser in PayData.nowPayChooser. Failures are handled in steps: a suggestion
 * dialog if one applies, then a message-only dialog for listed return codes, then the default
 * NetCallback handling. A successful reply is received but triggers nothing here.
 */
package com.netease.epay.sdk.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.IPayDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.VerifyPolicys;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.biz.GetPayMethodVerifyItemsBiz;

public class PayBlockFragment extends PayFragment implements IPayDialogFragment {

    public static PayBlockFragment getInstance(){
        return new PayBlockFragment();
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_ebank, null);
        method = 8;
        initView(view);
        return new MockDialogFragmentLayout(getActivity(),view);
    }

    @Override
    void pay() {
        super.pay();
        IPayChooser nowPayChooser = PayData.nowPayChooser;
        new GetPayMethodVerifyItemsBiz().execute(getActivity(), nowPayChooser, new NetCallback<VerifyPolicys>() {
            @Override
            public boolean parseFailureBySelf(NewBaseResponse response) {
                // onSuggestionError returns whether it already showed a dialog for this response;
                // if it did, the response counts as handled and nothing else is shown.
                boolean hasShownErrorDialog = onSuggestionError(PayBlockFragment.this.getActivity(), null, response, false);
                if(!hasShownErrorDialog){
                    // Return codes listed in ErrorConstant.alertErrorList get a message-only
                    // fragment with the server's retcode and retdesc, added under the tag
                    // "alertError".
                    if(ErrorConstant.alertErrorList.contains(response.retcode)){
                        OnlyMessageFragment onlyMessageFragment = OnlyMessageFragment.getInstance(response.retcode,response.retdesc,null);
                        LogicUtil.showFragmentKeepAll(onlyMessageFragment,"alertError",PayBlockFragment.this.getActivity());
                    }else {
                        // Other codes fall back to the default NetCallback failure handling, and
                        // its return value is passed on unchanged.
                        return super.parseFailureBySelf(response);
                    }
                }
                // Returning true tells the caller this failure has been consumed by the callback.
                return true;
            }

            // Success is deliberately empty, so a good response changes no UI from this fragment.
            @Override
            public void success(FragmentActivity mActivity, VerifyPolicys data) {
            }
        });
    }
}
