/*
 * Immutable holder for one ad unit's name, priority, label, network and unit id, all set once in
 * the constructor and read through public fields or the id getter.
 */
package ads.model;

public final class AdUnitConfig {
    public final String adUnitId;
    public final String label;
    public final String name;
    public final String network;
    public final Integer priority;

    /**
     * Argument order differs from field order, so callers must pass name, priority, label,
     * network, then unit id.
     */
    public AdUnitConfig(String name, Integer priority, String label, String network, String adUnitId) {
        this.name = name;
        this.label = label;
        this.network = network;
        this.adUnitId = adUnitId;
        this.priority = priority;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }
}
