/*
 * Stand-in for the image host that the avatar uploader sends pictures to (an outside service the
 * shrunk build names only as a.a_2; not rebuilt). a(bytes, client) keeps the
 * bytes in a file of this device and gives the file's URL, where the hosted URL would be.
 */
package a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.f_2;
import rx.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static f_2<URL> a(byte[] bytes, OkHttpClient client) {
        return f_2.wrap(Observable.fromCallable(() -> {
            File file = File.createTempFile("upload", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file.toURI().toURL();
        }).subscribeOn(Schedulers.io()));
    }
}
