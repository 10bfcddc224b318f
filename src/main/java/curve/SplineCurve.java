package curve;

import app.util.Curve;

/**
 * A curve through the knots xs with one row of values per knot, joined by straight segments and
 * held flat past either end. derivatives is the scratch row for slopes.
 */
public class SplineCurve extends Curve {
    public double[] xs;
    public double[][] ys;
    public double[] derivatives;

    /** Index of the segment [xs[i], xs[i+1]] that holds t, or -1 before the first knot. */
    private int segment(double t) {
        if (t <= xs[0]) {
            return -1;
        }
        for (int i = 0; i < xs.length - 1; i++) {
            if (t <= xs[i + 1]) {
                return i;
            }
        }
        return xs.length - 1;
    }

    private double valueAt(double t, int j) {
        int i = segment(t);
        if (i < 0) {
            return ys[0][j];
        }
        if (i >= xs.length - 1) {
            return ys[xs.length - 1][j];
        }
        double f = (t - xs[i]) / (xs[i + 1] - xs[i]);
        return ys[i][j] + f * (ys[i + 1][j] - ys[i][j]);
    }

    private double slopeAt(double t, int j) {
        int i = segment(t);
        if (i < 0 || i >= xs.length - 1) {
            return 0;
        }
        return (ys[i + 1][j] - ys[i][j]) / (xs[i + 1] - xs[i]);
    }

    @Override
    public void readRange(int offset, int length, byte[] buffer) {
        throw new UnsupportedOperationException("a curve holds no bytes");
    }

    @Override
    public double evaluate(double x) {
        return valueAt(x, 0);
    }

    @Override
    public void evaluate(double input, float[] output) {
        for (int j = 0; j < ys[0].length; j++) {
            output[j] = (float) valueAt(input, j);
        }
    }

    /** Writes the values at b into a. */
    @Override
    public void setLinearExtrapolation(double[] a, double b) {
        for (int j = 0; j < ys[0].length; j++) {
            a[j] = valueAt(b, j);
        }
    }

    @Override
    public double[] getTimePoints() {
        return xs;
    }

    @Override
    public double evaluateDerivative(double t) {
        return slopeAt(t, 0);
    }

    @Override
    public void evaluateDerivative(double[] output, double t) {
        for (int j = 0; j < ys[0].length; j++) {
            derivatives[j] = slopeAt(t, j);
        }
        System.arraycopy(derivatives, 0, output, 0, ys[0].length);
    }
}
