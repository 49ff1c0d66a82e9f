package com.norsato;

/**
 * Array IDs carry package byte 0x7f and type byte 0x06, entries 0 and 1.
 */
public final class R$array {
    public static final int UMageList=0x7f060000;
    public static final int UMgenderList=0x7f060001;
}
