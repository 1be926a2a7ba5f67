/*
 * Seek reference points as shared instances with integer wire values, START as 0 and END as 1;
 * there is no lookup from an integer.
 */
package app.media.rpc;

import java.io.Serializable;

public class SeekMode implements thrift.ThriftEnum, Serializable {
    public static final SeekMode END = new SeekMode(1);
    public static final SeekMode START = new SeekMode(0);
    private final int value;

    private SeekMode(int v) {
        this.value = v;
    }

    public int getValue() {
        return this.value;
    }
}
