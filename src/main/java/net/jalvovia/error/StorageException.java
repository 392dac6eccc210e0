/*
 * Checked exception for file storage failures. Its four constructors mirror those of Exception,
 * and its one factory's message names WRITE_EXTERNAL_STORAGE and Android 6.0 runtime permissions.
 */
package net.jalvovia.error;

/**
 * 描述	：文件存储的异常
 */
public class StorageException extends Exception {

	private static final long serialVersionUID = 178946465L;

	public StorageException() {
		super();
	}

	public StorageException(String detailMessage) {
		super(detailMessage);
	}

	public StorageException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public StorageException(Throwable throwable) {
		super(throwable);
	}

	public static StorageException sdCardUnavailable() {
		return new StorageException("SDCard isn't available, please check SD card and permission: WRITE_EXTERNAL_STORAGE, and you must pay attention to Android6.0 RunTime Permissions!");
	}
}
