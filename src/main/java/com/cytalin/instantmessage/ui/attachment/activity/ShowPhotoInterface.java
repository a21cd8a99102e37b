/*
 * Contract for objects that expose an image path through getPath.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

public interface ShowPhotoInterface {
	
	/**获得图片的路径**/
	public String getPath();

}
