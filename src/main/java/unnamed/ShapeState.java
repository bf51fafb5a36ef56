package unnamed;

/**
 * The blur mask's chosen shape, shared by BlurMask, which sets it, and TutorialView, which loads
 * that shape's mask and overlay unless noShape is true.
 */
public class ShapeState {
    public static int shapeType;
    public static boolean noShape;
}
