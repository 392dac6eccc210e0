package com.lorrenor.charge.modulecore.base;

import android.content.Context;

public class AppContextHolder
{
    /**
     * This is shared by the whole process and stays null until setContext is called.
     */
    static Context context = null;

    public static Context getContext()
    {
        return context;
    }

    public static void setContext(Context context)
    {
        AppContextHolder.context = context;
    }
}
