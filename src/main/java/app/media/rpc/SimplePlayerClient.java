/*
 * Client side of the player's Thrift RPC: each method writes a CALL message holding its argument
 * struct, flushes, and then blocks reading the reply. Replies are checked in a fixed order. A
 * Thrift EXCEPTION message is rethrown as TApplicationException, a sequence id other than the one
 * just sent is rejected, and only then is the result struct read. Value-returning calls return the
 * result, rethrow the player's declared exception, or fail with MISSING_RESULT. Void calls rethrow
 * the declared exception when present. The single seqid counter and shared protocols mean one call
 * must finish before the next begins on the same client.
 */
package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;

import app.discovery.Callback;

public class SimplePlayerClient extends TServiceClient implements SimplePlayer {
    /**
     * Every read and write goes through these two fields. They are the same object when the
     * factory's one-argument form is used.
     */
    protected TProtocol inputProtocol;
    protected TProtocol outputProtocol;
    /**
     * Incremented before each request, so the first call sends 1 and the reply must echo the
     * current value. When the counter wraps past Integer.MAX_VALUE, the request and the check use
     * the same wrapped number, so matching still works.
     */
    protected int seqid;

    /**
     * Builds clients for Thrift's generic client machinery; the one-protocol form uses one
     * protocol for both input and output.
     */
    public static class ClientFactory implements TServiceClientFactory<SimplePlayerClient> {
        @Override
        public SimplePlayerClient getClient(TProtocol prot) {
            return new SimplePlayerClient(prot, prot);
        }

        @Override
        public SimplePlayerClient getClient(TProtocol iprot, TProtocol oprot) {
            return new SimplePlayerClient(iprot, oprot);
        }
    }

    public SimplePlayerClient(TProtocol prot, TProtocol oprot) {
        super(prot, oprot);
        this.inputProtocol = prot;
        this.outputProtocol = oprot;
    }

    public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException {
        // ++seqid both advances the counter and stamps this request, and the reply is compared
        // against the same field below.
        this.outputProtocol.writeMessageBegin(new TMessage("getMediaInfo", TMessageType.CALL, ++this.seqid));
        new GetMediaInfoArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        // The flush pushes the buffered request out before the reply is awaited; otherwise a
        // buffering transport could hold the request while the read below waits.
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        // An EXCEPTION message carries a framework error rather than a result struct. The error is
        // read and its message end consumed before throwing.
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getMediaInfo failed: out of sequence response");
        } else {
            GetMediaInfoResult result = new GetMediaInfoResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            // A returned value wins. The declared exception is thrown only when no value was set,
            // and a reply with neither becomes MISSING_RESULT.
            if (result.mediaInfo != null) {
                return result.mediaInfo;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getMediaInfo failed: unknown result");
        }
    }

    public void addStatusCallback(Callback cb) throws TException {
        this.outputProtocol.writeMessageBegin(new TMessage("addStatusCallback", TMessageType.CALL, ++this.seqid));
        // The callback is serialized into the argument struct and sent with the call.
        new AddStatusCallbackArgs(cb).write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "addStatusCallback failed: out of sequence response");
        } else {
            // No field of this result is checked. Reading it consumes the reply body so the stream
            // stays aligned for the next call.
            new AddStatusCallbackResult().read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
        }
    }

    public void seek(SeekMode mode, long positionMS) throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("seek", TMessageType.CALL, ++this.seqid));
        // Mode and position are sent unchanged, with no range check on this side.
        new SeekArgs(mode, positionMS).write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "seek failed: out of sequence response");
        } else {
            SeekResult result = new SeekResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            // A reply without an exception counts as success, since seek returns nothing.
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void setMediaSource(String source, String metadata, boolean playImmediately, boolean enableRedirection, String referrerId) throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("setMediaSource", TMessageType.CALL, ++this.seqid));
        // All five arguments travel together in one argument struct.
        new SetMediaSourceArgs(source, metadata, playImmediately, enableRedirection, referrerId).write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setMediaSource failed: out of sequence response");
        } else {
            SetMediaSourceResult result = new SetMediaSourceResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void removeStatusCallback(Callback cb) throws TException {
        this.outputProtocol.writeMessageBegin(new TMessage("removeStatusCallback", TMessageType.CALL, ++this.seqid));
        new RemoveStatusCallbackArgs(cb).write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "removeStatusCallback failed: out of sequence response");
        } else {
            // As in addStatusCallback, the reply body is consumed and there is no declared
            // exception to surface.
            new RemoveStatusCallbackResult().read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
        }
    }

    public SimplePlayerStatus getStatus() throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("getStatus", TMessageType.CALL, ++this.seqid));
        new GetStatusArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getStatus failed: out of sequence response");
        } else {
            GetStatusResult result = new GetStatusResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            // The status is an object, so null means absent. Precedence is the same as in
            // getMediaInfo.
            if (result.status != null) {
                return result.status;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getStatus failed: unknown result");
        }
    }

    /**
     * A primitive long cannot be null, so the setFields flag, not the value, shows that a result
     * arrived. A duration of 0 is still returned.
     */
    public long getDuration() throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("getDuration", TMessageType.CALL, ++this.seqid));
        new GetDurationArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDuration failed: out of sequence response");
        } else {
            GetDurationResult result = new GetDurationResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            if (result.setFields[0]) {
                return result.duration;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDuration failed: unknown result");
        }
    }

    public long getPosition() throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("getPosition", TMessageType.CALL, ++this.seqid));
        new GetPositionArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPosition failed: out of sequence response");
        } else {
            GetPositionResult result = new GetPositionResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            // Uses the same set-flag test as getDuration, so a reported position of 0 is returned
            // rather than treated as missing.
            if (result.setFields[0]) {
                return result.position;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPosition failed: unknown result");
        }
    }

    public void play() throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("play", TMessageType.CALL, ++this.seqid));
        // play, pause and stop send an empty argument struct and differ only in method name and
        // result type.
        new PlayArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "play failed: out of sequence response");
        } else {
            PlayResult result = new PlayResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void pause() throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("pause", TMessageType.CALL, ++this.seqid));
        new PauseArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "pause failed: out of sequence response");
        } else {
            PauseResult result = new PauseResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void stop() throws SimplePlayerException, TException {
        this.outputProtocol.writeMessageBegin(new TMessage("stop", TMessageType.CALL, ++this.seqid));
        new StopArgs().write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
        TMessage msg = this.inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            throw e;
        } else if (msg.seqid != this.seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "stop failed: out of sequence response");
        } else {
            StopResult result = new StopResult();
            result.read(this.inputProtocol);
            this.inputProtocol.readMessageEnd();
            // As in play and pause, success is simply the absence of a declared exception.
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }
}
