/*
 * Exposes a BindingRoot through one getter to classes that implement it.
 */
package app.binding2;

public interface BindingProvider {
    BindingRoot getBinding();
}
