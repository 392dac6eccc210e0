// Stand-in for Matisse filter.Filter: rejects items the picker must not hand out.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            // This stub only matches item.mimeType exactly, while Matisse's check also uses the
            // resolver and file extension.
            if (type.toString().equals(item.mimeType)) return true;
        }
        return false;
    }
}
