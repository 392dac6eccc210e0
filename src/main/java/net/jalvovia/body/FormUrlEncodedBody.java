package net.jalvovia.body;

import cn.hutool.core.net.url.UrlQuery;
import cn.hutool.core.text.CharSequenceUtil;

import java.nio.charset.Charset;
import java.util.Map;

public class FormUrlEncodedBody extends BytesBody {
    public FormUrlEncodedBody(Map<String, Object> param, Charset charset) {
        // The map is form-URL-encoded into a query string such as a=1&b=2, and encoded to bytes in
        // the given charset once, here at construction.
        super(CharSequenceUtil.bytes(UrlQuery.of(param, true).build(charset), charset));
    }

    public static FormUrlEncodedBody fromMap(Map<String, Object> param, Charset charset) {
        return new FormUrlEncodedBody(param, charset);
    }
}
