package entities;

/**
 * A key made by ArabicKeyboard: its view id and its type, 0 for a letter key (a TextView) and 1
 * for the space, delete and enter keys (LinearLayouts).
 */
public final class KeyboardKey {
    public final int viewId;
    public final int type;

    public KeyboardKey(int viewId, int type) {
        this.viewId = viewId;
        this.type = type;
    }
}
