/* Stand-in for the ads SDK's binding factory (not served by any registry): the same thing as Factory. */
package unnamed;

public interface BindingFactory extends Factory {}
