/*
 * Replacement for androidx.databinding:databinding-runtime (not served), not the real library:
 * the component interface the generated binding classes pass around. No binding adapter here
 * needs an instance, so it declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
