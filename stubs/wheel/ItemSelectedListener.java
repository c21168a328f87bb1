// Part of the lucky-wheel stand-in: the listener told which item a spin landed on (read by app.callbacks.WheelAnimatorListener).
package wheel;

public interface ItemSelectedListener {
}
