package thrift;

/**
 * A Thrift enum: its constant goes on the wire as an i32.
 */
public interface ThriftEnum {
    int getValue();
}
