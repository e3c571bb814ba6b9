/*
 * Declares a final class with no members, so it carries no values or behavior.
 */
package com.obvatec.dialog;

public final class DialogConstants {
}
