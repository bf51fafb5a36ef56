/*
 * Chooses between two ad loaders at each get call: the boolean flag picks the PrimaryAdLoader when
 * true and the generic loader when false, and the choice passes a null check before it is
 * returned.
 */
package unnamed;

public final class FeatureFlagProvider
        implements Factory {
    public final Provider<Boolean> flagProvider;
    public final Provider<PrimaryAdLoader> enabledProvider;
    public final Provider<GenericAdLoader<AdViewHolder, AdResponse, AdAdapter>>
            disabledProvider;

    public FeatureFlagProvider(
            Provider<Boolean> flagProvider,
            Provider<PrimaryAdLoader> enabledProvider,
            Provider<GenericAdLoader<AdViewHolder, AdResponse, AdAdapter>> disabledProvider) {
        this.flagProvider = flagProvider;
        this.enabledProvider = enabledProvider;
        this.disabledProvider = disabledProvider;
    }

    @Override
    public final Object get() {
        // Unboxing means a null flag from the provider throws NullPointerException.
        boolean flagValue = flagProvider.get();
        // Both loaders are taken from their providers before the choice is made, so every call
        // obtains both even though only one is returned.
        PrimaryAdLoader enabled = enabledProvider.get();
        GenericAdLoader<AdViewHolder, AdResponse, AdAdapter> disabled =
                disabledProvider.get();

        Object selected = flagValue ? enabled : disabled;
        BlurHelper.checkNotNull(selected, "Cannot return null from a non-@Nullable @Provides method");
        return selected;
    }
}
