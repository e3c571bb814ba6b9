/*
 * Carries the user id, user name and message sent with a feedback submission.
 */
package com.obvatec.teamapps;

public class FeedbackData {
	public String userId = new String();
	
	public String userName = new String();
	
	public String message = new String();
}
