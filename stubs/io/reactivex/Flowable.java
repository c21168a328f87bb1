// Part of the RxJava stand-in: the buffer size its operators are given.
package io.reactivex;

public final class Flowable {
    public static final int BUFFER_SIZE = 128;
}
