/*
 * A FileProvider subclass with no added behaviour.
 */
package com.lorrenor.charge.user.utils;

import androidx.core.content.FileProvider;

public class PictureFileProvider extends FileProvider {

}
