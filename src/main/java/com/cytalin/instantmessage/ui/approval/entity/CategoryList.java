package com.cytalin.instantmessage.ui.approval.entity;

/**
 * An approval category.
 */
public class CategoryList {
    private String categoryCode;
    private String categoryName;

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
