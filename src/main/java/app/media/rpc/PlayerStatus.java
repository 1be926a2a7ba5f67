/*
 * Fixed set of player states, each a shared instance carrying its integer wire value, running from
 * IDLE (0) through PREPARING, READY, PLAYING, PAUSED, STOPPED and BUFFERING to COMPLETED (7).
 */
package app.media.rpc;

import java.io.Serializable;

public class PlayerStatus implements thrift.ThriftEnum, Serializable {
    public static final PlayerStatus BUFFERING = new PlayerStatus(6);
    public static final PlayerStatus COMPLETED = new PlayerStatus(7);
    public static final PlayerStatus IDLE = new PlayerStatus(0);
    public static final PlayerStatus PAUSED = new PlayerStatus(4);
    public static final PlayerStatus PLAYING = new PlayerStatus(3);
    public static final PlayerStatus PREPARING = new PlayerStatus(1);
    public static final PlayerStatus READY = new PlayerStatus(2);
    public static final PlayerStatus STOPPED = new PlayerStatus(5);
    private final int value;

    private PlayerStatus(int v) {
        this.value = v;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire integer back to its shared constant, so results compare by identity. For
     * example, 4 gives PAUSED, and any value outside 0 to 7 gives null rather than an exception.
     */
    public static PlayerStatus forValue(int v) {
        switch (v) {
            case 0:
                return IDLE;
            case 1:
                return PREPARING;
            case 2:
                return READY;
            case 3:
                return PLAYING;
            case 4:
                return PAUSED;
            case 5:
                return STOPPED;
            case 6:
                return BUFFERING;
            case 7:
                return COMPLETED;
            default:
                return null;
        }
    }
}
