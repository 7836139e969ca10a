/*
 * Shows the game roles bound to one user in a vertical list that a refresh container can reload
 * through the GLRefreshableLD returned by getRefreshable. newInstance stores the uid and isSelf
 * flag in the arguments, onCreate reads them back, and onViewCreated finds the RecyclerView and
 * then sets up the adapter, layout and spacing decoration in initViews. A refresh calls load,
 * which fetches the bound roles for uid and pushes each emitted list into the adapter together
 * with the hint text from getTips. The spacing decoration is shared with the adapter's special
 * delegate, which turns first-item spacing on or off depending on the view type being built.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.RoleAdapter;
import com.netease.gl.ui.adapter.holder.HomeRoleEmptyHolder;
import com.netease.xcrash.Util;

import java.util.List;

public class GameRoleFriendFragment extends GLFragment {

    /**
     * Hook for the Robust patch library: most methods below first offer their call to PatchProxy,
     * and when a loaded patch reports isSupported, the patch's result is returned and the body
     * that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;

    private boolean isSelf;

    public RecyclerView recyclerView;

    private LinearLayoutManager layout;

    private RoleAdapter adapter;

    private ListSpacesItemDecoration mSpacesItemDecoration;

    /**
     * Paging contract for the refresh container: refresh reloads the whole role list through load,
     * while loadMore only returns TransformationsEx.empty(false) and never fetches another page.
     */
    private GLRefreshableLD refreshable = new GLRefreshableLD() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData loadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117644,new Class[0],LiveData.class);if (result.isSupported){return (LiveData)result.result;}
            return TransformationsEx.empty(false);
        }

        @Override
        public LiveData refresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117643,new Class[0],LiveData.class);if (result.isSupported){return (LiveData)result.result;}
            return load();
        }
    };

    private void initViews() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117636,new Class[0],Void.TYPE).isSupported){return;}
        adapter = new RoleAdapter(getContext());
        // The delegate only runs when the adapter builds a view holder, which happens after
        // initViews has finished, so mSpacesItemDecoration is already assigned even though it is
        // created further down.
        adapter.setSpecialDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false,117640,new Class[]{ViewGroup.class,Integer.TYPE},BaseViewHolder.class);if (result.isSupported){return (BaseViewHolder)result.result;}
                BaseViewHolder holder = null;

                switch (viewType) {
                    // view type of the empty-role placeholder
                    case 569101:
                        // Building the placeholder holder tells the shared decoration to skip
                        // spacing for the first item; every other view type switches that back off
                        // and gets a null holder from this delegate.
                        mSpacesItemDecoration.setSkipFirst(true);
                        holder = new HomeRoleEmptyHolder(parent);
                        break;

                    default:
                        mSpacesItemDecoration.setSkipFirst(false);

                        break;
                }

                return holder;
            }
        });

        layout = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layout);

        // 10dp between items, converted to pixels for the current screen density.
        mSpacesItemDecoration = new ListSpacesItemDecoration(ScreenUtil.dip2px(10.0F));
        recyclerView.addItemDecoration(mSpacesItemDecoration);

        // The adapter is attached last, once the layout manager and decoration are in place.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Observes the bound-role stream for uid with this fragment as lifecycle owner; each emitted
     * list, which may be null, replaces the adapter content along with the current tip text, and
     * the wrapped LiveData is returned so the refresh container can follow the load.
     */
    private LiveData load() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117638,new Class[0],LiveData.class);if (result.isSupported){return (LiveData)result.result;}
        return LiveDataStream
                .from(getDefaultViewModel().getUInfoRepo().getBindRoles(uid))
                .observe(this, new Observer<List<RoleEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable List<RoleEntity> list) {
                    if (PatchProxy.proxy(new Object[]{list},this,changeQuickRedirect,false,117641,new Class[]{List.class},Void.TYPE).isSupported){return;}
                        adapter.replace(list, getTips());
                    }
                }).getLiveData();
    }

    /**
     * Puts uid and isSelf into the arguments under the same keys that onCreate reads back;
     * onCreate calls getArguments() without a null check, so the fragment has to be built here.
     */
    public static GameRoleFriendFragment newInstance(String uid, boolean isSelf) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{uid,new Byte(isSelf ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,117632,new Class[]{String.class,Boolean.TYPE},GameRoleFriendFragment.class);if (result.isSupported){return (GameRoleFriendFragment)result.result;}
        GameRoleFriendFragment fragment = new GameRoleFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), uid);
        bundle.putBoolean(Util.d(""), isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    public GLRefreshableLD getRefreshable() {
        return refreshable;
    }


    /**
     * Picks one of three hint texts: when isAuth is false, one text is used regardless of isSelf;
     * otherwise the text depends on whether the page is the user's own.
     */
    public String getTips() {
        return isAuth ? (isSelf ? Util.d("") : Util.d("")) : Util.d("");
    }

    @Override
    public void onAuth() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117637,new Class[0],Void.TYPE).isSupported){return;}
        super.onAuth();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,117633,new Class[]{Bundle.class},Void.TYPE).isSupported){return;}
        super.onCreate(savedInstanceState);
        uid = getArguments().getString(Util.d(""));
        isSelf = getArguments().getBoolean(Util.d(""));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,117634,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);if (result.isSupported){return (View)result.result;}
        return inflater.inflate(R.layout.fragment_role_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view,savedInstanceState},this,changeQuickRedirect,false,117635,new Class[]{View.class,Bundle.class},Void.TYPE).isSupported){return;}
        super.onViewCreated(view, savedInstanceState);
        // The RecyclerView has to be looked up before initViews, which configures it.
        recyclerView = view.findViewById(R.id.recycler_view);

        initViews();
    }
}
