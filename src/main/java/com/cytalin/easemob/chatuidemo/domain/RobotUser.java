/*
 * Holds one private nickname that the class exposes only through a getter.
 */
package com.cytalin.easemob.chatuidemo.domain;

/**
 * 机器人
 */
public class RobotUser {
	private String nick;

	public String getNick() {
		return nick;
	}
}
