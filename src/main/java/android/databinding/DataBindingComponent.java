package android.databinding;

/**
 * Holds the instance binding adapters of the app; the bindings use static adapters only, so it
 * has no members.
 */
public interface DataBindingComponent {
}
