/*
 * Exposes one process-wide static H_2 instance, created once when the class loads.
 */
package ads.config;

import b1.H_2;

public abstract class AdExecutors {
    public static final H_2 executor = new H_2(9);
}
