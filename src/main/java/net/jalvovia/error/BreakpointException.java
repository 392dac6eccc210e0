/*
 * Checked exception for resumable-transfer failures. Its three factories each return a new
 * instance with a fixed English message, and callers must catch or declare it.
 */
package net.jalvovia.error;

/**
 * 描述	：断点续传的异常
 */
public class BreakpointException extends Exception {

	private static final long serialVersionUID = -8641198158155821498L;

	public BreakpointException(String detailMessage) {
		super(detailMessage);
	}

	public static BreakpointException expired() {
		return new BreakpointException("breakpoint file has expired!");
	}

	public static BreakpointException notFound() {
		return new BreakpointException("breakpoint file does not exist!");
	}

	public static BreakpointException unknown() {
		return new BreakpointException("unknown exception!");
	}
}
