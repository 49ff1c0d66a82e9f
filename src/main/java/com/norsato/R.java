package com.norsato;

public final class R {
}
