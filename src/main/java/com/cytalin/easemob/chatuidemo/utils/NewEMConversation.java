/*
 * Bundles an Easemob conversation with a user name and a bg string through plain getters and
 * setters. It implements Serializable so that an instance can be passed where Java serialization
 * is required.
 */
package com.cytalin.easemob.chatuidemo.utils;

import com.easemob.chat.EMConversation;

import java.io.Serializable;

public class NewEMConversation implements Serializable{
	
	private String username;
	private String bg;
	private EMConversation emconversation;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public EMConversation getEmconversation() {
		return emconversation;
	}
	public void setEmconversation(EMConversation emconversation) {
		this.emconversation = emconversation;
	}
	public String getBg() {
		return bg;
	}
	public void setBg(String bg) {
		this.bg = bg;
	}

}
