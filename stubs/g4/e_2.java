// Stand-in for Play Core's app-update component: q provides the update manager.
package g4;

public final class e_2 {
    public final i_2 q;

    public e_2(i_2 module) {
        this.q = module;
    }
}
