// Stand-in for AgentWebConfig: where the web cache lives.
package com.just.agentweb;

import android.content.Context;

public class AgentWebConfig {
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/agentweb-cache";
    }
}
