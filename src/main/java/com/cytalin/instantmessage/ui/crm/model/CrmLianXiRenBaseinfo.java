/*
 * One title/value pair of text, both public and null until set.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class CrmLianXiRenBaseinfo {
    public String title;
    public String value;
}
