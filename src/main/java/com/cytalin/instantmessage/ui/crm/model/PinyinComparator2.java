package com.cytalin.instantmessage.ui.crm.model;

import java.util.Comparator;

/**
 * Orders contacts by their first letter, A to Z, with the "#" group last.
 */
public class PinyinComparator2 implements Comparator<CrmContactModel> {

    @Override
    public int compare(CrmContactModel o1, CrmContactModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
