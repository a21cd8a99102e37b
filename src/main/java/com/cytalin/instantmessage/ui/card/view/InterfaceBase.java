/*
 * Declares an empty interface with no members in this package.
 */
package com.cytalin.instantmessage.ui.card.view;

public interface InterfaceBase {
}
