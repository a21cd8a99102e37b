/*
 * An UploadFile with nothing added; VideoList extends it in turn.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;

public class ImageList extends UploadFile {
}
