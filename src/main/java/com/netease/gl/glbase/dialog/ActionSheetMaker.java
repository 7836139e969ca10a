/*
 * Builds and shows an AlertDialog through a small fluent wrapper around the AndroidX
 * AlertDialog.Builder. A caller starts with with(context) and chains setItems, setTitle and
 * setMessage, each of which forwards to the one wrapped builder and returns the same Builder. It
 * finishes with show(). Each public method first asks PatchProxy whether a replacement result is
 * supported and, if so, returns that instead of running its own body.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActionSheetMaker {
    /**
     * Handed to each PatchProxy.proxy call in the outer class, where it decides together with the
     * other arguments whether the method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Builder with(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 73130, new Class[]{Context.class}, Builder.class);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        // The Builder constructor is private, so outside this file this factory is the only way to
        // get a Builder.
        return new Builder(context);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Every setter writes into this one builder; show() creates the dialog from its state at
         * that moment, so settings made after show() do not reach the dialog already shown.
         */
        AlertDialog.Builder impl;

        private Builder(Context context) {
            this.impl = new AlertDialog.Builder(context);
        }

        public Builder setItems(String[] strArr, DialogInterface.OnClickListener onClickListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{strArr, onClickListener}, this, changeQuickRedirect, false, 73131, new Class[]{String[].class, DialogInterface.OnClickListener.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // A tap on entry i calls the listener's onClick with i as the index, and the
            // AlertDialog dismisses itself after such a tap.
            this.impl.setItems(strArr, onClickListener);
            return this;
        }

        public Builder setTitle(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 73132, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.impl.setTitle(title);
            return this;
        }

        /**
         * Overload for a string resource id; Integer.TYPE in the class array matches the primitive
         * int parameter, while the value itself travels boxed in the Object array.
         */
        public Builder setTitle(int titleId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(titleId)}, this, changeQuickRedirect, false, 73133, new Class[]{Integer.TYPE}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.impl.setTitle(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(messageId)}, this, changeQuickRedirect, false, 73134, new Class[]{Integer.TYPE}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.impl.setMessage(messageId);
            return this;
        }

        public void show() {
            // With no value to return, only the isSupported flag decides whether the real show
            // runs.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73135, new Class[0], Void.TYPE).isSupported) {
                this.impl.show();
            }
        }
    }
}
