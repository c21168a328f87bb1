package androidx.activity.result;

/** Small layout and text helpers of the tutorial screen. */
public final class c_2 {
    private c_2() {
    }

    /** n units of a design of size design, on a screen of size total, plus extra: total * n / design + extra. */
    public static int j(int total, int n, int design, int extra) {
        return total * n / design + extra;
    }

    /** The three strings joined. */
    public static String t(String a, String b, String c) {
        return a + b + c;
    }
}
