/*
 * An ImageList with nothing added, so it is also an UploadFile.
 */
package com.cytalin.instantmessage.ui.card.entity;

public class VideoList extends ImageList {
}
