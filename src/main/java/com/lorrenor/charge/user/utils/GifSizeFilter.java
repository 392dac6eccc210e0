package com.lorrenor.charge.user.utils;

import android.content.Context;
import android.graphics.Point;

import com.lorrenor.charge.user.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 过滤宽高不足或体积过大的 GIF
 */
public class GifSizeFilter extends Filter {
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    /**
     * Width and height are lower bounds in pixels; maxSizeInBytes is an upper bound checked
     * against item.size.
     */
    public GifSizeFilter(int maxWidth, int maxHeight, int maxSizeInBytes) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Each call builds a new set whose only member is GIF.
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // When needFiltering returns false, this filter runs no size check and does not reject the item.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // A value exactly equal to a limit passes. For example, a 300x300 GIF with limits of 300
        // and 300 is accepted.
        if (size.x < maxWidth || size.y < maxHeight || item.size > maxSize) {
            return new IncapableCause(1, context.getString(R.string.error_gif, maxWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }

        return null;
    }
}
