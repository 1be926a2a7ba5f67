/*
 * Stand-in for the casting SDK's RetryableException, which no registry serves: a failed
 * connection attempt that may be tried again, wrapping the WPTException it came from (a()).
 */
package com.amazon.whisperlink.exception;

import org.apache.thrift.TException;

public class RetryableException extends TException {
    private final WPTException cause;

    public RetryableException(String message, WPTException cause) {
        super(message, cause);
        this.cause = cause;
    }

    public WPTException a() {
        return cause;
    }
}
