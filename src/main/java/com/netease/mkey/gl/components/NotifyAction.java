/*
 * Holds one update for a notification view: the target view id, a Type code, and the parameters in
 * whichever list matches that type. Lists that the chosen constructor does not set stay null.
 */
package com.netease.mkey.gl.components;

import java.util.ArrayList;
import java.util.List;

public class NotifyAction {
    /**
     * A plain annotation that marks int values as one of these codes; the compiler does not
     * restrict which values are passed.
     */
    public @interface Type {
        int Visibility = 0;
        int Text = 1;
        int Progress = 2;
        int Resource = 3;
        int Bitmap = 4;
    }

    private int id;

    @Type
    private int type;

    // Progress:  param[0] is max , param[1] is current
    private List<Integer> paramInt;

    // Visibility
    private List<Boolean> paramBoolean;

    //Text or Bitmap
    private List<String> paramString;

    /**
     * Takes ArrayList rather than List, so its erasure differs from the List<Integer> overload and
     * the two constructors can coexist.
     */
    public NotifyAction(int id, @Type int type, ArrayList<String> paramString) {
        this.id = id;
        this.type = type;
        this.paramString = paramString;
    }

    public NotifyAction(int id, @Type int type, List<Integer> paramInt) {
        this.id = id;
        this.type = type;
        this.paramInt = paramInt;
    }

    /**
     * Sets both the integer and the boolean parameters; the string list stays null.
     */
    public NotifyAction(int id, @Type int type, List<Integer> paramInt,
                        List<Boolean> paramBoolean) {
        this.id = id;
        this.type = type;
        this.paramInt = paramInt;
        this.paramBoolean = paramBoolean;
    }

    public int getId() {
        return id;
    }

    public List<Boolean> getParamBoolean() {
        return paramBoolean;
    }

    public List<Integer> getParamInt() {
        return paramInt;
    }

    public List<String> getParamString() {
        return paramString;
    }

    public int getType() {
        return type;
    }
}
