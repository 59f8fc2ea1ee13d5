/*
 * Abstract base class that joins a superclass and an interface and adds no members of its own.
 */
package app.base;

import j7.g_2;
import j7.q_2;

public abstract class AbstractBase extends q_2 implements g_2 {
}
