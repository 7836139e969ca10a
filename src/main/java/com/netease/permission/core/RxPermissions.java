package com.netease.permission.core;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.netease.permission.GLPermissionManager;
import com.netease.permission.MultiResultCall;
import com.netease.permission.PermissionCallback;
import com.netease.permission.PermissionConfig;
import com.netease.permission.PermissionRequest;
import com.netease.permission.ResultCallBuilder;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for runtime permissions on behalf of one screen. What is held already is answered at once;
 * the rest goes to the system through a headless fragment. While the system asks, the request's
 * explanation shows (unless turned off); a denial that the system will not ask again leads to the
 * prompt for the settings page (unless turned off).
 */
public class RxPermissions {

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this(activity, activity.getSupportFragmentManager());
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    private RxPermissions(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public boolean isGranted(String permission) {
        return GLPermissionUtils.check(context, permission);
    }

    public void request(final SimpleResultCall call, PermissionConfig config) {
        run(config, (granted, denied, permanent) -> {
            if (denied.isEmpty()) {
                call.granted();
            } else {
                call.denied(permanent);
            }
        });
    }

    public void request(Function1<? super ResultCallBuilder, Unit> init, PermissionConfig config) {
        ResultCallBuilder builder = new ResultCallBuilder();
        init.invoke(builder);
        request(builder, config);
    }

    public void request(final MultiResultCall call, PermissionConfig config) {
        run(config, (granted, denied, permanent) -> {
            for (String p : granted) {
                call.multiGranted(p);
            }
            for (String p : denied) {
                call.multiDenied(p, permanent && !fragment().shouldShowRequestPermissionRationale(p));
            }
        });
    }

    public void request(final GLPermissionManager.PermissionCallback callback, PermissionConfig config) {
        run(config, (granted, denied, permanent) -> {
            if (denied.isEmpty()) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        });
    }

    public void request(final GLPermissionManager.GLPermissionListener listener, PermissionConfig config) {
        run(config, (granted, denied, permanent) -> listener.onEventInUI(denied.isEmpty()
                ? GLPermissionManager.GLPermissionListener.EVENT_GRANTED
                : GLPermissionManager.GLPermissionListener.EVENT_DENIED));
    }

    public void request(SimpleResultCall call, PermissionRequest request) {
        request(call, request.toConfig());
    }

    public void requestPermissions(PermissionCallback callback, PermissionConfig config) {
        request(callback, config);
    }

    public void requestPermissions(PermissionCallback callback, PermissionRequest request) {
        request(callback, request.toConfig());
    }

    public void request(final PermissionRequest.Callback callback, PermissionRequest request) {
        run(request.toConfig(), (granted, denied, permanent) -> {
            if (denied.isEmpty()) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
        });
    }

    private void run(final PermissionConfig config, final PermissionFragment.Result result) {
        final List<String> held = new ArrayList<>();
        final List<String> missing = new ArrayList<>();
        for (String p : config.getPermissions()) {
            (GLPermissionUtils.check(context, p) ? held : missing).add(p);
        }
        if (missing.isEmpty()) {
            result.onResult(held, Collections.emptyList(), false);
            return;
        }
        final AlertDialog instruction = config.isShowInstructionDialog() && !TextUtils.isEmpty(config.getExplanation())
                ? new AlertDialog.Builder(context).setMessage(config.getExplanation()).create() : null;
        if (instruction != null) {
            instruction.show();
        }
        fragment().request(missing.toArray(new String[0]), (granted, denied, permanent) -> {
            if (instruction != null) {
                instruction.dismiss();
            }
            List<String> all = new ArrayList<>(held);
            all.addAll(granted);
            if (permanent && config.isShowSysSettingDialog()) {
                GLPermissionUtils.promptSetting(context, config.getExplanation(), null);
            }
            result.onResult(all, denied, permanent);
        });
    }

    private PermissionFragment fragment() {
        Fragment found = fragmentManager.findFragmentByTag(PermissionFragment.TAG);
        if (found instanceof PermissionFragment) {
            return (PermissionFragment) found;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
        return fragment;
    }
}
