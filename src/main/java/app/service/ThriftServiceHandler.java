/*
 * A service handler that runs a DeviceServiceProcessor under a list of restriction strings and may
 * throw TException.
 */
package app.service;

import app.discovery.DeviceServiceProcessor;

import java.util.List;

import org.apache.thrift.TException;

public interface ThriftServiceHandler extends ServiceHandler {

    void execute(
            DeviceServiceProcessor processor, List<String> restrictions)
            throws TException;

}
