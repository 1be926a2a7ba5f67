package app.transport;

/**
 * A call sent by the RPC client feature; Result is its answer.
 */
public interface RpcCall {
    interface Result {
    }
}
