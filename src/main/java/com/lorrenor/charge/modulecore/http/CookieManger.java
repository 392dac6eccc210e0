/*
 * OkHttp cookie jar that sends every save, load and removal to one PersistentCookieStore held in a
 * static field, so all instances share that store.
 */
package com.lorrenor.charge.modulecore.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 自定义cookiejar 保存cookie
 */
public class CookieManger implements CookieJar {

    private static PersistentCookieStore cookieStore;
    private static Context mContext;

    /**
     * Only the first constructor call builds the store. Later calls replace mContext but keep the
     * existing store, so an instance must be created before any method is used.
     */
    public CookieManger(Context context) {
        mContext = context;
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(context);
        }
    }


    public void saveFromResponse(HttpUrl url, Cookie cookie) {
        if (cookie != null) {
            cookieStore.add(url, cookie);
        }
    }

    public void addCookies(List<Cookie> cookies) {
        cookieStore.addCookies(cookies);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }

    public PersistentCookieStore getCookieStore(){
        return cookieStore;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url);
        // When the store has no cookies, an empty list is returned instead of null, because OkHttp
        // expects a non-null list here.
        if(cookies==null){
            cookies=new ArrayList<>();
        }
        return cookies;
    }


    public void remove(HttpUrl url,Cookie cookies){
        cookieStore.remove(url, cookies);

    }

    public void removeAll(){
        cookieStore.removeAll();
    }
}
