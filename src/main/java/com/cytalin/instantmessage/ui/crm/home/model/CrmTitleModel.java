/*
 * Title item whose constructor sets only title, leaving id null.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

public class CrmTitleModel {
    public String id;
    public String title;
    public CrmTitleModel(String title) {
        this.title=title;
    }
}
