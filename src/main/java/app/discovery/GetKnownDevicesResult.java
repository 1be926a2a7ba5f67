/*
 * Holds the device list returned by getKnownDevices and moves it over a Thrift protocol as field
 * 0, a list of structs. write() sends the list only when it is non-null, and read() replaces it
 * with a freshly built list each time field 0 arrives with list type.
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
 * Result of the getKnownDevices call.
 */
public final class GetKnownDevicesResult implements Serializable {

    private static final TField SUCCESS_FIELD_DESC =
        new TField("success", TType.LIST, (short) 0);

    /**
     * ServiceManagerProcessor fills this from the handler's findDevices result; a null value means
     * the success field is left out on write.
     */
    public List<AccountSnapshot> knownDevices;

    /**
     * Reads fields until one with type 0. Only field id 0 with type 15, the type
     * SUCCESS_FIELD_DESC declares, fills knownDevices. Any other id or type goes to TProtocolUtil.skip and
     * is not stored.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField f = iprot.readFieldBegin();
            byte fieldType = f.type;
            if (fieldType == TType.STOP) {
                break;
            }

            if (f.id == 0) {
                if (fieldType == TType.LIST) {
                    {
                        // The header's element count both sizes the ArrayList and bounds the loop,
                        // and each element is read as a complete AccountSnapshot in wire order.
                        TList list = iprot.readListBegin();
                        this.knownDevices = new ArrayList<AccountSnapshot>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            AccountSnapshot element;
                            element = new AccountSnapshot();
                            element.read(iprot);
                            knownDevices.add(element);
                        }
                        iprot.readListEnd();
                    }
                } else {
                    TProtocolUtil.skip(iprot, fieldType);
                }
            } else {
                TProtocolUtil.skip(iprot, fieldType);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(
            new TStruct("getKnownDevices_result"));
        if (this.knownDevices != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
            {
                // The header records element type 12 and the current size, so two devices give a
                // header of (12, 2) followed by two AccountSnapshot structs. An empty list still
                // writes a header with size 0.
                oprot.writeListBegin(new TList(
                    TType.STRUCT, this.knownDevices.size()));
                for (AccountSnapshot device : this.knownDevices) {
                    device.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
