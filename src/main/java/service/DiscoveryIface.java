package service;

import app.discovery.Callback;

import java.util.Map;

/**
 * The endpoint search ("amzn.endpoint"): the endpoints that match a filter (a map of string
 * keys and values) are pushed to the callback until the search is stopped.
 */
public interface DiscoveryIface {
    boolean refresh(Map<String, String> filter, Callback callback);

    void search(Map<String, String> filter, Callback callback);

    void stopSearch(Map<String, String> filter, Callback callback);
}
