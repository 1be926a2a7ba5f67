/*
 * Stand-in for the casting SDK's FeatureNotFoundException, which no registry serves: a platform
 * feature asked for and not present.
 */
package com.amazon.whisperlink.platform;

public class FeatureNotFoundException extends RuntimeException {
}
