/*
 * Answers yes/no questions about one ServiceInfo, which the constructor requires to be non-null.
 * Each check compares a single field using ObjectUtil.isEqual: privilege against PRIVILEGED,
 * encryption against EXTERNAL_ENCRYPTION for isLocal, and scope against REMOTE.
 */
package app.service;

import app.discovery.EncryptionType;
import app.discovery.PrivilegeLevel;
import app.discovery.ServiceInfo;
import app.discovery.ServiceScope;

import connection.ObjectUtil;

public final class ServiceFlags {

    private final ServiceInfo description;

    public ServiceFlags(ServiceInfo description) {
        // Rejected here so that no getter has to handle a null description.
        if (description == null) {
            throw new IllegalArgumentException("Input service description is null");
        }
        this.description = description;
    }

    public String getServiceName() {
        return description.getName();
    }

    public boolean isPrivileged() {
        return ObjectUtil.isEqual(description.getPrivilege(), PrivilegeLevel.PRIVILEGED);
    }

    public boolean isLocal() {
        return ObjectUtil.isEqual(description.getEncryption(), EncryptionType.EXTERNAL_ENCRYPTION);
    }

    public boolean isRemote() {
        return ObjectUtil.isEqual(description.getScope(), ServiceScope.REMOTE);
    }

}
