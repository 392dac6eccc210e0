package com.lorrenor.charge.modulecore.base.activity;

/**
 * This final class has no members and cannot be subclassed.
 */
public final class ActivityMarker {

}
