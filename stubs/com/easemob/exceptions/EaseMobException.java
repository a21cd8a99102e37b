// Stand-in for the Easemob IM SDK's EaseMobException: a failed call to the IM cloud.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}
