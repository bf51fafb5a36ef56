/*
 * A binding factory whose get always returns the boxed Integer 1; INSTANCE is the shared copy.
 */
package unnamed;

public final class ConstantProvider implements BindingFactory {
    public static final ConstantProvider INSTANCE = new ConstantProvider();

    @Override
    public final Object get() {
        return 1;
    }
}
