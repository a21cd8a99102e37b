// Stand-in for the Easemob IM SDK's EMContactListener: friend invitations and their answers,
// handed to the user they are for when that user logs in.
package com.easemob.chat;

public interface EMContactListener {
	void onContactInvited(String username, String reason);

	void onContactAgreed(String username);

	void onContactRefused(String username);
}
