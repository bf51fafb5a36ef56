/*
 * Provides the held string in lower case, converted with Locale.ROOT. Because of this the result
 * does not depend on the device's default locale, as Turkish dotted and dotless i would otherwise
 * do.
 */
package unnamed;

import java.util.Locale;

public final class LowerCaseStringProvider implements Factory {
    public final StringHolder holder;

    public LowerCaseStringProvider(StringHolder stringHolder) {
        this.holder = stringHolder;
    }

    @Override
    public final Object get() {
        String lowerCase = this.holder.value.toLowerCase(Locale.ROOT);
        // A null value in the holder would already fail in toLowerCase, so this check guards only
        // the method's non-null contract.
        BlurHelper.checkNotNull(lowerCase, "Cannot return null from a non-@Nullable @Provides method");
        return lowerCase;
    }
}
