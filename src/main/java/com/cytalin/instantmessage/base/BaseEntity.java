/*
 * Serializable base type that carries one public int flag for subclasses.
 */
package com.cytalin.instantmessage.base;

import java.io.Serializable;

public class BaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	public int flag;

   
}
