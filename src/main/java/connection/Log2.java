/*
 * Each call reads the logger field once and sends the message or metric to that Logger, so
 * setLogger can swap it at any time. Without a logger, messages print to System.err as "level/tag:
 * message", followed by any stack trace, and metrics are dropped. Metric kinds from any enum reach
 * the Logger as the Level of the same name.
 */
package connection;

/**
 * Static log for the discovery and connection code. Messages and metrics go to the Logger set by
 * setLogger (the platform sets AndroidLogger); until one is set they go to System.err. The
 * warning/notice/verbose and metric/counter/perf forms are the names the callers use for the same
 * levels and the same metric call.
 */
public class Log2 {
    public static final String NULL_CLIENT_COUNTER_PREFIX = "NULL_CLIENT_";

    /**
     * Volatile, so a logger set on one thread is seen by logging calls on every other thread.
     */
    private static volatile Logger logger;

    /**
     * Where Log2 writes. Level names every metric kind the callers record.
     */
    public interface Logger {
        /**
         * logMetric finds these constants by the metric kind's name, so Metrics.Kind.STOP_TIMER
         * arrives as STOP_TIMER; a kind whose name matches no constant makes valueOf throw
         * IllegalArgumentException.
         */
        enum Level {
            COUNTER, RECORD, START_TIMER, STOP_TIMER, REMOVE_TIMER
        }

        interface Trace {
        }

        interface Event {
        }

        void debug(String subTag, String msg, Throwable exception);

        void error(String subTag, String msg, Throwable exception);

        void info(String subTag, String msg, Throwable exception);

        void warn(String subTag, String msg, Throwable exception);

        Trace getTrace();

        void logMetric(Trace trace, String subTag, Level level, double value);

        void logEvent(String tag, String subTag, String eventId, Event event);
    }

    public static class Metrics {
        /**
         * EventType and Kind repeat the Level names one for one, so each of their constants maps
         * to the Level of the same name.
         */
        public enum EventType { COUNTER, RECORD, START_TIMER, STOP_TIMER, REMOVE_TIMER }

        public enum Kind { COUNTER, RECORD, START_TIMER, STOP_TIMER, REMOVE_TIMER }

        /**
         * Unit and MetricType hold only COUNTER, which maps to Level.COUNTER.
         */
        public enum Unit { COUNTER }

        public enum MetricType { COUNTER }

        /**
         * START and END are not Level names, so a Phase goes to perf, which tests its name, rather
         * than to the metric calls.
         */
        public enum Phase { START, END }
    }

    public static class Perf {
        public enum Phase { START, END }
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    /**
     * Nothing needs to run first; messages go to System.err until setLogger is called.
     */
    public static void init() {
    }

    /**
     * Only the System.err fallback is flushed; an installed Logger is not asked to flush.
     */
    public static void flush() {
        System.err.flush();
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable e) {
        // The field is copied once so that the null check and the call use the same logger even if
        // setLogger runs in between.
        Logger l = logger;
        if (l != null) {
            l.debug(tag, msg, e);
        } else {
            print("D", tag, msg, e);
        }
    }

    /**
     * Verbose messages go out at debug level.
     */
    public static void verbose(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable e) {
        Logger l = logger;
        if (l != null) {
            l.info(tag, msg, e);
        } else {
            print("I", tag, msg, e);
        }
    }

    /**
     * Notices go out at info level.
     */
    public static void notice(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable e) {
        Logger l = logger;
        if (l != null) {
            l.warn(tag, msg, e);
        } else {
            print("W", tag, msg, e);
        }
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warning(String tag, String msg, Throwable e) {
        warn(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable e) {
        Logger l = logger;
        if (l != null) {
            l.error(tag, msg, e);
        } else {
            print("E", tag, msg, e);
        }
    }

    /**
     * Exceptions go out at error level, with their stack trace.
     */
    public static void exception(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    /**
     * Every metric form lands here; the kind is passed on by its name.
     */
    public static void logMetric(Logger.Trace trace, String name, Enum<?> kind, double value) {
        // A metric with no logger set is dropped, not printed.
        Logger l = logger;
        if (l != null) {
            l.logMetric(trace, name, Logger.Level.valueOf(kind.name()), value);
        }
    }

    public static void metric(Logger.Trace trace, String name, Enum<?> kind, double value) {
        logMetric(trace, name, kind, value);
    }

    public static void recordMetric(Logger.Trace trace, String name, Enum<?> kind, double value) {
        logMetric(trace, name, kind, value);
    }

    public static void counter(Logger.Trace trace, String name, Enum<?> kind, double value) {
        logMetric(trace, name, kind, value);
    }

    public static void perfRecord(Logger.Trace trace, String name, Enum<?> kind, double value) {
        logMetric(trace, name, kind, value);
    }

    /**
     * A perf mark starts (START) or stops (END) the timer of its name.
     */
    public static void perf(String tag, String name, String description, Enum<?> phase) {
        // A phase named "START" starts the timer; "END" or any other name stops it. The mark
        // carries no trace and a value of 0, and its tag and description are not passed on.
        logMetric(null, name, "START".equals(phase.name()) ? Logger.Level.START_TIMER : Logger.Level.STOP_TIMER, 0);
    }

    public static void perfStart(String tag, String name, String description, Enum<?> phase) {
        perf(tag, name, description, phase);
    }

    public static void logPerf(String tag, String name, String description, Enum<?> phase) {
        perf(tag, name, description, phase);
    }

    /**
     * print("W", "Net", "lost") prints "W/Net: lost"; printStackTrace also writes to System.err.
     */
    private static void print(String level, String tag, String msg, Throwable e) {
        System.err.println(level + "/" + tag + ": " + msg);
        if (e != null) {
            e.printStackTrace();
        }
    }
}
