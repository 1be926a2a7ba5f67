/*
 * Stand-in for the casting SDK's WPTException, which no registry serves: a connection failure
 * with a numeric type (e.g. 1 no route, 2 network error, 1006 refused). Only the members that the
 * project calls.
 */
package com.amazon.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

public class WPTException extends TTransportException {
    public WPTException(int type) {
        super(type);
    }

    public WPTException(int type, Throwable cause) {
        super(type, cause);
    }

    public WPTException(int type, String message) {
        super(type, message);
    }
}
