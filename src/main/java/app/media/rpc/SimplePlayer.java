/*
 * Declares the remote player operations: setting a media source, playback control, seeking,
 * querying status, position, duration and media info, and adding or removing status callbacks.
 * Every method can throw TException; all but the two callback methods also declare
 * SimplePlayerException.
 */
package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import org.apache.thrift.TException;

import app.discovery.Callback;

public interface SimplePlayer {
    void addStatusCallback(Callback callback) throws TException;

    long getDuration() throws SimplePlayerException, TException;

    SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException;

    long getPosition() throws SimplePlayerException, TException;

    SimplePlayerStatus getStatus() throws SimplePlayerException, TException;

    void pause() throws SimplePlayerException, TException;

    void play() throws SimplePlayerException, TException;

    void removeStatusCallback(Callback callback) throws TException;

    void seek(SeekMode seekMode, long positionMS) throws SimplePlayerException, TException;

    void setMediaSource(String source, String metadata, boolean playImmediately, boolean enableRedirection, String referrerId) throws SimplePlayerException, TException;

    void stop() throws SimplePlayerException, TException;
}
