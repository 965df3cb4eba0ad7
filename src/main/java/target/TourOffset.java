package target;

/**
 * Moves a target's bubble from the place its gravity gives it, read like margins: left and top
 * push it right and down, right and bottom push it left and up. All values are pixels.
 */
public class TourOffset {

    final int left;
    final int top;
    final int right;
    final int bottom;

    public TourOffset(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getDx() {
        return left - right;
    }

    public int getDy() {
        return top - bottom;
    }
}
