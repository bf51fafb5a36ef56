/*
 * Contract for applying ad request setup to a target of type S, optionally with extras or an int
 * type.
 */
package unnamed;

public interface AdRequestConfigurer<S> {
    void configure(S s);

    void configureWithExtras(S s, AdRequestExtras adRequestExtras);

    void configureWithType(S s, int i);
}
