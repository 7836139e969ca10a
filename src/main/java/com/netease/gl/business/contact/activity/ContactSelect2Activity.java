/*
 * Concrete contact picker: it supplies the default list and search fragments and
 * ContactSelectViewModel to BaseSelectActivity, which reads the launch options into that view
 * model. Its static start methods build the launching Intent and start it for a result, so the
 * caller gets the selection in its own onActivityResult under the given requestCode. The overloads
 * differ in caller type and in which extras they set. Any extra left out falls back to the default
 * that BaseSelectActivity.initExtra reads.
 */
package com.netease.gl.business.contact.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.contact.fragment.BaseSelectSearchFragment;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.business.contact.viewmodel.ContactSelectViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class ContactSelect2Activity extends BaseSelectActivity {

    /**
     * Hides the base field of the same name, so redirects for this class's methods are looked up
     * through this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Launches from an Activity with a preselected account list; it puts the forward type, two
     * false flags, both titles, the max count and the list.
     */
    public static void start(Activity activity, int forwardType, String title, String searchTitle, ArrayList<String> alreadyAccountList, int requestCode, int selectMaxNum) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(forwardType), title, searchTitle, alreadyAccountList, new Integer(requestCode), new Integer(selectMaxNum)}, null, changeQuickRedirect, true, 4584, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, ContactSelect2Activity.class);
        intent.putExtra(Util.d(""), forwardType);
        intent.putExtra(Util.d(""), false);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), searchTitle);
        intent.putExtra(Util.d(""), selectMaxNum);
        intent.putExtra(Util.d(""), false);
        intent.putStringArrayListExtra(Util.d(""), alreadyAccountList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment launch without an account list, so initExtra reads null for it; only one false flag
     * is set here, where the Activity overload sets two.
     */
    public static void start(Fragment fragment, int forwardType, String title, String searchTitle, int requestCode, int selectMaxNum) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(forwardType), title, searchTitle, new Integer(requestCode), new Integer(selectMaxNum)}, null, changeQuickRedirect, true, 4582, new Class[]{Fragment.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // fragment.getContext() is null for a fragment that is not attached, so call this only
        // while the fragment is attached.
        Intent intent = new Intent(fragment.getContext(), ContactSelect2Activity.class);
        intent.putExtra(Util.d(""), forwardType);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), searchTitle);
        intent.putExtra(Util.d(""), false);
        intent.putExtra(Util.d(""), selectMaxNum);
        // Starting through the fragment routes the result to that fragment's onActivityResult with
        // requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Fragment overload above, plus the account list, which initExtra passes on
     * to the view model.
     */
    public static void start(Fragment fragment, int forwardType, String title, String searchTitle, ArrayList<String> alreadyAccountList, int requestCode, int selectMaxNum) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(forwardType), title, searchTitle, alreadyAccountList, new Integer(requestCode), new Integer(selectMaxNum)}, null, changeQuickRedirect, true, 4583, new Class[]{Fragment.class, Integer.TYPE, String.class, String.class, ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), ContactSelect2Activity.class);
        intent.putExtra(Util.d(""), forwardType);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), searchTitle);
        intent.putExtra(Util.d(""), false);
        intent.putExtra(Util.d(""), selectMaxNum);
        intent.putStringArrayListExtra(Util.d(""), alreadyAccountList);

        fragment.startActivityForResult(intent, requestCode);
    }
    //开启单选，带有游戏和群聊的选择器
    public static void startForSingleWithTeamAndGameMode(Fragment fragment, String teamId, int requestCode,int forwardType) {
        if (PatchProxy.proxy(new Object[]{fragment, teamId, new Integer(requestCode), new Integer(forwardType)}, null, changeQuickRedirect, true, 4585, new Class[]{Fragment.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Puts the int 1, three true flags, the teamId string and forwardType; every other extra
        // falls back to initExtra's defaults.
        Intent intent = new Intent(fragment.getContext(), ContactSelect2Activity.class);
        intent.putExtra(Util.d(""), 1);
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), forwardType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public BaseSelectListFragment getBaseSelectListFragment() {
        // When the proxy takes the call, its result is used as the list fragment instead of a new
        // one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4586, new Class[0], BaseSelectListFragment.class);
        if (result.isSupported) {
            return (BaseSelectListFragment) result.result;
        }
        // A new instance on each call, since the base onCreate sets arguments on it.
        return BaseSelectListFragment.newInstance();
    }

    @Override
    public BaseSelectSearchFragment getBaseSelectSearchFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4587, new Class[0], BaseSelectSearchFragment.class);
        if (result.isSupported) {
            return (BaseSelectSearchFragment) result.result;
        }
        // A new instance on each call, matching onSearchShow, which opens a fresh search fragment
        // each time.
        return BaseSelectSearchFragment.newInstance();
    }

    @Override
    public Class<? extends BaseSelectViewModel> getViewModelClass() {
        // Read by the base onCreate to build viewModel; unlike every other method here, it is not
        // routed through PatchProxy.
        return ContactSelectViewModel.class;
    }
}
