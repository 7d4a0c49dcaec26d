package junk;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * One row of the junk cleaner list: a category header (kind 100 and above) or a file of a
 * category (kinds 1 to 6). The selection flag reads as checked, isSelected and setSelected alike.
 * Two rows are equal when kind, title, size and path are.
 */
public final class JunkItem {
    private final int kind;
    private final String title;
    private final long size;
    private boolean checked;
    private String label;
    private String path;
    private Boolean loaded;
    private boolean expanded;
    private String iconPath;
    private Bitmap icon;

    /** A file row. */
    public JunkItem(String title, long size, boolean checked, String label, String path, int kind) {
        this.title = title;
        this.size = size;
        this.checked = checked;
        this.label = label;
        this.path = path;
        this.kind = kind;
    }

    /** A header row whose size is known; the label "Hide" hides its arrow and box. */
    public JunkItem(long size, int kind, boolean checked, String title, String label) {
        this.size = size;
        this.kind = kind;
        this.checked = checked;
        this.title = title;
        this.label = label;
        this.loaded = true;
    }

    /** A header row still being sized; it shows a spinner until replaced. */
    public JunkItem(int kind, long size, String title, boolean checked) {
        this.kind = kind;
        this.size = size;
        this.title = title;
        this.checked = checked;
    }

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public long getSize() {
        return size;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    /** The file path under the name the clean task reads. */
    public String getPackageName() {
        return path;
    }

    public Boolean getLoaded() {
        return loaded;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getIconPath() {
        return iconPath;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JunkItem)) return false;
        JunkItem item = (JunkItem) other;
        return kind == item.kind && size == item.size && Objects.equals(title, item.title)
                && Objects.equals(path, item.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, title, size, path);
    }
}
