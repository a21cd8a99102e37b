/*
 * Contract for a type that supplies a list of ImageList entries.
 */
package com.cytalin.instantmessage.base;

import com.cytalin.instantmessage.ui.card.entity.ImageList;

import java.util.List;

public interface AddPhotoInterface {
	public List<ImageList> list();
}
