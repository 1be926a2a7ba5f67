/*
 * Carries the devices argument of verifyConnectivity, a list of AccountSnapshot structs, as Thrift
 * field 1. write gives each element its own write call inside a STRUCT list. read creates one
 * AccountSnapshot per list entry and lets that object's read consume the entry, so this class only
 * frames the list. Other field ids, and a field 1 that is not a list, are skipped.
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
 * Arguments of the verifyConnectivity call.
 */
public final class VerifyConnectivityArgs implements Serializable
{
    private static final TField DEVICES_FIELD = new TField("devices", TType.LIST, (short)1);

    public List<AccountSnapshot> devices;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            // As in the other argument structs, the break inside the type check leaves the switch,
            // so the skip runs only on a type mismatch.
            switch (field.id) {
                case 1: {
                    if (field.type == TType.LIST) {
                        final TList list = iprot.readListBegin();
                        // Presized from the header count; a count of zero gives an empty list,
                        // while a missing field 1 leaves devices unchanged, null on a fresh
                        // instance.
                        this.devices = new ArrayList<AccountSnapshot>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            // Each element's read must consume exactly one struct, or the
                            // following elements and fields fall out of step.
                            final AccountSnapshot element = new AccountSnapshot();
                            element.read(iprot);
                            this.devices.add(element);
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

    public VerifyConnectivityArgs() {
    }

    public VerifyConnectivityArgs(final List<AccountSnapshot> devices) {
        this.devices = devices;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("verifyConnectivity_args"));
        // A null list is omitted; an empty one is written with size 0.
        if (this.devices != null) {
            oprot.writeFieldBegin(VerifyConnectivityArgs.DEVICES_FIELD);
            oprot.writeListBegin(new TList(TType.STRUCT, this.devices.size()));
            for (final AccountSnapshot element : this.devices) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
