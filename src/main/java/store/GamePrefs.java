package store;

// Stand-in type: How_To_Play declares a field of this type and never uses it.
public class GamePrefs {
}
