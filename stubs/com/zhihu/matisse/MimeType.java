// Stand-in for Matisse MimeType.
package com.zhihu.matisse;

/**
 * Only GIF is defined here, unlike Matisse, which has many types.
 */
public enum MimeType {
    GIF("image/gif");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
