/*
 * Holds the maps-receive permission name as a string constant.
 */
package com.fennevia.vicky.activities;

public final class Manifest {
	public static final class permission
	{
	    public static final java.lang.String MAPS_RECEIVE="com.fennevia.vicky.activities.permission.MAPS_RECEIVE";
	}
}
