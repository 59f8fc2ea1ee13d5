// Stand-in for the gms ClientSettings: the account, its scopes and the options of each API.
package f2;

import android.accounts.Account;

import java.util.Map;
import java.util.Set;

public final class c_2 {
    public final Account a;
    public final Set<String> b;
    public final Map<d2.a_2, u_2> d;

    public c_2(Account account, Set<String> scopes, Map<d2.a_2, u_2> apiOptions) {
        this.a = account;
        this.b = scopes;
        this.d = apiOptions;
    }
}
