/*
 * Contract for a service handler: lifecycle hooks, its ServiceInfo, owner, handle and flags, plus
 * a per-transport access check that answers ALLOW, DENY or DEFAULT.
 */
package app.service;

import app.discovery.ServiceInfo;
import app.transport.TransportProvider;

import handles.ServiceHandle;

public interface ServiceHandler extends Restrictable {

    enum AccessDecision {
        ALLOW,
        DENY,
        DEFAULT
    }

    void onDestroy();

    Object getOwner();

    void release();

    void reset();

    ServiceInfo getDescription();

    AccessDecision checkAccess(TransportProvider transport);

    int getFlags();

    ServiceHandle getHandle();

}
