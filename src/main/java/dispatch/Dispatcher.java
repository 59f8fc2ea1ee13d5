/*
 * Declares no methods; implementing it adds no obligations to a class.
 */
package dispatch;

public interface Dispatcher {
}
