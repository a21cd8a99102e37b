/*
 * A Serializable type with no fields; any instance carries nothing.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class GenJinGouTongEntity implements Serializable {
}
