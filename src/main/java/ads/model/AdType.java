/*
 * Lists the three ad formats as plain enum constants with no extra data.
 */
package ads.model;

public enum AdType {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
