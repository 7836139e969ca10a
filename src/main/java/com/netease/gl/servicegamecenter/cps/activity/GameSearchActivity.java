/*
 * Runs a game search screen: each change to the search field calls
 * GameCenterViewModel.searchForGame, and each list it emits replaces the contents of a
 * RecyclerView through GameSearchListAdapter.init. After each result, the query is reported
 * through the SDK router's logSearchResult. init wires the clear, cancel and back controls and the
 * text watcher once, after onCreate has inflated the binding, so the binding exists before any
 * listener can fire. Every search subscription is held in a shared CompositeDisposable, which
 * onDestroy disposes so that results stop arriving once the activity goes away.
 */
package com.netease.gl.servicegamecenter.cps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cps.adapter.GameSearchListAdapter;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel;
import com.netease.gl.servicegamecenter.databinding.ActivityGameSearchBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GameSearchActivity extends GLActivity {
    // Hot-patch hook consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityGameSearchBinding mBinding;
    private GameCenterViewModel mGameCenterViewModel;
    private GameSearchListAdapter mAdapter;
    /**
     * Created with the instance so the text watcher can add to it from the first keystroke;
     * onDestroy disposes it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Can be called from any Context; when the caller is not an Activity, FLAG_ACTIVITY_NEW_TASK
     * is set, because Android requires a new task to start an activity from outside one.
     */
    public static void start(Context context) {
        // Every method here starts with this PatchProxy check: when a patch reports the call as
        // supported, the patched code has already run and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 107798, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameSearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 107799, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must be assigned before init, which reads its views and attaches listeners
        // to them.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_search);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view model is fetched before the text watcher is attached, since the watcher calls
        // into it on the first change.
        mGameCenterViewModel = getViewModel(GameCenterViewModel.class);
        mBinding.gameSearchDel.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107804, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clearing the text fires afterTextChanged with an empty string, which hides this
            // button and the result list again.
            mBinding.gameSearchEt.setText("");
        });
        mBinding.gameSearchCancel.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107803, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Cancel and the toolbar back arrow both just close the screen.
            finish();
        });
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 107802, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        mAdapter = new GameSearchListAdapter(this);
        mBinding.gameSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.gameSearchRv.setAdapter(mAdapter);
        mBinding.gameSearchEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 107805, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty query hides both the clear button and the results and starts no search;
                // any non-empty text, even one character, starts a new search on every change.
                if (s.toString().length() == 0) {
                    mBinding.gameSearchDel.setVisibility(View.GONE);
                    mBinding.gameSearchRv.setVisibility(View.GONE);
                } else {
                    mBinding.gameSearchDel.setVisibility(View.VISIBLE);
                    mBinding.gameSearchRv.setVisibility(View.VISIBLE);
                    // A new subscription is made on each edit, and earlier ones are not cancelled
                    // here. Typing "ab" leaves two subscriptions collected in mCompositeDisposable
                    // until onDestroy.
                    Disposable disposable = mGameCenterViewModel.searchForGame(s.toString())
                            .subscribe(data -> {
                                if (PatchProxy.proxy(new Object[]{s, data}, this, changeQuickRedirect, false, 107806, new Class[]{Editable.class, List.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The adapter gets the whole list emitted for this query; the
                                // search is then logged with this page's id, the query text and
                                // two fixed values from Util.d.
                                mAdapter.init(data);
                                ServiceGameCenterSdkImp.router.logSearchResult(PageUtils.findPageId(GameSearchActivity.this),
                                        Util.d(""), s.toString(), Util.d(""));
                            });
                    mCompositeDisposable.add(disposable);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing stops searches still in flight from updating views after destruction; under
        // RxJava rules, anything added to a disposed CompositeDisposable is disposed at once.
        mCompositeDisposable.dispose();
    }

}
