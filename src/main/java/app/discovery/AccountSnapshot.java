package app.discovery;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * A device as the services see it: its routes, keyed by channel ("inet", "cloud", ...).
 */
public class AccountSnapshot implements thrift.ThriftStruct, Serializable {

    private static final TField ROUTES_FIELD_DESC = new TField("routes", (byte) 13, (short) 1);

    public Map<String, Route> routes;

    public AccountSnapshot() {
    }

    public Map<String, Route> getRoutes() {
        return this.routes;
    }

    public void setRoute(String channel, Route route) {
        if (this.routes == null) {
            this.routes = new HashMap<String, Route>();
        }
        this.routes.put(channel, route);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("AccountSnapshot"));
        if (this.routes != null) {
            oprot.writeFieldBegin(ROUTES_FIELD_DESC);
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 12, this.routes.size()));
            for (Map.Entry<String, Route> entry : this.routes.entrySet()) {
                oprot.writeString(entry.getKey());
                entry.getValue().write(oprot);
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 13) {
                TMap map = iprot.readMapBegin();
                this.routes = new HashMap<String, Route>(2 * map.size);
                for (int i = 0; i < map.size; ++i) {
                    String channel = iprot.readString();
                    Route route = new Route();
                    route.read(iprot);
                    this.routes.put(channel, route);
                }
                iprot.readMapEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof AccountSnapshot) {
            return this.deepEquals((AccountSnapshot) that);
        }
        return false;
    }

    public boolean deepEquals(AccountSnapshot that) {
        if (that == null) {
            return false;
        }
        return this.routes == null ? that.routes == null : this.routes.equals(that.routes);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.routes).toHashCode();
    }
}
