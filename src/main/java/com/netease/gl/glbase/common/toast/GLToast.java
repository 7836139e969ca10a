/*
 * Builds toasts that show a custom inflated layout instead of the platform's default text view,
 * and wraps the toast with text, duration, gravity, show and cancel controls. The static makeText
 * overloads are the only way to create one: the resource-id overload looks up the string through
 * the context and hands it to the CharSequence overload, which calls the private constructor. The
 * constructor inflates the layout, keeps its TextView so later setText calls change the visible
 * content, and passes the new Toast to ToastNmr1Fix before anyone can show it. Apart from the
 * constructor and the static show shortcut, each method first offers its call to the Robust patch
 * proxy and returns the patched result when a patch supports it.
 */
package com.netease.gl.glbase.common.toast;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class GLToast {
    // Robust hot-patch redirect; each method first offers its call to a loaded patch
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned once in the constructor and never reassigned afterwards.
     */
    private Toast mToast;

    /**
     * The content view inside the inflated layout; both setText overloads write to it, so the text
     * can change without building a new toast.
     */
    private TextView textView;

    /**
     * Kept so that setText(int) can look up string resources later.
     */
    private Context mContext;

    private GLToast(Context context, CharSequence text, int duration) {
        mContext = context;
        // Inflated with a null parent because the toast window hosts the layout, so LayoutInflater
        // does not apply the root element's layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.toast_global_layout, null);
        textView = (TextView) rootView.findViewById(R.id.tvToastContent);
        textView.setText(text);
        mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(rootView);
        // Runs before makeText returns, so every GLToast on Android 7.x already has the wrapped
        // handler before its first show.
        ToastNmr1Fix.fix(mToast);
    }

    public static GLToast makeText(Context context, @StringRes int resId, int duration) {
        // Robust hook: if a loaded patch supports this call, its result replaces the normal path
        // below; the other methods use the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resId, duration}, null, changeQuickRedirect,
                true, 73095, new Class[]{Context.class, int.class, int.class}, GLToast.class);
        if (result.isSupported) {
            return (GLToast) result.result;
        }
        // Looks up the text with the caller's context and reuses the CharSequence overload; an
        // unknown id makes getText throw Resources.NotFoundException.
        return makeText(context, context.getText(resId), duration);
    }

    public static GLToast makeText(Context context, CharSequence text, int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, duration}, null, changeQuickRedirect,
                true, 73096, new Class[]{Context.class, CharSequence.class, int.class}, GLToast.class);
        if (result.isSupported) {
            return (GLToast) result.result;
        }
        return new GLToast(context, text, duration);
    }

    private static void setContext(@NonNull View view, @NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{view, context}, null, changeQuickRedirect, true, 73100,
                new Class[]{View.class, Context.class}, void.class).isSupported) {
            return;
        }
        try {
            Field viewContext = View.class.getDeclaredField(Util.decode(""));
            viewContext.setAccessible(true);
            viewContext.set(view, context);
        } catch (Throwable throwable) {
            Log.e(GLToast.class.getSimpleName(), Util.decode(""), throwable);
        }
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73098, new Class[0], void.class).isSupported) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public void setDuration(int duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 73094,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        mToast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (PatchProxy.proxy(new Object[]{gravity, xOffset, yOffset}, this, changeQuickRedirect, false, 73099,
                new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

    public void setText(@StringRes int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 73092,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Uses the context captured at construction, so the string follows that context's
        // resources and configuration.
        textView.setText(mContext.getText(resId));
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 73093,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Changes the same TextView that serves as the toast's content, so the new text appears
        // without building another Toast.
        textView.setText(text);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73097, new Class[0], void.class).isSupported) {
            return;
        }
        if (mToast != null) {
            mToast.show();
        }
    }

    /** Shows the text at once, for a short time. */
    public static void show(Context context, CharSequence text) {
        // Builds a new toast on every call, so repeated calls queue separate toasts instead of
        // updating one.
        makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
