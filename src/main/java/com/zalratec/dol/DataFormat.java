package com.zalratec.dol;

/**
 * The format of a data object's value, as far as a DOL fits values to their lengths: numeric (n,
 * right-aligned digits), compressed numeric (cn, left-aligned digits padded with F), or any other
 * (binary and alphanumeric, left-aligned).
 */
public enum DataFormat {
    NUMERIC,
    COMPRESSED_NUMERIC,
    OTHER;

    /** The format of the data object with this tag number. */
    public static DataFormat of(int tag) {
        switch (tag) {
            case 0x9A:
            case 0x9C:
            case 0x5F24:
            case 0x5F25:
            case 0x5F28:
            case 0x5F2A:
            case 0x5F36:
            case 0x9F02:
            case 0x9F03:
            case 0x9F15:
            case 0x9F1A:
            case 0x9F21:
            case 0x9F35:
            case 0x9F3C:
            case 0x9F3D:
            case 0x9F41:
            case 0x9F42:
            case 0x9F44:
                return NUMERIC;
            case 0x5A:
            case 0x9F20:
                return COMPRESSED_NUMERIC;
            default:
                return OTHER;
        }
    }
}
