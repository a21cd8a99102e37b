package com.cytalin.instantmessage.ui.assets.entity;

import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;

/**
 * A file attached to an asset.
 */
public class AssetFileEntity extends UploadFile {
}
