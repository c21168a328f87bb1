package com.google.android.gms.internal.measurement;

/** One seat's slot in a card hand; it carries nothing of its own (see e0_2). */
public class CardSlot {
}
