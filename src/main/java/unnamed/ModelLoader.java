package unnamed;

/** Glide's ModelLoader: says whether it can load a model and how (the key and the fetcher). */
public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, DecodeOptions options);
}
