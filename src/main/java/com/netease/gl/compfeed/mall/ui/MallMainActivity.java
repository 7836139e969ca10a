/*
 * Activity hosting the mall tab screen. start puts a CMS config id into the launch intent.
 * onCreate sets a dark status bar and binds the layout, then initView builds a MallTabFragment
 * from that id and places it in the container. A private helper adjusts the window through
 * reflection when the device manufacturer matches a given value.
 */
package com.netease.gl.compfeed.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.ActivityMallMainBinding;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;

public class MallMainActivity extends GLActivity {

    public static String TAG = "MallMainActivity";
    private MallTabFragment mFragment;
    private ActivityMallMainBinding mBinding;

    public static void start(Context context, String configId) {
        Intent intent = new Intent(context, MallMainActivity.class);
        intent.putExtra(MallTabFragment.EXTRA_CMS_CONFIG_ID, configId);
        context.startActivity(intent);
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a color value.
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mall_main);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Defaults to empty, but getStringExtra returns null when the extra is missing, and that
        // null is passed on to newInstance.
        String cmsConfigId = "";
        if(intent != null) {
            cmsConfigId = intent.getStringExtra(MallTabFragment.EXTRA_CMS_CONFIG_ID);
        }

        // Reuses an existing fragment so a repeated initView does not build a new one; on a fresh
        // activity the field is null.
        if (mFragment == null) {
            mFragment = MallTabFragment.newInstance(cmsConfigId);
        }

        // Places the fragment into the container view of the bound layout.
        replaceFragment(R.id.container, mFragment);
    }

    /**
     * 处理小米8顶部状态栏灰色绘制问题
     */
    private void setCutoutForXiaoMi8() {
        try {
            boolean useShortEdge = false;
            String mfr = Build.MANUFACTURER;
            // Case-insensitive manufacturer match; an empty or null manufacturer skips the
            // reflective call.
            if (!TextUtils.isEmpty(mfr) && mfr.equalsIgnoreCase(Util.d(""))) {
                useShortEdge = true;
            }

            if (useShortEdge) {
                Window window = getWindow();
                // Looks up a Window method taking one int by name at run time and calls it with
                // 0x700. Any failure, such as the method not existing, is logged and ignored.
                Method method = Window.class.getMethod(Util.d(""), int.class);
                method.invoke(window, 0x700);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, Util.d(""));
        }
    }
}
