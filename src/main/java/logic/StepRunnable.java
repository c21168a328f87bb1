package logic;

// How_To_Play declares fields of this type and never sets or runs them, so the type has no members.
public abstract class StepRunnable implements Runnable {
}
