package memory;

import app.transport.MemoryTransport;

/**
 * A second in-process channel factory, under its own name ("local"), for services registered on
 * that channel; it reaches the same hosted objects.
 */
public class MemoryTransportProvider extends MemoryTransport {
    @Override
    public String getName() {
        return "local";
    }
}
