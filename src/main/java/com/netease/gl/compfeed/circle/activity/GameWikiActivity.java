/*
 * Opens a wiki screen for one config entry. `start` puts the whole entry and its name into the
 * Intent. While a circle tab is in the foreground and the last game square id resolves to a cached
 * square, it also adds that square's id and name. `onCreate` shows the name as the title and
 * copies the square id and name onto the entry's empty `parentId` and `parentName`. It then hosts
 * a `GameCircleWikiFragment` built from the entry, and `setTitle` can fill the title later only
 * while it is still empty.
 */
package com.netease.gl.compfeed.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameWikiActivity extends GLActivity {
    public static final String EXTRA_CIRCLE_ID = "community_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_CIRCLE_NAME = "community_name";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in `onCreate`; it is null before then, which `setTitle` checks.
     */
    private TextView mTitleTv;

    public static void start(Context context, AppConfigEntity configEntity) {
        if (PatchProxy.proxy(new Object[]{context, configEntity}, null, changeQuickRedirect, true, 15863, new Class[]{Context.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry shows a toast and launches nothing. An entry whose name is empty still
        // launches, leaving the title empty for `setTitle` to fill.
        if (configEntity == null) {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_activity_configuration_error));
            return;
        }
        Intent intent = new Intent(context, GameWikiActivity.class);

        // The cast selects the `Parcelable` overload of `putExtra`, so the whole entry is placed
        // in the Intent rather than one of its fields.
        intent.putExtra(Util.d(""), (Parcelable) configEntity);
        intent.putExtra(Util.d(""), configEntity.name);
        // The square extras are added only when the circle tab is in the foreground. Otherwise
        // `onCreate` finds them absent and the parent fields stay empty.
        if (FeedRouter.router.isCircleCirCleTabForeground()) {
            String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
            // Both checks must pass: an id with no cached square, or a square found for an empty
            // id, adds nothing.
            if (!TextUtils.isEmpty(squareId) && (square != null)) {
                intent.putExtra(Util.d(""), squareId);
                intent.putExtra(Util.d(""), square.name);
            }
        }

        context.startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15864, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15866, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        mTitleTv = findViewById(R.id.tv_title);
        // The entry may be null if the extra is absent. The parent-field steps below guard against
        // that, but `buildForOther` receives it as is.
        AppConfigEntity config = getIntent().getParcelableExtra(Util.d(""));
        String name = getIntent().getStringExtra(Util.d(""));
        mTitleTv.setText(name);
        // Values already on the entry win, and extras only fill empty fields. For example,
        // `parentId` "12" is kept, while an empty `parentId` takes the square id.
        if (config != null && TextUtils.isEmpty(config.parentId)) {
            config.parentId = getIntent().getStringExtra(Util.d(""));
        }
        if (config != null && TextUtils.isEmpty(config.parentName)) {
            config.parentName = getIntent().getStringExtra(Util.d(""));
        }
        replaceFragment(R.id.container, GameCircleWikiFragment.buildForOther(config));
    }

    /**
     * Fills the title only when the current title is empty and the new one is not, so a name shown
     * by `onCreate` is never replaced. A call made before `onCreate` does nothing because
     * `mTitleTv` is still null.
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 15865, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleTv != null && TextUtils.isEmpty(mTitleTv.getText().toString()) && !TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }
}
