/*
 * Names the endpoint a service calls back on, a device snapshot and a service description plus an
 * app id, and moves it through a Thrift protocol as fields 1 to 3. Two checks differ in strength:
 * isSame treats callbacks as one when the device id and the service name match, while equals and
 * deepEquals require every wire field, the app id included, to match. copy builds an independent
 * top level but shares what the nested copies share, such as the device's Route objects.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Where a service calls back: the device (its routes say how it is reached, e.g. "inet" with ipv4
 * and unsecurePort) and the service on that device that takes the calls.
 */
public class Callback implements thrift.ThriftStruct, Serializable {

    /**
     * Field ids 1 to 3; read takes a field only when its id and wire type both match.
     */
    private static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRUCT, (short) 1);
    private static final TField SERVICE_FIELD_DESC = new TField("service", TType.STRUCT, (short) 2);
    private static final TField APP_ID_FIELD_DESC = new TField("appId", TType.STRING, (short) 3);

    public AccountSnapshot device;
    public ServiceInfo service;
    public String appId;

    public Callback() {
    }

    public Callback(AccountSnapshot device, ServiceInfo service) {
        this();
        this.device = device;
        this.service = service;
    }

    public AccountSnapshot getDevice() {
        return this.device;
    }

    public ServiceInfo getDescription() {
        return this.service;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The device goes through AccountSnapshot's copy constructor and the service through its copy,
     * so replacing either on the copy leaves this one unchanged.
     */
    public Callback copy() {
        Callback copy = new Callback(this.device == null ? null : new AccountSnapshot(this.device),
                this.service == null ? null : this.service.copy());
        copy.appId = this.appId;
        return copy;
    }

    /**
     * The same service on the same device, whatever else differs.
     */
    public boolean isSame(Callback that) {
        // Both null devices count as a match; otherwise ids decide. Two services with null names
        // do not count as the same, since the string of this side's null name is compared with
        // that side's null.
        return that != null && (this.device == null ? that.device == null : this.device.isSameDevice(that.device))
                && (this.service == null ? that.service == null
                        : that.service != null && String.valueOf(this.service.name).equals(that.service.name));
    }

    /**
     * Null fields are left out; the order is always device, service, appId.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("Callback"));
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.service != null) {
            oprot.writeFieldBegin(SERVICE_FIELD_DESC);
            this.service.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.appId != null) {
            oprot.writeFieldBegin(APP_ID_FIELD_DESC);
            oprot.writeString(this.appId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Fields are matched by id; unknown ids and unexpected types are skipped.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        // A field absent from the stream keeps this object's current value.
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                // A fresh snapshot is read each time, so a repeated field 1 replaces the earlier
                // one.
                this.device = new AccountSnapshot();
                this.device.read(iprot);
            } else if (field.id == 2 && field.type == TType.STRUCT) {
                this.service = new ServiceInfo();
                this.service.read(iprot);
            } else if (field.id == 3 && field.type == TType.STRING) {
                this.appId = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof Callback) {
            return this.deepEquals((Callback) that);
        }
        return false;
    }

    @Override
    public String toString() {
        return "Callback(device:" + this.device + ", service:" + this.service + ", appId:" + this.appId + ")";
    }

    /**
     * Each field must be null on both sides, or present on both and equal.
     */
    public boolean deepEquals(Callback that) {
        if (that == null) {
            return false;
        }
        // Device is checked first, then appId, then service; the first difference returns false.
        if (this.device == null ? that.device != null : !this.device.deepEquals(that.device)) {
            return false;
        }
        if (this.appId == null ? that.appId != null : !this.appId.equals(that.appId)) {
            return false;
        }
        return this.service == null ? that.service == null : this.service.deepEquals(that.service);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields deepEquals compares, so equal callbacks hash alike.
        return new HashCodeBuilder().append(this.device).append(this.service).append(this.appId).toHashCode();
    }
}
