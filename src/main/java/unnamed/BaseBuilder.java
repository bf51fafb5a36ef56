/*
 * A concrete, final Builder whose self type is BaseBuilder, adding nothing of its own.
 */
package unnamed;

public final class BaseBuilder extends Builder<BaseBuilder> {}
