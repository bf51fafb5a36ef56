package unnamed;

import java.util.Locale;

public final class LowerCaseStringProvider implements Factory {
    public final StringHolder holder;

    public LowerCaseStringProvider(StringHolder stringHolder) {
        this.holder = stringHolder;
    }

    @Override
    public final Object get() {
        StringHolder stringHolder = this.holder;
        // Locale.ROOT keeps lowering the same on every device, including Turkish locales with a
        // dotless i.
        String lowerCase = stringHolder.value.toLowerCase(Locale.ROOT);
        BlurHelper.checkNotNull(lowerCase, "Cannot return null from a non-@Nullable @Provides method");
        return lowerCase;
    }
}
