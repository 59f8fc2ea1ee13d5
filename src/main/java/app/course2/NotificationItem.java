/*
 * Mutable named entry with string status and value, mapped to JSON keys by Gson; the constructor
 * takes status before value.
 */
package app.course2;

import com.google.gson.annotations.SerializedName;

public final class NotificationItem {
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
    @SerializedName("status")
    public String status;

    public NotificationItem(String name, String status, String value) {
        this.name = name;
        this.status = status;
        this.value = value;
    }
}
