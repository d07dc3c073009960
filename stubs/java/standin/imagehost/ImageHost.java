/*
 * Stand-in for the image host that the avatar uploader sends pictures to (an outside service,
 * not identified and not rebuilt). upload(bytes, client) keeps the bytes in a file of this
 * device and gives the file's URL, where the hosted URL would be.
 */
package standin.imagehost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class ImageHost {
    private ImageHost() {
    }

    /**
     * The client is ignored here, and nothing is sent over the network to the outside host.
     */
    public static Observable<URL> upload(byte[] bytes, OkHttpClient client) {
        return Observable.fromCallable(() -> {
            File file = File.createTempFile("upload", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file.toURI().toURL();
        }).subscribeOn(Schedulers.io());
    }
}
