package grid;

import android.widget.Button;

/** A card of the memory board and its place. */
public class Cell {
    public final Button button;
    public final int row;
    public final int column;

    public Cell(Button button, int row, int column) {
        this.button = button;
        this.row = row;
        this.column = column;
    }
}
