// Part of the lucky-wheel stand-in: the wheel view that a spinning pie reports to (the spin end is handled by app.callbacks.WheelAnimatorListener).
package wheel;

public interface RotateListener {
}
