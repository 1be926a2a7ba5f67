/*
 * Stand-in for the casting SDK's NotSupportedException, which no registry serves: an explorer
 * that can't search on this device.
 */
package com.amazon.whisperlink.util;

public class NotSupportedException extends Exception {
}
