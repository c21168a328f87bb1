package com.google.android.gms.internal.measurement;

/** The slot object the tutorial puts in each seat of a hand. */
public final class e0_2 extends CardSlot {
}
