package media;

// How_To_Play declares a field of this type and never uses it, so the type has no members.
public class MediaTarget {
}
