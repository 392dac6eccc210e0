/*
 * Persists OkHttp cookies in a private SharedPreferences file, as one string set per host key with
 * each entry in the cookie's toString form. Writes go through save, which replaces any stored
 * cookie of the same name. Reads reparse the entries against the request URL and skip expired
 * ones.
 */
package com.lorrenor.charge.modulecore.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in SharedPreferences.
 */
public class PersistentCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, Cookie cookie) {
        save(url.host(), cookie, true);
    }

    public void addCookies(List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Here the key is cookie.domain(), whereas add and get use url.host(). The entries are
            // found again only when the two strings are equal.
            save(cookie.domain(), cookie, true);
        }
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String s : prefs.getStringSet(url.host(), Collections.emptySet())) {
            Cookie cookie = Cookie.parse(url, s);
            // Expired cookies are left out of the result but stay in storage. OkHttp gives session
            // cookies a far-future expiresAt, so they pass this check.
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void remove(HttpUrl url, Cookie cookie) {
        save(url.host(), cookie, false);
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }

    private void save(String host, Cookie cookie, boolean add) {
        // The set is copied because Android does not allow changes to the set returned by
        // getStringSet.
        Set<String> set = new HashSet<>(prefs.getStringSet(host, Collections.emptySet()));
        // Entries are matched by the "name=" prefix, so each host keeps one entry per cookie name
        // regardless of path. For example, saving sid=b replaces sid=a.
        set.removeIf(s -> s.startsWith(cookie.name() + "="));
        if (add) {
            set.add(cookie.toString());
        }
        // apply writes the change to disk asynchronously.
        prefs.edit().putStringSet(host, set).apply();
    }
}
