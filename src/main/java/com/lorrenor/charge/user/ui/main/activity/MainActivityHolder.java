/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.lorrenor.charge.user.ui.main.activity;

public final class MainActivityHolder {

}
