/*
 * Keeps two indexes over one list of strings: a pinyin-derived index for letter keys (type 2) and
 * a raw-string index for type 3 keys. init builds only the index for the key's type, and only the
 * first time, so later calls with a different list do not rebuild it. search copies the chosen
 * index into a working list before passing it to ToActionSearch, because those methods remove
 * entries from the list they receive. Until init has run for a type, search returns nothing for
 * it; keys of type 1 or 0 match nothing.
 */
package com.cytalin.unificationmanagement.library.utils.search;

import java.util.ArrayList;
import java.util.List;

public class SearchStrng {

    /**
     * Built indexes, empty until init fills them.
     */
    private List<Searchinfo> searchinfolist_pin = new ArrayList<Searchinfo>();
    private List<Searchinfo> searchinfolist_han = new ArrayList<Searchinfo>();
    /**
     * Working copies that search reuses; they are cleared and refilled on each search.
     */
    private List<Searchinfo> searchlist_pin;
    private List<Searchinfo> searchlist_han;
    private boolean isP = false;
    private boolean isH = false;
    /**
     * Longest content length in each index, used as the number of offsets to try.
     */
    private int max_pin;
    private int max_han;

    public int init(String key, List<String> listString) {
        int type = GetType.gettype(key);
        if (type == 2) {
            if (!isP) {
                List<Searchinfo> searchinfolist = new ArrayList<>();
                int id = 0;
                for (String string : listString) {
                    Searchinfo searchinfo = new Searchinfo();
                    searchinfo.setId(id);
                    // Content is the joined getHeadByString result with the entry's id appended;
                    // if that gives "zs" for entry 5, the content is "zs5".
                    searchinfo.setContent(PinyinUtil.stringArrayToString(PinyinUtil.getHeadByString(string, false)) + String.valueOf(id));
                    String[] ss = null;
                    // Each variant from getPolyphone gets the same id suffix; sort_wz matches the
                    // key against these variants.
                    String[] re = PinyinUtil.getPolyphone(PinyinUtil.makeStringByStringSet(PinyinUtil.getPinyin(string)));
                    ss = new String[re.length];
                    int a = 0;
                    for (String s : re) {
                        ss[a] = s + String.valueOf(id);
                        a++;
                    }
                    searchinfo.setListString(ss);
                    searchinfolist.add(searchinfo);
                    id++;
                }
                searchinfolist_pin = searchinfolist;
                max_pin = BubbleSort.sort_max(searchinfolist);
                isP = true;
            }
        } else if (type == 3) {
            if (!isH) {
                List<Searchinfo> searchinfolist = new ArrayList<>();
                int id = 0;
                for (String string : listString) {
                    Searchinfo searchinfo = new Searchinfo();
                    searchinfo.setId(id);
                    searchinfo.setContent(string);
                    searchinfolist.add(searchinfo);
                    id++;
                }
                searchinfolist_han = searchinfolist;
                max_han = BubbleSort.sort_max(searchinfolist);
                isH = true;
            }
        }
        // Returns 1 only after both indexes have been built, and otherwise 0.
        return (isP && isH) ? 1 : 0;
    }

    public List<Searchinfo> search(String key) {
        List<Searchinfo> listint = new ArrayList<>();
        int type = GetType.gettype(key);
        if (type == 2) {
            if (searchlist_pin == null)
                searchlist_pin = new ArrayList<>();
            else
                searchlist_pin.clear();
            searchlist_pin.addAll(searchinfolist_pin);
            listint = ToActionSearch.pinyinFirstToSearch(key, searchlist_pin, max_pin);
        } else if (type == 3) {
            if (searchlist_han == null)
                searchlist_han = new ArrayList<>();
            else
                searchlist_han.clear();
            searchlist_han.addAll(searchinfolist_han);
            listint = ToActionSearch.hanziToSearch(key, searchlist_han, max_han);
        }
        return listint;
    }
}
