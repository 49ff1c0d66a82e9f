package com.norsato;

/**
 * This is the only raw resource, with type byte 0x04 and entry 0.
 */
public final class R$raw {
    public static final int other=0x7f040000;
}
