/*
 * Static helper that returns an enum constant's zero-based declaration position.
 */
package enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(Enum value) {
        return value.ordinal();
    }
}
