package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;
import java.util.List;

/**
 * One filter group (type, people or time) and its choices.
 */
public class SelectConditionModel implements Serializable {
    private List<FilterModel> list;

    public List<FilterModel> getList() {
        return list;
    }
}
