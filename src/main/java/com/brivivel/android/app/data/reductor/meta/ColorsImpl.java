/*
 * Immutable set of three int colors with value equality against any Colors implementation.
 */
package com.brivivel.android.app.data.reductor.meta;

final class ColorsImpl extends AppearanceSettings.Colors {
    private final int background;
    private final int foreground;
    private final int text;

    ColorsImpl(int background, int foreground, int text) {
        this.background = background;
        this.foreground = foreground;
        this.text = text;
    }

    @Override
    public int background() {
        return background;
    }

    @Override
    public int foreground() {
        return foreground;
    }

    @Override
    public int text() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        // Compares through the accessors, so a ColorsImpl equals any other Colors with the same
        // three values. Because instanceof is false for null, null is never equal.
        if (!(o instanceof AppearanceSettings.Colors)) {
            return false;
        }
        AppearanceSettings.Colors that = (AppearanceSettings.Colors) o;
        return background == that.background() && foreground == that.foreground() && text == that.text();
    }

    @Override
    public int hashCode() {
        // Mixes the fields by multiply and xor, with int overflow wrapping. For example,
        // foreground 1 with the other two at 0 gives (0 ^ 1) * 1000003 ^ 0 = 1000003.
        return (background * 1000003 ^ foreground) * 1000003 ^ text;
    }

    @Override
    public String toString() {
        // %08X prints each int as eight hex digits in two's complement, so -16777216 appears as
        // #FF000000.
        return String.format("Colors{background=#%08X, foreground=#%08X}", background, foreground);
    }
}
