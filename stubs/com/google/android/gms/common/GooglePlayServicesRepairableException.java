/*
 * Stand-in for play-services-basement's exception: the Play services app needs an update or to be
 * enabled. The ad id stand-in does not raise it; javaBridge catches it.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
