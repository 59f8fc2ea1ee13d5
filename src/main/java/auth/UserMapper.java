package auth;

public final class UserMapper {
    /** The user of the given app that the account stands for. */
    public static x4.h0_2 toUser(s4.e_2 app, AccountInfo accountInfo) {
        // Only localId and email are taken from the account, and they are passed in that order.
        return new x4.h0_2(app, accountInfo.localId, accountInfo.email);
    }
}
