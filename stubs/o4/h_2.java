// Stand-in for Play Core's review service: makes a review request for this app's store page.
package o4;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

public final class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    /** The store page of this package is what the review dialog rates; there is always one to show. */
    ReviewInfo requestReview() {
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        PendingIntent confirmation = PendingIntent.getActivity(context, 0, rate, PendingIntent.FLAG_IMMUTABLE);
        return new ReviewInfo(confirmation, false);
    }
}
