package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

import app.discovery.Callback;

/**
 * Each call writes a request, flushes, then blocks on its reply over the same protocols and the
 * shared seqid. Calls on one instance must not interleave.
 */
public class SimplePlayerClient implements jm.i_2, SimplePlayer {
    protected km.i_2 inputProtocol;
    protected km.i_2 outputProtocol;
    protected int seqid;

    public static class ClientFactory implements jm.j_2<SimplePlayerClient> {
        @Override
        public SimplePlayerClient a(km.i_2 prot) {
            // One protocol serves both directions.
            return new SimplePlayerClient(prot, prot);
        }
    }

    public SimplePlayerClient(km.i_2 prot, km.i_2 oprot) {
        this.inputProtocol = prot;
        this.outputProtocol = oprot;
    }

    public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("getMediaInfo", (byte) 1, ++this.seqid));
        new GetMediaInfoArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        // 3 is Thrift's exception message type. The remote error is read and the message finished
        // before it is thrown.
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "getMediaInfo failed: out of sequence response");
        } else {
            GetMediaInfoResult result = new GetMediaInfoResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.mediaInfo != null) {
                return result.mediaInfo;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            // Neither a value nor an exception came back, so this raises MISSING_RESULT (5).
            throw new TApplicationException(5, "getMediaInfo failed: unknown result");
        }
    }

    /**
     * The reply body is read only to consume it. This call surfaces no player exception.
     */
    public void addStatusCallback(Callback cb) throws TException {
        this.outputProtocol.H(new km.h_2("addStatusCallback", (byte) 1, ++this.seqid));
        new AddStatusCallbackArgs(cb).write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "addStatusCallback failed: out of sequence response");
        } else {
            new AddStatusCallbackResult().read(this.inputProtocol);
            this.inputProtocol.p();
        }
    }

    public void seek(SeekMode mode, long positionMS) throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("seek", (byte) 1, ++this.seqid));
        new SeekArgs(mode, positionMS).write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "seek failed: out of sequence response");
        } else {
            SeekResult result = new SeekResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void setMediaSource(String source, String metadata, boolean playImmediately, boolean enableRedirection, String referrerId) throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("setMediaSource", (byte) 1, ++this.seqid));
        new SetMediaSourceArgs(source, metadata, playImmediately, enableRedirection, referrerId).write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "setMediaSource failed: out of sequence response");
        } else {
            SetMediaSourceResult result = new SetMediaSourceResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void removeStatusCallback(Callback cb) throws TException {
        this.outputProtocol.H(new km.h_2("removeStatusCallback", (byte) 1, ++this.seqid));
        new RemoveStatusCallbackArgs(cb).write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "removeStatusCallback failed: out of sequence response");
        } else {
            new RemoveStatusCallbackResult().read(this.inputProtocol);
            this.inputProtocol.p();
        }
    }

    public SimplePlayerStatus getStatus() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("getStatus", (byte) 1, ++this.seqid));
        new GetStatusArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "getStatus failed: out of sequence response");
        } else {
            GetStatusResult result = new GetStatusResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.status != null) {
                return result.status;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(5, "getStatus failed: unknown result");
        }
    }

    /**
     * A primitive long cannot be null, so the isSet flag, not the value, shows that a result
     * arrived. A duration of 0 is still returned.
     */
    public long getDuration() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("getDuration", (byte) 1, ++this.seqid));
        new GetDurationArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "getDuration failed: out of sequence response");
        } else {
            GetDurationResult result = new GetDurationResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.isSet[0]) {
                return result.success;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(5, "getDuration failed: unknown result");
        }
    }

    /**
     * Same as getDuration: a position of 0 is a valid result.
     */
    public long getPosition() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("getPosition", (byte) 1, ++this.seqid));
        new GetPositionArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "getPosition failed: out of sequence response");
        } else {
            GetPositionResult result = new GetPositionResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.isSet[0]) {
                return result.success;
            }
            if (result.exception != null) {
                throw result.exception;
            }
            throw new TApplicationException(5, "getPosition failed: unknown result");
        }
    }

    public void play() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("play", (byte) 1, ++this.seqid));
        new PlayArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "play failed: out of sequence response");
        } else {
            PlayResult result = new PlayResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void pause() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("pause", (byte) 1, ++this.seqid));
        new PauseArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "pause failed: out of sequence response");
        } else {
            PauseResult result = new PauseResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }

    public void stop() throws SimplePlayerException, TException {
        this.outputProtocol.H(new km.h_2("stop", (byte) 1, ++this.seqid));
        new StopArgs().write(this.outputProtocol);
        this.outputProtocol.I();
        this.outputProtocol.a().c();
        km.h_2 msg = this.inputProtocol.o();
        if (msg.b == 3) {
            TApplicationException e = TApplicationException.a(this.inputProtocol);
            this.inputProtocol.p();
            throw e;
        } else if (msg.c != this.seqid) {
            throw new TApplicationException(4, "stop failed: out of sequence response");
        } else {
            StopResult result = new StopResult();
            result.read(this.inputProtocol);
            this.inputProtocol.p();
            if (result.exception != null) {
                throw result.exception;
            }
        }
    }
}
