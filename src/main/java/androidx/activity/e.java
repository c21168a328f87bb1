package androidx.activity;

/** Name builder: a(prefix, n) is prefix followed by n, e.g. a("deck_red_card_", 3) = "deck_red_card_3". */
public final class e {
    private e() {
    }

    public static String a(String prefix, int n) {
        return prefix + n;
    }
}
