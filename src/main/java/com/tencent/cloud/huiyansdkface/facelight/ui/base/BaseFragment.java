/*
 * Base fragment that inflates a shared layout, finds its LinearLayout container and then hands
 * control to the subclass's initViews, which adds its content through inflateView and looks up
 * widgets through findView. The inflater and container kept from onCreateView are the state both
 * helpers depend on, so they work only after onCreateView has run. The string and color helpers
 * fall back to defaults when the fragment is detached.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * <p>Fragment的基类，用于减少代码
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept from onCreateView so inflateView can inflate later; it is null until onCreateView has
     * run.
     */
    private LayoutInflater layoutInflater;

    /**
     * Container inside the base layout that receives all subclass content; findView searches only
     * within it.
     */
    private LinearLayout contentView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // attachToRoot is false because the framework attaches the returned root view itself.
        View rootView = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
        contentView = (LinearLayout) rootView.findViewById(R.id.wbcf_contain);
        // Called only after contentView is set, so initViews can use inflateView and findView.
        initViews();
        return rootView;
    }

    /**
     * <p>在 {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} 方法里调用
     * <p>作用：初始化视图
     */
    public abstract void initViews();

    /**
     * 动态添加View
     */
    public View inflateView(int resource) {
        // Inflated without a parent, so the layout params are set explicitly on the next line to
        // make the view fill the container.
        View view = layoutInflater.inflate(resource, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(view);
        return contentView;
    }

    /**
     * 获取View控件
     *
     * @param resId 资源文件id
     * @param <T>   控件类型
     * @return {@link View}
     */

    @SuppressWarnings("unchecked")
    public <T> T findView(int resId) {
        // The unchecked cast trusts the caller's type; a mismatch shows up as a ClassCastException
        // at the caller, and an id outside the container gives null.
        return (T) contentView.findViewById(resId);
    }


    public String getStringById(int id) {
        // getString needs an attached fragment; when detached, this logs and returns an empty
        // string instead.
        if (isAdded()) {
            return getString(id);
        }
        WLogger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }

    public int getColor2(int id) {
        // When detached this returns 0, which as an ARGB color int is fully transparent.
        if (isAdded()) {
            return getResources().getColor(id);
        }
        WLogger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return 0;
    }
}
