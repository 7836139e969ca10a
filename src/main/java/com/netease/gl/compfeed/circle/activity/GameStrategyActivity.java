/*
 * Opens a screen that shows a game strategy fragment built from one app-config entry. `start`
 * checks the passed parent entry and takes its first child item. It launches only when that child
 * has a non-empty value and a config type of 30 or 31, and every other case shows a toast instead.
 * `onCreate` reads the name, type and value back from the Intent, shows the name as the toolbar
 * title and hosts a `GameStrategyFragment` built from the value and type.
 */
package com.netease.gl.compfeed.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.fragment.GameStrategyFragment;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameStrategyActivity extends GLActivity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_CONFIG = "extra_config";
    public static final String EXTRA_PARENT_CONFIG = "extra_parent_config";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, AppConfigEntity entity) {
        // When the patch redirect reports the call as supported, the patched code has already run
        // and the original body is skipped; every method in these files opens with this same
        // guard.
        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 15860, new Class[]{Context.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameStrategyActivity.class);
        // A null entry, null item list or empty item list is rejected here, before index 0 is
        // read, so `get(0)` below cannot throw.
        if (entity == null || entity.getItemList() == null || entity.getItemList().size() <= 0) {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_strategy_activity_configuration_error));
            return;
        }
        // The caller passes a parent entry, but only its first child is launched. For example, an
        // item list [A, B] launches A and ignores B.
        AppConfigEntity parentConfig = entity;
        entity = parentConfig.getItemList().get(0);
        if (entity == null) {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_strategy_activity_configuration_error));
            return;
        }
        // An empty value is treated as a configuration error because the value is what the
        // fragment later receives as its content.
        if (TextUtils.isEmpty(entity.value)) {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_strategy_activity_configuration_error));
            return;
        }
        int type = Sdks.serviceConfigSdk.configManager().configType(entity);
        // other config types need a newer app version
        if (type == 30 || type == 31) {
            // These three extras are what `onCreate` reads back as the title, the fragment type
            // and the fragment content.
            intent.putExtra(Util.d(""), entity.name);
            intent.putExtra(Util.d(""), type);
            intent.putExtra(Util.d(""), entity.value);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_strategy_activity_the_current_version_is_too_low__please_upgrade_to_latest_version));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15861, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar navigation button simply finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15862, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        TextView viewById = findViewById(R.id.tv_title);
        String name = getIntent().getStringExtra(Util.d(""));
        // If the type extra is missing, 31 is used, which is one of the two types `start` accepts.
        int type = getIntent().getIntExtra(Util.d(""), 31);
        viewById.setText(name);
        String content = getIntent().getStringExtra(Util.d(""));
        GameStrategyFragment fragment = GameStrategyFragment.newInstance(content, type);
        replaceFragment(R.id.container, fragment);
    }
}
