package app.binding2;

/**
 * The kind of row a list item is shown with (see BindingType).
 */
public interface BindingRoot {
}
