/*
 * Sets a RatingBarView to a fixed rating when run, with star as a zero-based index. Values 0 to 3
 * give ratings 1 to 4, and any other value, negatives included, gives 5.
 */
package app.ui.handlers;

import widgets.RatingBarView;

public final class RatingStarRunnable implements Runnable {
    public final int star;
    public final RatingBarView ratingBar;

    public RatingStarRunnable(RatingBarView ratingBarView, int star) {
        this.star = star;
        this.ratingBar = ratingBarView;
    }

    @Override
    public final void run() {
        switch (this.star) {
            case 0:
                this.ratingBar.setRating(1.0f);
                return;
            case 1:
                this.ratingBar.setRating(2.0f);
                return;
            case 2:
                this.ratingBar.setRating(3.0f);
                return;
            case 3:
                this.ratingBar.setRating(4.0f);
                return;
            default:
                // For example, star 7 and star -1 both set 5.0.
                this.ratingBar.setRating(5.0f);
                return;
        }
    }
}
