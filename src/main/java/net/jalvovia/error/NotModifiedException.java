/*
 * Checked exception for cache misses. Both factories splice the cacheKey into a fixed message, and
 * a null key prints as "null" through string concatenation.
 */
package net.jalvovia.error;

/**
 * 描述	：缓存的异常
 */
public class NotModifiedException extends Exception {

	private static final long serialVersionUID = 845628123701073013L;

	public NotModifiedException(String detailMessage) {
		super(detailMessage);
	}

	public static NotModifiedException notModified(String cacheKey) {
		return new NotModifiedException("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired!");
	}

	public static NotModifiedException cacheMissing(String cacheKey) {
		return new NotModifiedException("cacheKey = " + cacheKey + " ,can't find cache by cacheKey, or cache has expired!");
	}
}
