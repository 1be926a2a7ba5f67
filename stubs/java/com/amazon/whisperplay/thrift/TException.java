/*
 * Stand-in for the casting SDK's own Thrift exception, which no registry serves: a failed call
 * of its RPC client feature.
 */
package com.amazon.whisperplay.thrift;

public class TException extends Exception {
}
