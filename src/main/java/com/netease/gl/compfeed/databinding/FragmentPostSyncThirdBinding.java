package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of fragment_post_sync_third that the code uses. */
public abstract class FragmentPostSyncThirdBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View clNotify;
    @NonNull
    public final android.widget.FrameLayout flWebContainer;
    @NonNull
    public final android.widget.ImageView iv0;
    @NonNull
    public final android.widget.ImageView iv1;
    @NonNull
    public final android.widget.ImageView iv2;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivIconNotify;
    @NonNull
    public final android.widget.LinearLayout llThird0;
    @NonNull
    public final android.widget.LinearLayout llThird1;
    @NonNull
    public final android.widget.LinearLayout llThird2;
    @NonNull
    public final android.widget.TextView tv0;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tvAuth0;
    @NonNull
    public final android.widget.TextView tvAuth1;
    @NonNull
    public final android.widget.TextView tvAuth2;
    @NonNull
    public final android.widget.TextView tvAuthList;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvName0;
    @NonNull
    public final android.widget.TextView tvName1;
    @NonNull
    public final android.widget.TextView tvName2;
    @NonNull
    public final android.widget.TextView tvNotify;
    @NonNull
    public final android.widget.TextView tvOversize0;
    @NonNull
    public final android.widget.TextView tvOversize1;
    @NonNull
    public final android.widget.TextView tvOversize2;
    @NonNull
    public final android.widget.TextView tvRealNotify;
    @NonNull
    public final android.widget.TextView tvSync;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUninstall0;
    @NonNull
    public final android.widget.TextView tvUninstall1;
    @NonNull
    public final android.widget.TextView tvUninstall2;
    @NonNull
    public final android.view.View vCheck0;
    @NonNull
    public final android.view.View vCheck1;
    @NonNull
    public final android.view.View vCheck2;

    protected FragmentPostSyncThirdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View clNotify, android.widget.FrameLayout flWebContainer, android.widget.ImageView iv0, android.widget.ImageView iv1, android.widget.ImageView iv2, android.widget.ImageView ivClose, android.widget.ImageView ivIconNotify, android.widget.LinearLayout llThird0, android.widget.LinearLayout llThird1, android.widget.LinearLayout llThird2, android.widget.TextView tv0, android.widget.TextView tv1, android.widget.TextView tv2, android.widget.TextView tvAuth0, android.widget.TextView tvAuth1, android.widget.TextView tvAuth2, android.widget.TextView tvAuthList, android.widget.TextView tvDesc, android.widget.TextView tvName0, android.widget.TextView tvName1, android.widget.TextView tvName2, android.widget.TextView tvNotify, android.widget.TextView tvOversize0, android.widget.TextView tvOversize1, android.widget.TextView tvOversize2, android.widget.TextView tvRealNotify, android.widget.TextView tvSync, android.widget.TextView tvTitle, android.widget.TextView tvUninstall0, android.widget.TextView tvUninstall1, android.widget.TextView tvUninstall2, android.view.View vCheck0, android.view.View vCheck1, android.view.View vCheck2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clNotify = clNotify;
        this.flWebContainer = flWebContainer;
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivClose = ivClose;
        this.ivIconNotify = ivIconNotify;
        this.llThird0 = llThird0;
        this.llThird1 = llThird1;
        this.llThird2 = llThird2;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvAuth0 = tvAuth0;
        this.tvAuth1 = tvAuth1;
        this.tvAuth2 = tvAuth2;
        this.tvAuthList = tvAuthList;
        this.tvDesc = tvDesc;
        this.tvName0 = tvName0;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvNotify = tvNotify;
        this.tvOversize0 = tvOversize0;
        this.tvOversize1 = tvOversize1;
        this.tvOversize2 = tvOversize2;
        this.tvRealNotify = tvRealNotify;
        this.tvSync = tvSync;
        this.tvTitle = tvTitle;
        this.tvUninstall0 = tvUninstall0;
        this.tvUninstall1 = tvUninstall1;
        this.tvUninstall2 = tvUninstall2;
        this.vCheck0 = vCheck0;
        this.vCheck1 = vCheck1;
        this.vCheck2 = vCheck2;
    }

    @NonNull
    public static FragmentPostSyncThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPostSyncThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPostSyncThirdBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_post_sync_third, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPostSyncThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPostSyncThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPostSyncThirdBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_post_sync_third, null, false, component);
    }

    public static FragmentPostSyncThirdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPostSyncThirdBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPostSyncThirdBinding) bind(component, view, com.netease.gl.compfeed.R.layout.fragment_post_sync_third);
    }
}
