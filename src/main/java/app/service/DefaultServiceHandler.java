/*
 * Base ServiceHandler whose access check returns DEFAULT, whose flags are 0, and whose reset,
 * release and onDestroy do nothing; subclasses override only what they need.
 */
package app.service;

import app.transport.TransportProvider;

public abstract class DefaultServiceHandler implements ServiceHandler {

    @Override
    public AccessDecision checkAccess(TransportProvider transport) {
        return AccessDecision.DEFAULT;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public boolean isRestricted() {
        // Not restricted unless a subclass overrides this
        return false;
    }

    @Override
    public void onDestroy() {
    }

}
