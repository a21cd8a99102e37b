/*
 * An empty Serializable type whose instances hold no state at all.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class CustomerGenjinEntity implements Serializable {
}
