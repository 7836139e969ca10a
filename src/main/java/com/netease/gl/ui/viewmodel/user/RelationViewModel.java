/*
 * Loads playmate chat roles page by page and exposes to the UI the accumulated list, a has-more
 * flag and a load status through LiveData; it also passes through the user's bound roles. Both
 * public loaders go into loadPlaymateList(boolean, int). That method resets the page and the
 * accumulated list on refresh, asks the user-info repo for one page and handles the single result
 * that page's LiveData emits. Each successful page advances page and appends to allPlaymateList,
 * which is then republished whole, while any failure clears it.
 */
package com.netease.gl.ui.viewmodel.user;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩伴列表与绑定角色的 viewModel
 */
public class RelationViewModel extends GLViewModel {

    /**
     * Page size used by loadPlaymateList(boolean).
     */
    private static final int PAGE_SIZE = 10;
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    // 暴露得 playmate (包含分页得数据)
    private MutableLiveData<List<ChatRoleEntity>> exposedPlaymate = new MutableLiveData<>();
    private MutableLiveData<Boolean> exposedPlaymateHasMore = new MutableLiveData<>();
    /**
     * first is whether the last load succeeded, second is whether a failure counts as a network
     * failure.
     */
    private MutableLiveData<Pair<Boolean, Boolean>> exposedLoadPlaymateStatus = new MutableLiveData<>();

    /**
     * Zero-based index of the next page to request; it grows only after a successful page and goes
     * back to 0 on refresh.
     */
    private int page = 0;
    // 存储所有 playmate 数据
    private List<ChatRoleEntity> allPlaymateList = new ArrayList<>();


    public RelationViewModel(Application application) {
        super(application);
    }

    /**
     * 仅仅请求一个聊天 聊天室角色
     */
    public void loadOnePlaymate(boolean isRefresh) {
        // The boolean is boxed as a Byte for the Robust dispatcher; when a patch reports
        // isSupported, the patch has handled the call and the body is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135921, new Class[]{boolean.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Same path as a full load with pageSize 1, so each successful single-role request
        // advances page by one.
        loadPlaymateList(isRefresh, 1);
    }

    /**
     * 加载玩伴信息
     */
    public void loadPlaymateList(boolean isRefresh) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135922, new Class[]{boolean.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        loadPlaymateList(isRefresh, PAGE_SIZE);
    }

    /**
     * 加载玩伴信息
     *
     * @param pageSize 多少玩伴
     */
    public void loadPlaymateList(boolean isRefresh, int pageSize) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), new Integer(pageSize)}, this, changeQuickRedirect, false, 135923, new Class[]{boolean.class, int.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Refresh starts over from page 0 with an empty accumulator, so the next success publishes
        // only the fresh page.
        if (isRefresh) {
            this.page = 0;
            this.allPlaymateList.clear();
        }
        LiveData<GLResult<Pair<List<ChatRoleEntity>, Boolean>>> playmateData;
        playmateData = getUserRepos().getUInfoRepo().getPlaymateList(page, pageSize);
        // observeForever needs no lifecycle owner; the observer removes itself after its first
        // callback, so each call handles one result.
        playmateData.observeForever(new Observer<GLResult<Pair<List<ChatRoleEntity>, Boolean>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<Pair<List<ChatRoleEntity>, Boolean>> pairGLResult) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pairGLResult}, this, changeQuickRedirect, false, 135925, new Class[]{GLResult.class}, void.class);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // A null wrapper or a null inner result is reported as success false with the
                // network flag true.
                if (pairGLResult == null || pairGLResult.getResult() == null) {
                    exposedLoadPlaymateStatus.setValue(new Pair<>(false, true));
                } else {
                    if (pairGLResult.getResult().isSuccess() && pairGLResult.getSpecific() != null) {
                        Pair<List<ChatRoleEntity>, Boolean> specific = pairGLResult.getSpecific();
                        // Example: after a refresh page is 0; a successful response moves it to 1,
                        // so the next non-refresh call asks for page 1 and appends those items
                        // after the first page's.
                        page++;
                        allPlaymateList.addAll(specific.first);
                        // The same list instance is posted each time, so observers get the whole
                        // accumulated list rather than just the new page.
                        exposedPlaymate.setValue(allPlaymateList);
                        exposedPlaymateHasMore.setValue(specific.second);
                        exposedLoadPlaymateStatus.setValue(new Pair<>(true, false));
                    } else {
                        // A failed response, or one without a specific payload, drops everything
                        // loaded so far even on a non-refresh call and republishes the empty list.
                        allPlaymateList.clear();
                        exposedPlaymate.setValue(allPlaymateList);
                        exposedLoadPlaymateStatus.setValue(new Pair<>(false, pairGLResult.isNerWorkFail()));
                    }
                }
                playmateData.removeObserver(this);
            }
        });
    }

    /**
     * 获取已经绑定的角色信息
     */
    public androidx.lifecycle.LiveData<List<RoleEntity>> observeBindRole() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135924, new Class[]{}, LiveData.class);
        if (patchProxyResult.isSupported) {
            return (LiveData<List<RoleEntity>>) patchProxyResult.result;
        }
        // Delegates straight to the repo for the current uid; no state of this view model is
        // touched.
        return getUserRepos().getUInfoRepo().getActiveRoles(getUid());
    }

    public MutableLiveData<Pair<Boolean, Boolean>> observeLoadPlaymateStatus() {
        return exposedLoadPlaymateStatus;
    }

    public MutableLiveData<List<ChatRoleEntity>> observePlaymate() {
        return exposedPlaymate;
    }

    public MutableLiveData<Boolean> observePlaymateHasMore() {
        return exposedPlaymateHasMore;
    }
}
