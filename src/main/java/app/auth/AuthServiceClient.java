/*
 * Connects to a remote auth service through the f_2 base class. The constructor passes the fixed
 * value 16, the settings and the two listeners up to the base. o turns the bound IBinder into an
 * AuthServiceProxy. w and x return the interface descriptor and the start action. l reports, from
 * the settings, whether the account and set requirements are met.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import e2.j_2;

import f2.f_2;
import f2.u_2;

/**
 * A {@link f_2} for connecting to the {@code AuthService}.
 */
public final class AuthServiceClient extends f_2 {
    /**
     * Returned as-is from t, so any change to this Bundle shows up in later t calls.
     */
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, f2.c_2 settings, z1.c_2 options,
                             e2.d connectedListener, j_2 connectionFailedListener) {
        super(context, looper, 16, settings, connectedListener, connectionFailedListener);
        this.extras = options == null ? new Bundle() : new Bundle((Bundle) null);
    }

    @Override
    public final boolean l() {
        f2.c_2 settings = this.y;
        Account account = settings.a;
        // A null account maps to a null name, and TextUtils.isEmpty treats that as empty. So l
        // returns true only for a named account whose settings.b set is non-empty.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            d2.a_2 apiKey = z1.b_2.a;
            if ((u_2) settings.d.get(apiKey) != null) {
                throw null;
            }
            if (!settings.b.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int g() {
        return 12451000;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        if (iBinder == null) return null;

        // queryLocalInterface gives a local implementation only when the binder lives in this
        // process. An existing AuthServiceProxy is reused; any other binder is wrapped in a new
        // proxy. A null binder yields null.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if (iInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) iInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override
    public final Bundle t() {
        return this.extras;
    }

    @Override
    public final String w() {
        // Must stay equal to the descriptor passed to queryLocalInterface in o.
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String x() {
        return "com.google.android.gms.auth.service.START";
    }
}
