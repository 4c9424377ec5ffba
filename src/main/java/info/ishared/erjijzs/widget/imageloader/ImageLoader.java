package info.ishared.erjijzs.widget.imageloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared image loader, with its own pool of loading threads.
 */
public class ImageLoader {

    private final ExecutorService executor;

    public ImageLoader(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }
}
