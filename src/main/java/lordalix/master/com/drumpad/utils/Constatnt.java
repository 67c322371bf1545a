package lordalix.master.com.drumpad.utils;

/**
 * The kit is static, so it outlives the activity, and the tests reset it after each.
 */
public class Constatnt {

    /* the chosen kit: 0, 1 or 2 */
    public static int onKitChange = 0;
}
