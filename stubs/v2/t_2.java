// Stand-in for Play Billing's array-backed immutable list; m is the empty one.
package v2;

public final class t_2<E> extends r_2<E> {
    public static final r_2 m = new t_2<>(new Object[0]);
    public final Object[] items;

    public t_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E get(int index) {
        return (E) items[index];
    }

    @Override
    public final int size() {
        return items.length;
    }
}
