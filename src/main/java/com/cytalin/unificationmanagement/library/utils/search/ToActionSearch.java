/*
 * Runs both search modes by calling BubbleSort once for each starting offset from 0 to max-1 and
 * joining the hits offset by offset. Matches that start nearer the front of an entry therefore
 * come first. Before each new offset, entries hit at the previous offset are removed from the list
 * passed in, so the caller's list is modified.
 */
package com.cytalin.unificationmanagement.library.utils.search;

import java.util.ArrayList;
import java.util.List;

public class ToActionSearch {

    public static List<Searchinfo> pinyinFirstToSearch(String key, List<Searchinfo> searchinfoList, int max) {
        // The key gets the same getHeadByString form, lowercased, so it can be compared with the
        // contents built in SearchStrng.init.
        String s = PinyinUtil.stringArrayToString(PinyinUtil.getHeadByString(key, false)).toLowerCase();
        List<Searchinfo> listStringss = searchinfoList;
        List<Searchinfo> searchinfolist = searchinfoList;
        List<List<Searchinfo>> lisname = new ArrayList<>();
        // max is the longest content length, so every offset is tried; with max 0 the result is
        // empty.
        for (int i = 0; i < max; i++) {
            List<Searchinfo> simple = new ArrayList<>();
            if (i != 0) {
                for (Searchinfo leis : lisname.get(i - 1)) {
                    for (Searchinfo sums : searchinfolist) {
                        if (leis.getContent().equals(sums.getContent())) {
                            simple.add(leis);
                        }
                    }
                }
            }
            // Removing the previous round's hits keeps an entry from appearing again at a later
            // offset.
            for (Searchinfo sim : simple) {
                listStringss.remove(sim);
            }
            List<Searchinfo> simplelis = BubbleSort.sort_wz(s, listStringss, 0, i);
            lisname.add(simplelis);
        }
        List<Searchinfo> listn = new ArrayList<>();
        for (List<Searchinfo> l : lisname) {
            for (Searchinfo ss : l) {
                listn.add(ss);
            }
        }
        return listn;
    }

    /**
     * Uses the key as given and matches it with sort_hz against each entry's content; otherwise it
     * works like pinyinFirstToSearch.
     */
    public static List<Searchinfo> hanziToSearch(String key, List<Searchinfo> searchinfolist, int max) {
        List<Searchinfo> listStringss = searchinfolist;
        List<List<Searchinfo>> lisname = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            List<Searchinfo> simple = new ArrayList<>();
            if (i != 0) {
                for (Searchinfo leis : lisname.get(i - 1)) {
                    for (Searchinfo sums : searchinfolist) {
                        if (leis.getContent().equals(sums.getContent())) {
                            simple.add(leis);
                        }
                    }
                }
            }
            for (Searchinfo sim : simple) {
                listStringss.remove(sim);
            }
            List<Searchinfo> simplelis = BubbleSort.sort_hz(key, listStringss, 0, i);
            lisname.add(simplelis);
        }
        List<Searchinfo> listn = new ArrayList<>();
        for (List<Searchinfo> l : lisname) {
            for (Searchinfo ss : l) {
                listn.add(ss);
            }
        }
        return listn;
    }
}
