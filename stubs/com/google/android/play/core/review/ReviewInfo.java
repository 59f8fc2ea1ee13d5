// Stand-in for Play Core's ReviewInfo: the confirmation intent of one review flow.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent a() {
        return confirmationIntent;
    }

    /** True when there is no review dialog to show. */
    public boolean b() {
        return noOp;
    }
}
