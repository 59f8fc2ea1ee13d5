// Stand-in for Play Billing's immutable list.
package v2;

import java.util.AbstractList;

public abstract class r_2<E> extends AbstractList<E> {
}
