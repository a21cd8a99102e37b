/*
 * Filters search candidates by comparing the key with each candidate one character at a time,
 * starting at offset posion inside each candidate, and finds the longest candidate content.
 * sort_wz and sort_hz recurse on the shrinking list of survivors, moving to the next key character
 * each time. sort_max supplies the upper bound for the offsets that ToActionSearch loops over.
 */
package com.cytalin.unificationmanagement.library.utils.search;

import java.util.ArrayList;
import java.util.List;

public class BubbleSort {

    /**
     * Keeps the candidates for which some string in getListString, read from posion onward, has
     * key.charAt(p) at index p, then recurses with p+1 on those survivors. When a round keeps
     * nothing, it returns the input list if every key character has been matched (p equals the key
     * length), and otherwise an empty list. Trace with key "ab", posion 0 and variants {"abc0"}:
     * p=0 matches 'a', p=1 matches 'b', and at p=2 nothing passes p<n, so the list holding that
     * candidate is returned.
     */
    public static List<Searchinfo> sort_wz(String key, List<Searchinfo> listString, int p, int posion) {
        List<Searchinfo> listStrings = new ArrayList<Searchinfo>();
        int n = key.length();
        boolean isGoon = false;
        for (Searchinfo s : listString) {
            int m = s.getContent().length();
            if (m > posion) {
                int mms = s.getContent().length() - posion;
                if (p < n && p < mms) {
                    char nn = key.charAt(p);
                    String[] ss = s.getListString();
                    for (String liscon : ss) {
                        String ss1 = liscon.substring(posion);
                        char mm = ss1.charAt(p);
                        if (nn == mm) {
                            listStrings.add(s);
                            isGoon = true;
                            // Stopping at the first matching variant adds each candidate at most
                            // once per round.
                            break;
                        }
                    }
                }
            }
        }
        return isGoon ? sort_wz(key, listStrings, p + 1, posion) : (p == key.length() ? listString : new ArrayList<Searchinfo>());
    }

    /**
     * The same recursion as sort_wz, but it compares against the content string itself, and no
     * variant list is needed.
     */
    public static List<Searchinfo> sort_hz(String key, List<Searchinfo> listString, int p, int posion) {

        List<Searchinfo> listStrings = new ArrayList<Searchinfo>();
        int n = key.length();
        boolean isGoon = false;
        for (Searchinfo s : listString) {
            int m = s.getContent().length();
            if (m > posion) {
                int mms = s.getContent().length() - posion;
                String ss = s.getContent().substring(posion);
                if (p < n && p < mms) {
                    char nn = key.charAt(p);
                    char mm = ss.charAt(p);
                    String mmm = "" + mm;
                    String nnn = "" + nn;
                    if (mmm.equals(nnn)) {
                        listStrings.add(s);
                        isGoon = true;
                    }
                }
            }
        }
        return isGoon ? sort_hz(key, listStrings, p + 1, posion) : (p == key.length() ? listString : new ArrayList<Searchinfo>());
    }

    /**
     * Returns the length of the longest content, or 0 for an empty list. The lengths are
     * bubble-sorted in descending order so that a[0] is the largest; for example, {3, 7, 5}
     * becomes {7, 5, 3} and 7 is returned.
     */
    public static int sort_max(List<Searchinfo> searchinfolist) {
        int[] a = new int[searchinfolist.size()];
        if (a.length == 0) {
            return 0;
        }
        int h = 0;
        for (Searchinfo f : searchinfolist) {
            a[h] = f.getContent().length();
            h++;
        }
        for (int i = a.length - 1; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (a[j + 1] > a[j]) {
                    int temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                }
            }
        }
        return a[0];
    }
}
