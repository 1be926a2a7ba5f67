/*
 * A service handler that exposes a tag and a settable Callback.
 */
package app.service;

import app.discovery.Callback;

public interface CallbackAwareHandler extends ServiceHandler {

    Callback getCallback();

    String getTag();

    void setCallback(Callback callback);

}
