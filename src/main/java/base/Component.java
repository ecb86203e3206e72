/*
 * Base for parts that keep a reference to their owning object; host can be reassigned.
 */
package base;

/** A part of a larger host object; host is that owner. */
public class Component {
    public Object host;

    public Component(Object host) {
        this.host = host;
    }
}
