/*
 * Describes a service query: a service name, an optional device snapshot and two flags, localOnly
 * and externalOnly, read and written as a Thrift struct named ServiceFilter. The name and the
 * device go at ids 1 and 2 only when non-null, while the flags at ids 3 and 4 are written every
 * time. Getters expose the four fields, with getServiceId returning the serviceName field. Neither
 * constructor with arguments sets the flags, so both start false.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Which services or devices a query asks for: a service id, optionally on one device.
 */
public class ServiceFilter implements thrift.ThriftStruct, Serializable
{
    private static final TField SERVICE_NAME_FIELD = new TField("serviceName", TType.STRING, (short)1);
    private static final TField DEVICE_FIELD = new TField("device", TType.STRUCT, (short)2);
    private static final TField LOCAL_ONLY_FIELD = new TField("localOnly", TType.BOOL, (short)3);
    private static final TField EXTERNAL_ONLY_FIELD = new TField("externalOnly", TType.BOOL, (short)4);

    public String serviceName;
    public AccountSnapshot device;
    public boolean localOnly;
    public boolean externalOnly;

    /**
     * Unknown ids and fields with a mismatched type are skipped. Any field not on the wire keeps
     * its current value.
     */
    @Override
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    if (field.type == TType.STRING) {
                        this.serviceName = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == TType.STRUCT) {
                        // A new AccountSnapshot is built for each device field, so a repeated id 2
                        // replaces the earlier value.
                        this.device = new AccountSnapshot();
                        this.device.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 3: {
                    if (field.type == TType.BOOL) {
                        this.localOnly = iprot.readBool();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 4: {
                    if (field.type == TType.BOOL) {
                        this.externalOnly = iprot.readBool();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public ServiceFilter() {
    }

    /**
     * The device comes first here, the opposite of the field order on the wire.
     */
    public ServiceFilter(final AccountSnapshot device, final String serviceName) {
        this.device = device;
        this.serviceName = serviceName;
    }

    public ServiceFilter(final String serviceName) {
        this.serviceName = serviceName;
    }

    public AccountSnapshot getDevice() {
        return this.device;
    }

    /**
     * This is null when no name was set or read.
     */
    public String getServiceId() {
        return this.serviceName;
    }

    public boolean isLocalOnly() {
        return this.localOnly;
    }

    public boolean isExternalOnly() {
        return this.externalOnly;
    }

    @Override
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("ServiceFilter"));
        if (this.serviceName != null) {
            oprot.writeFieldBegin(ServiceFilter.SERVICE_NAME_FIELD);
            oprot.writeString(this.serviceName);
            oprot.writeFieldEnd();
        }
        if (this.device != null) {
            oprot.writeFieldBegin(ServiceFilter.DEVICE_FIELD);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        // Booleans have no null, so both flags are always sent and a reader receives false
        // explicitly rather than by default.
        oprot.writeFieldBegin(ServiceFilter.LOCAL_ONLY_FIELD);
        oprot.writeBool(this.localOnly);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ServiceFilter.EXTERNAL_ONLY_FIELD);
        oprot.writeBool(this.externalOnly);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
