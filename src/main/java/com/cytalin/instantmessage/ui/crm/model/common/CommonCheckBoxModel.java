/*
 * Keeps a row's title, its choices and an optional listener. A single choice is kept by calling
 * clearCheckStatus and then setDataForPosition, in that order, so only the chosen item ends up
 * checked.
 */
package com.cytalin.instantmessage.ui.crm.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice checkbox row of a common form: its title, its choices and who hears a choice.
 */
public class CommonCheckBoxModel {
    public String title = "";
    /**
     * The no-argument constructor starts with an empty list. The two-argument constructor stores
     * the given list itself, so later changes to that list show here.
     */
    private List<CommonCheckBoxData> data = new ArrayList<CommonCheckBoxData>();
    private CommonCheckBoxListener checkBoxListener;

    public CommonCheckBoxModel() {
    }

    public CommonCheckBoxModel(String title, List<CommonCheckBoxData> data) {
        this.title = title;
        this.data = data;
    }

    public List<CommonCheckBoxData> getData() {
        return data;
    }

    public void clearCheckStatus() {
        for (CommonCheckBoxData d : data) {
            d.setCheck(false);
        }
    }

    public void setDataForPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1. It does not uncheck
        // the other choices.
        data.get(position).setCheck(true);
    }

    public CommonCheckBoxListener getCheckBoxListener() {
        return checkBoxListener;
    }

    /**
     * Returns this so it can follow a constructor in one expression. getCheckBoxListener returns
     * null until this runs.
     */
    public CommonCheckBoxModel setCheckBoxListener(CommonCheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
        return this;
    }

    public interface CommonCheckBoxListener {
        void onChecked(int position, String item);
    }
}
