/*
 * Mutable holder for one media-store row. _id has a setter but no getter, so the id can be stored
 * here but not read back through this class; the other three fields can be both set and read.
 */
package com.cytalin.instantmessage.ui.my.entity;

/**
 * One picture of the media store: its id, file path (date) and folder (bucket).
 */
public class Image {
    private String _id;
    private String date;
    private String bucket_display_name;
    private String bucket_id;

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBucket_display_name() {
        return bucket_display_name;
    }

    public void setBucket_display_name(String bucket_display_name) {
        this.bucket_display_name = bucket_display_name;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }
}
