// Stand-in for Play services' TaskCompletionSource (under the name the code uses); the code only names the type.
package tasks;

public final class TaskSource {
}
