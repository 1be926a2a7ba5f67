package app.transport;

import app.io.Transport;

/**
 * A transport that the RPC client feature builds for an externally encrypted service.
 */
public abstract class Request extends Transport {
}
