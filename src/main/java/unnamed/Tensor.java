package unnamed;

/** A float tensor: its shape and its data in row-major order. */
public class Tensor {
    public final int[] dims;
    public final float[] data;

    public Tensor(int[] dims) {
        this.dims = dims;
        int size = 1;
        for (int d : dims) {
            size *= d;
        }
        this.data = new float[size];
    }
}
