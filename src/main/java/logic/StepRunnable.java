package logic;

// Stand-in type: How_To_Play declares fields of this type and never sets or runs them.
public abstract class StepRunnable implements Runnable {
}
