package thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * A Thrift struct that writes and reads itself, field by field, on a libthrift protocol.
 */
public interface ThriftStruct {
    void write(TProtocol oprot) throws TException;

    void read(TProtocol iprot) throws TException;
}
