// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime is not served).
package androidx.databinding;

/**
 * The component the bindings are handed; the app declares no binding-adapter instances, so it has no members.
 */
public interface DataBindingComponent {
}
