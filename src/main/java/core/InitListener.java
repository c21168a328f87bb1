package core;

/** Listener of the outside SDK's start-up (see androidx.databinding.a_2.d); nothing reports to it. */
public final class InitListener {
}
