/*
 * Plain holder of a video's title, size, duration, file path and ID.
 */
package com.cytalin.easemob.chatuidemo.domain;

public class VideoEntity {
	public String title;
	public int size;
	public int duration;
	public String filePath;
	public int ID;
}
