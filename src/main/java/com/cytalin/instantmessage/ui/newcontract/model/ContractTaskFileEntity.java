package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;

/**
 * A file of a contract task.
 */
public class ContractTaskFileEntity extends UploadFile {
}
