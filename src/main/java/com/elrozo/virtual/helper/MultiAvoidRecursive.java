/*
 * Blocks reentry into the same operation, keyed by an int id. beginCall marks the id busy and
 * returns true only if it was not already busy. finishCall clears the mark, so each successful
 * beginCall needs a matching finishCall.
 */
package com.elrozo.virtual.helper;

import android.util.SparseBooleanArray;

public class MultiAvoidRecursive {

    /**
     * Maps id to in-progress and also serves as the lock.
     */
    private SparseBooleanArray mCallings;


    public MultiAvoidRecursive() {
        this(7);
    }

    public MultiAvoidRecursive(int size) {
        mCallings = new SparseBooleanArray(size);
    }

    /**
     * @return True if it is permitted to call, false otherwise
     */
    public boolean beginCall(int what) {
        synchronized (mCallings) {
            if (!mCallings.get(what) ) {
                mCallings.put(what, true);
                return true;
            }
        }
        // The id is still marked by an earlier beginCall, from any thread, that has not yet
        // finished.
        return false;
    }

    public void finishCall(int what) {
        synchronized (mCallings) {
            mCallings.put(what, false);
        }
    }

}
