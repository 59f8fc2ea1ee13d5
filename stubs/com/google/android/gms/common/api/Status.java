// Stand-in for the gms Status: a result code with an optional message.
package com.google.android.gms.common.api;

public final class Status {
    public final String message;
    public final int code;

    /**
     * The message comes first here, unlike the gms Status, whose constructor takes the code first.
     */
    public Status(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
