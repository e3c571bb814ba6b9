/*
 * Declares a final class with no members, so it holds no values or behavior.
 */
package com.obvatec.teamapps;

public final class TeamAppsRes {
}
