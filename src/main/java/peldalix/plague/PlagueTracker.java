/*
 * Holds JVM-wide mutable static state: a counter, a one-million cap and a global stop flag.
 */
package peldalix.plague;

public class PlagueTracker {
    public static int bacteriaCount = 0;
    public static final int MAX_BACTERIA = 1000000;
    public static boolean STOP_SPREADING = false;
}
