/*
 * Runs a three-step flow in one container: a view model emits step numbers, and each new step adds
 * its fragment to the back stack and its number to popList. Back unwinds both together.
 */
package com.netease.gl.compsetting.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.fragment.RegisterAddRoleFragment;
import com.netease.gl.compsetting.fragment.RegisterRoleSuccessFragment;
import com.netease.gl.compsetting.fragment.RegisterSelectGameFragment;
import com.netease.gl.compsetting.viewmodel.AddRegisterRoleViewModel;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.setting.R;

import java.util.Stack;

public class AddRegisterRoleActivityVM extends GLActivity {
    /**
     * Each method first asks this patch redirect. When the redirect reports the call as supported,
     * the method returns at once, returning the redirect's result where the method has a return
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected AddRegisterRoleViewModel mViewModel;
    /**
     * Holds one entry per dispatched step. For steps 1 to 3, each entry is matched by one fragment
     * added to the back stack.
     */
    private Stack<Integer> popList = new Stack<>();
    private Integer currentState;

    public  void dispatchState(Integer state){
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 70683, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early on a dispatch inside the fast-click window, or when the state is the same
        // Integer as currentState, so repeated emissions do not stack a duplicate fragment.
        if(Utils.isFastClick())
            return;
        if(state == currentState)
            return;

        // The step is recorded before the switch, so a value other than 1 to 3 is still pushed and
        // made current even though no fragment is added.
        popList.push(state);
        currentState=state;

        switch (state){
            case 1:
                addFragmentToBackStack(R.id.container,new RegisterSelectGameFragment());
                break;
            case 2:
                addFragmentToBackStack(R.id.container,new RegisterAddRoleFragment());
        
                break;
            case 3:
                addFragmentToBackStack(R.id.container,new RegisterRoleSuccessFragment());
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: with popList [1, 2], Back pops 2, sets currentState to 1 and lets super remove
        // the role fragment. A second Back pops 1 and finishes the activity.
        Integer state = pop();
        if(state != null &&  state == 1) {
            finish();
            return;
        }
        // The new top becomes current, so dispatching the popped step again shows it. When popList
        // is empty, peak gives null.
        currentState = peak();
        super.onBackPressed();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70682, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel(AddRegisterRoleViewModel.class);
        mViewModel.getState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 70687, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispatchState(state);
            }

        });

    }

    /**
     * Removes and returns the newest step, or null when there is none. It is synchronized on this
     * activity together with peak.
     */
    public synchronized Integer pop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70685, new Class[0], Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (popList.empty()) {
            return null;
        }
        return popList.pop();
    }

    public synchronized Integer peak() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70686, new Class[0], Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if(popList.empty()){
            return null;
        }
        return popList.peek();
    }


}
