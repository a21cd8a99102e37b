/*
 * Holds one search candidate: its index in the source list, the content string that searches
 * compare, optional variant strings, and start, end and location values that callers set and read.
 */
package com.cytalin.unificationmanagement.library.utils.search;

public class Searchinfo {

    private int id;
    private boolean isPolyphone;
    private String content;
    private String[] listString;
    /**
     * -1 marks a start or end that has not been set.
     */
    private int statr_local = -1;
    private int end_local = -1;
    private int location;

    public boolean isPolyphone() {
        // True whenever at least one variant string exists; the isPolyphone field is not read.
        return (listString!=null&&listString.length>0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getListString() {
        return listString;
    }

    public void setListString(String[] listString) {
        this.listString = listString;
    }

    public int getStatr_local() {
        return statr_local;
    }

    /**
     * Returns the index of the key's first character in the first variant that contains it, or in
     * content when there are no variants, and 0 when it is not found. key must be non-empty. For
     * example, content "zs3" with key "s" gives 1.
     */
    public int getStatr(String key){
        int i = 0 ;
        if(listString!=null){
            StringBuilder str = new StringBuilder();
            str.append(key.charAt(0));
            for(String s : listString){
                if(s.contains(str)){
                    i = s.indexOf(key.charAt(0));
                    break;
                }
            }
        }else{
            StringBuilder str = new StringBuilder();
            str.append(key.charAt(0));
            if(content.contains(str))
                i = content.indexOf(key.charAt(0));
        }
        return i;
    }

    public int getEnd(String key) {
        // Start plus key length, e.g. start 1 with key "sx" gives 3.
        return getStatr(key)+key.length();
    }

    public void setStatr_local(int statr_local) {
        this.statr_local = statr_local;
    }

    public int getEnd_local() {
        return end_local;
    }

    public void setEnd_local(int end_local) {
        this.end_local = end_local;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
