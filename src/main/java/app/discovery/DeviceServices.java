/*
 * Pairs one device, held as an AccountSnapshot, with the list of ServiceInfo entries it offers,
 * and converts the pair to and from a Thrift struct named DeviceServices. read walks the fields
 * until STOP, building the device from field 1 and the list from field 2, while write emits each
 * present field under the same ids. Null fields are left out on write and stay null on read when
 * absent. GetAllServicesResult reads and writes lists of these structs element by element.
 */
package app.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A device with the services it offers.
 */
public class DeviceServices implements thrift.ThriftStruct, Serializable
{
    private static final TField DEVICE_FIELD = new TField("device", TType.STRUCT, (short)1);
    private static final TField SERVICES_FIELD = new TField("services", TType.LIST, (short)2);

    public AccountSnapshot device;
    public List<ServiceInfo> services;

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
                    // A field 1 of any type other than STRUCT is skipped, so a mismatched type
                    // never reaches AccountSnapshot.read.
                    if (field.type == TType.STRUCT) {
                        this.device = new AccountSnapshot();
                        this.device.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == TType.LIST) {
                        final TList list = iprot.readListBegin();
                        // The list header gives the element count up front, so the ArrayList is
                        // sized to it; for a header of size 3, three ServiceInfo structs are read
                        // in order before readListEnd.
                        this.services = new ArrayList<ServiceInfo>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            final ServiceInfo element = new ServiceInfo();
                            element.read(iprot);
                            this.services.add(element);
                        }
                        iprot.readListEnd();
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

    public DeviceServices() {
    }

    public DeviceServices(final AccountSnapshot device, final List<ServiceInfo> services) {
        this.device = device;
        this.services = services;
    }

    /**
     * Returns the stored reference, not a copy, so changes to the snapshot show up in this object.
     */
    public AccountSnapshot getDevice() {
        return this.device;
    }

    public List<ServiceInfo> getServices() {
        return this.services;
    }

    @Override
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("DeviceServices"));
        if (this.device != null) {
            oprot.writeFieldBegin(DeviceServices.DEVICE_FIELD);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.services != null) {
            oprot.writeFieldBegin(DeviceServices.SERVICES_FIELD);
            // The list header records element type STRUCT and the size taken now, so the loop must
            // write exactly that many elements.
            oprot.writeListBegin(new TList(TType.STRUCT, this.services.size()));
            for (final ServiceInfo element : this.services) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
