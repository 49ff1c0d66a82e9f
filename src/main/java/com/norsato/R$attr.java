package com.norsato;

/**
 * No attribute resources exist, so this class holds no IDs.
 */
public final class R$attr {
}
