/*
 * Adds nothing to AttOrganList; it only renames it for this package.
 */
package com.cytalin.instantmessage.ui.organ.neworgan.entity;

import com.cytalin.instantmessage.ui.attendance.entity.AttOrganList;

public class OrganManagerList extends AttOrganList {
}
