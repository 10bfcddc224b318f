package curve;

/** A curve made straight from its knots and their rows of values. */
public class PiecewiseCurve extends SplineCurve {
    public PiecewiseCurve(double[] knots, double[][] coefficients) {
        xs = knots;
        ys = coefficients;
        derivatives = new double[coefficients[0].length];
    }
}
