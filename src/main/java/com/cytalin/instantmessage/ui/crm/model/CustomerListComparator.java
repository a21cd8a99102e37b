/*
 * Comparator for sorting CustomerEntity objects by their getIndex values, e.g. with List.sort.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.util.Comparator;

/**
 * 按index升序排列客户
 */
public class CustomerListComparator implements Comparator<CustomerEntity>{
    @Override
    public int compare(CustomerEntity cus0 , CustomerEntity cus1) {

        int ret = 0 ;
        // Negative when cus0's index is lower. Indexes 2 and 5 give -3, so 2 sorts first, and
        // equal indexes give 0.
        ret = cus0.getIndex() - cus1.getIndex();
        return ret;
    }
}
