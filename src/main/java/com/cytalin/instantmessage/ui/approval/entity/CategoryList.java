/*
 * An approval category as a code and a display name. The two-argument constructor takes the name
 * first and the code second, and only the name can be changed afterwards.
 */
package com.cytalin.instantmessage.ui.approval.entity;

/**
 * An approval category.
 */
public class CategoryList {
    private String categoryCode;
    private String categoryName;

    public CategoryList() {
    }

    public CategoryList(String categoryName, String categoryCode) {
        this.categoryName = categoryName;
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
