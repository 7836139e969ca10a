package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

/**
 * Binding for webapi_csa_upload_image_progress.
 */
public abstract class WebapiCsaUploadImageProgressBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View cancel;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.view.View imageContainer;

    @NonNull
    public final android.view.View imageProgressMask;

    @NonNull
    public final android.widget.TextView progress;

    protected WebapiCsaUploadImageProgressBinding(Object bindingComponent, View root, int localFieldCount, android.view.View cancel, android.widget.ImageView image, android.view.View imageContainer, android.view.View imageProgressMask, android.widget.TextView progress) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.image = image;
        this.imageContainer = imageContainer;
        this.imageProgressMask = imageProgressMask;
        this.progress = progress;
    }

    @NonNull
    public static WebapiCsaUploadImageProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebapiCsaUploadImageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebapiCsaUploadImageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebapiCsaUploadImageProgressBinding>inflateInternal(inflater, R.layout.webapi_csa_upload_image_progress, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WebapiCsaUploadImageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WebapiCsaUploadImageProgressBinding>inflateInternal(inflater, R.layout.webapi_csa_upload_image_progress, null, false, component);
    }

    public static WebapiCsaUploadImageProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebapiCsaUploadImageProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (WebapiCsaUploadImageProgressBinding) bind(component, view, R.layout.webapi_csa_upload_image_progress);
    }
}
