/*
 * Collects role game pictures that share one calendar month. The year and month come from the
 * first picture's create time. They stay UN_SET (-1) while the list is empty.
 * addPictureIfSameMonth accepts a later picture only if its year and month match. setPictures
 * replaces the list and recomputes the month from the new first element.
 */
package com.netease.gl.bean;

import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoleAlbumDataWrapper {

    private static final long UN_SET = -1;

    private long year = UN_SET;
    private long month = UN_SET;
    private List<RoleGamePicture> pictures =  new ArrayList<>();

    /**
     * Only reached through addPictureIfSameMonth, so the month check has already passed.
     */
    private void addPicture(RoleGamePicture p) {
        if (p != null) {
            checkPictures();
            pictures.add(p);
            // When this was the first picture added, the bucket now takes its year and month.
            generateTimeIfNeed();
        }
    }

    private void checkPictures() {
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
    }

    public boolean addPictureIfSameMonth(RoleGamePicture p) {
        boolean canAdd = isSameMonthForAdd(p);
        if (canAdd) {
            addPicture(p);
        }
        return canAdd;
    }

    // Takes year and month from the first picture when they are not set yet.
    public void generateTimeIfNeed() {
        if (year == UN_SET && month == UN_SET && pictures != null && pictures.size() > 0) {
            RoleGamePicture p = pictures.get(0);
            Calendar calendar = Calendar.getInstance();
            // Create time is read as epoch milliseconds in the default time zone.
            calendar.setTime(new Date(p.getCreateTime()));
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so a March picture stores 2.
            month = calendar.get(Calendar.MONTH);
        }
    }

    public long getMonth() {
        return month;
    }

    public List<RoleGamePicture> getPictures() {
        return pictures;
    }

    public long getYear() {
        return year;
    }

    public boolean isPictureEmpty() {
        return pictures == null || pictures.size() <= 0;
    }

    public boolean isSameMonthForAdd(RoleGamePicture p) {
        if (p == null) {
            return false;
        }
        // An unset bucket accepts any non-null picture, which then fixes the month.
        if (year == UN_SET && month == UN_SET) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(p.getCreateTime()));
        return (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month);
    }

    public boolean removePicture(RoleGamePicture p) {
        // Uses equals for matching. Removing the last picture leaves year and month set, so the
        // bucket keeps its month.
        if (pictures != null && pictures.size() > 0 && pictures.contains(p)) {
            pictures.remove(p);
            return true;
        }
        return false;
    }

    public void setPictures(List<RoleGamePicture> pictures) {
        // The list is kept as given. A null or empty list leaves both fields UN_SET, and a later
        // add replaces null with a new list.
        this.pictures = pictures;
        year = UN_SET;
        month = UN_SET;
        generateTimeIfNeed();
    }
}
