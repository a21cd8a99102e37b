/*
 * Empty serializable type that declares no fields or methods of its own.
 */
package com.cytalin.instantmessage.ui.crm.model.jsonmodel;

import java.io.Serializable;

public class ZhuyingProductJson implements Serializable {
}
