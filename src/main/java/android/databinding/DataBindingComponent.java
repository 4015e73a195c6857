package android.databinding;

/**
 * What the data-binding plugin would generate: this app binds no adapters, so it has no members.
 */
public interface DataBindingComponent {
}
