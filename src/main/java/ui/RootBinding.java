package ui;

/** A view binding, as the Java binding classes name it. */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
