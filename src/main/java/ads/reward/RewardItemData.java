/*
 * Immutable RewardItem that returns the amount and type fixed at construction.
 */
package ads.reward;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardItemData implements RewardItem {
    public final int amount;
    public final String type;

    public RewardItemData(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    /**
     * Builds the same object as the other constructor and only swaps the argument order, so (5,
     * "coins") and ("coins", 5) are equivalent.
     */
    public RewardItemData(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final int getAmount() {
        return this.amount;
    }

    @Override
    public final String getType() {
        return this.type;
    }
}
