package reveal;

/** A view that shows only the circle of its reveal info. */
public interface RevealWidget {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo info);
}
