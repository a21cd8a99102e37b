/*
 * Orders contact entries by sort letter, with "#" after every letter.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist;

import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;

import java.util.Comparator;

/**
 * 按拼音首字母排序联系人，"#"排在最后
 */
public class PinyinComparator2 implements Comparator<ContactsList> {

	@Override
	public int compare(ContactsList o1, ContactsList o2) {
		// Equal letters return 0 first, so two "#" entries tie instead of each claiming to be
		// larger. Both letters must be non-null.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if ("#".equals(o1.getSortLetters())) {
			return 1;
		} else if ("#".equals(o2.getSortLetters())) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
