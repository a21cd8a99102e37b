package com.cytalin.instantmessage.ui.approval.entity;

import java.util.List;

/**
 * The filter choices of the approval lists: task statuses and categories.
 */
public class ApprovalSearch {
    private List<TaskStatus> taskStatus;
    private Category category;

    public List<TaskStatus> getTaskStatus() {
        return taskStatus;
    }

    public Category getCategory() {
        return category;
    }

    public static class Category {
        private List<CategoryList> categoryList;

        public List<CategoryList> getCategoryList() {
            return categoryList;
        }
    }
}
