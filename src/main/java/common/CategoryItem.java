package common;

/** A picture with a title, as the lists show it. */
public class CategoryItem {
    public final int drawable;
    public final String title;

    public CategoryItem(int drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }
}
