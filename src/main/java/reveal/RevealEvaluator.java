package reveal;

import android.animation.TypeEvaluator;

/** Moves a reveal circle's centre and radius in a straight line between two circles. */
public final class RevealEvaluator implements TypeEvaluator<RevealInfo> {
    public static final TypeEvaluator<RevealInfo> INSTANCE = new RevealEvaluator();

    private RevealEvaluator() {
    }

    @Override
    public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
        return new RevealInfo(start.centerX + fraction * (end.centerX - start.centerX),
                start.centerY + fraction * (end.centerY - start.centerY),
                start.radius + fraction * (end.radius - start.radius));
    }
}
