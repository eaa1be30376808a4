package app.stickers.ui;

/**
 * One entry of the categories menu. Enabled entries are orderings, the others search their key.
 */
public class CategoryItem {
    public final String name;
    public final String key;
    /**
     * Decides between ordering and search. name is the shown label and key is the searched term.
     */
    public final boolean enabled;

    public CategoryItem(String name, String key, boolean enabled) {
        this.name = name;
        this.key = key;
        this.enabled = enabled;
    }
}
