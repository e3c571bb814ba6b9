/*
 * Exposes the feedback dialog layout id as a public constant.
 */
package com.obvatec.teamapps;

public final class LayoutRes {
	public static final int team_app_feedback_dialog = R.layout.team_app_feedback_dialog;
}
