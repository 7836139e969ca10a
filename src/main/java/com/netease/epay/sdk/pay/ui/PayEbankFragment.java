/*
 * Payment screen for e-bank pay; it inflates the e-bank layout and sets the inherited method field
 * to 5. On pay, it needs PayData.nowPayChooser to be an Ebank. It then creates an EBankOpenLogic
 * for this fragment and that bank on first use and calls open. onResume forwards hostResume and
 * onDestroy calls unListen, so the logic follows the fragment's lifecycle. Any other selection
 * ends the flow with an "FC1005" event sent to the pay controller.
 */
package com.netease.epay.sdk.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.ui.IPayDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.biz.EBankOpenLogic;

public class PayEbankFragment extends PayFragment implements IPayDialogFragment {

    /**
     * Null until the first pay with an Ebank selected; the lifecycle methods check for that.
     */
    EBankOpenLogic eBankOpenLogic;

    public static PayEbankFragment getInstance(){
        return new PayEbankFragment();
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_ebank, null);
        method = 5;
        initView(view);
        return new MockDialogFragmentLayout(getActivity(),view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(eBankOpenLogic != null) {
            // Stops listening using this fragment's context, after super.onDestroy has run.
            eBankOpenLogic.unListen(getContext());
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if(eBankOpenLogic != null){
            // Lets the open logic react when the user comes back to this screen, for example after
            // leaving it to open the bank.
            eBankOpenLogic.hostResume(getActivity());
        }
    }

    @Override
    void pay() {
        super.pay();
        IPayChooser nowPayChooser = PayData.nowPayChooser;
        if(nowPayChooser instanceof HomeData.EbankInfo.Ebank){
            HomeData.EbankInfo.Ebank ebank = (HomeData.EbankInfo.Ebank) nowPayChooser;
            // Created only on the first pay; later calls reuse it, bound to the bank it was first
            // created with.
            if(eBankOpenLogic == null) {
                eBankOpenLogic = new EBankOpenLogic(this, ebank);
            }
            eBankOpenLogic.open(getContext());
        }else {
            // A non-Ebank selection reports event "FC1005" through the pay controller, if one is
            // registered; with no controller nothing happens.
            PayController controller = (PayController) ControllerRouter.getController("pay");
            if (controller != null) {
                controller.deal(new BaseEvent("FC1005", "SDK内部出现错误退出"));
            }
        }
    }
}
