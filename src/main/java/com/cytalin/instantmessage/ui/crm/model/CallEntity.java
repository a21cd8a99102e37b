/*
 * Plain entity with a name and a phone number, both public and null until set.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseEntity;

public class CallEntity extends BaseEntity{
    public String name;
    public String phoneNumber;
}
