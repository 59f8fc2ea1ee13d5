package entities;

/**
 * One move of a picked word on the lesson screen: the view it starts from and the view it lands
 * on, each with its position on screen.
 */
public final class TouchPoint {
    public final int viewId;
    public final int x;
    public final int y;
    public final int targetViewId;
    public final int targetX;
    public final int targetY;

    public TouchPoint(int viewId, int x, int y) {
        // A point with no target: the target id and position are all 0.
        this(viewId, x, y, 0, 0, 0);
    }

    public TouchPoint(int viewId, int x, int y, int targetViewId, int targetX, int targetY) {
        this.viewId = viewId;
        this.x = x;
        this.y = y;
        this.targetViewId = targetViewId;
        this.targetX = targetX;
        this.targetY = targetY;
    }
}
