/*
 * Raw Comparator that casts both arguments to GrowthCard and orders them ascending by their
 * dayTime strings.
 */
package com.cytalin.instantmessage.ui.growthlog.entity;

import java.util.Comparator;

public class sortClass implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        GrowthCard user1 = (GrowthCard) o1;
        GrowthCard user2 = (GrowthCard) o2;
        return user1.getDayTime().compareTo(user2.getDayTime());
    }
}
