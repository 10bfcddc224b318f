package curve;

import app.util.Curve;

/** A curve that keeps the values ys everywhere; x is its one knot. */
public class LinearCurve extends Curve {
    public double x;
    public double[] ys;

    @Override
    public void readRange(int offset, int length, byte[] buffer) {
        throw new UnsupportedOperationException("a curve holds no bytes");
    }

    @Override
    public double evaluate(double t) {
        return ys[0];
    }

    @Override
    public void evaluate(double input, float[] output) {
        for (int j = 0; j < ys.length; j++) {
            output[j] = (float) ys[j];
        }
    }

    /** Writes the values (the same at every b) into a. */
    @Override
    public void setLinearExtrapolation(double[] a, double b) {
        System.arraycopy(ys, 0, a, 0, ys.length);
    }

    @Override
    public double[] getTimePoints() {
        return new double[] {x};
    }

    @Override
    public double evaluateDerivative(double t) {
        return 0;
    }

    @Override
    public void evaluateDerivative(double[] output, double t) {
        java.util.Arrays.fill(output, 0, ys.length, 0);
    }
}
