package core;

/** Listener of the outside SDK's start-up (see app.ads.SdkStarter); nothing reports to it. */
public final class InitListener {
}
