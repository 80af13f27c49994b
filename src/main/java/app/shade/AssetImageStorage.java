/*
 * Copies bundled assets and downloaded images into an images folder under the app's private files
 * directory, and lists or deletes files there. The copy, listing and save operations run only when
 * the returned Observable is subscribed, and each emits one value and then completes. Every
 * written file name goes through buildFileName, and every location comes from getImageFile.
 */
package app.shade;

import android.content.Context;

import org.javatuples.Pair;

import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import okio.Okio;

import app.util.RandomStringGenerator;
import com.annimon.stream.Optional;
import io.reactivex.ObservableEmitter;
import timber.log.Timber;

public class AssetImageStorage {
    /**
     * Joined directly to the files directory path, so it must keep its leading and trailing
     * slashes.
     */
    public static String imageDirectory = "/images/";
    private Context context;

    public AssetImageStorage(Context context) {
        this.context = context;
    }

    /**
     * Each pair holds the asset path in its first slot and the target base name in its second.
     */
    public Observable<List<String>> getImagePaths(List<Pair> assetPairs) {
        return Observable.create(singleEmitter -> copyAssetsToStorage(assetPairs, singleEmitter));
    }

    /**
     * A pair whose copy throws an IOException is logged and skipped, so the emitted list can be
     * shorter than the input. The paths keep the input order, and both streams are closed after
     * each pair.
     */
    private void copyAssetsToStorage(List assetPairs, ObservableEmitter singleEmitter) throws Exception {
        List<String> filePaths = new ArrayList<>();
        for (Pair assetPair : (List<Pair>) assetPairs) {
            Timber.i(assetPair.toString());
            InputStream in = null;
            OutputStream out = null;
            try {
                in = this.context.getAssets().open((String) assetPair.getValue0());
                File tmpFile = getImageFile(buildFileName((String) assetPair.getValue1()));
                // FileOutputStream truncates an existing file of the same name, so a repeated name
                // overwrites the earlier copy.
                out = new FileOutputStream(tmpFile);
                copyStream(in, out);
                filePaths.add(tmpFile.getAbsolutePath());
            } catch (IOException e) {
                Timber.e("copyAssetsToStorage " + e.getLocalizedMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
        }
        singleEmitter.onNext(filePaths);
        singleEmitter.onComplete();
    }

    public Observable<List<String>> listAssets(String parentFolder) {
        return Observable.create(stringSingleEmitter -> emitAssetList(parentFolder, stringSingleEmitter));
    }

    private void emitAssetList(String parentFolder, ObservableEmitter stringSingleEmitter) throws Exception {
        ArrayList<String> assetPaths = new ArrayList<>();
        listAssetsRecursive(parentFolder, assetPaths);
        stringSingleEmitter.onNext(assetPaths);
        stringSingleEmitter.onComplete();
    }

    /**
     * Walks the asset tree depth first and adds each entry only after its children. For a folder a
     * that holds b/c, the list becomes a/b/c then a/b, and a itself is never added. An entry with
     * no children, such as a file, returns true at once. An IOException returns false, which stops
     * the walk at every level and leaves what was already collected.
     */
    private boolean listAssetsRecursive(String parentFolder, List<String> allAssetsList) {
        try {
            String[] assets = this.context.getAssets().list(parentFolder);
            if (assets.length <= 0) {
                return true;
            }
            for (String asset : assets) {
                if (!listAssetsRecursive(parentFolder + "/" + asset, allAssetsList)) {
                    return false;
                }
                allAssetsList.add(parentFolder + "/" + asset);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed here.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buff = new byte[1024];
        while (true) {
            int read = in.read(buff);
            if (read != -1) {
                out.write(buff, 0, read);
            } else {
                return;
            }
        }
    }

    public Observable<Optional<File>> saveImage(Response<ResponseBody> responseBody, String imageName) {
        return Observable.create(ofSingleEmitter -> writeImage(responseBody, imageName, ofSingleEmitter));
    }

    private void writeImage(Response responseBody, String imageName, ObservableEmitter ofSingleEmitter) throws Exception {
        try {
            Optional<File> ofFile = Optional.empty();
            // When isSuccessful() is false, no file is written and Optional.empty() is emitted. An
            // IOException goes to the emitter as an error.
            if (responseBody.isSuccessful()) {
                ofFile = Optional.of(getImageFile(buildFileName(imageName)));
                try (okio.BufferedSink sink = Okio.buffer(Okio.sink(ofFile.get()))) {
                    sink.writeAll(((ResponseBody) responseBody.body()).source());
                }
            }
            ofSingleEmitter.onNext(ofFile);
            ofSingleEmitter.onComplete();
        } catch (IOException e) {
            ofSingleEmitter.onError(e);
        }
    }

    /**
     * For example, "shade1" becomes "shade1.jpg", and a null name becomes a random string plus
     * ".jpg".
     */
    private String buildFileName(String imageName) {
        if (imageName == null) {
            imageName = new RandomStringGenerator().generate();
        }
        return imageName + ".jpg";
    }

    /**
     * Returns false for a null path, for a missing file, or when the delete does not succeed.
     */
    public boolean deleteImage(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return file.delete();
    }

    /**
     * No suffix is added here, so unlike the write methods the caller must pass the full file
     * name, including .jpg.
     */
    public String getImagePath(String imageName) {
        File file = getImageFile(imageName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    private File getImageFile(String fileName) {
        String storagePath = this.context.getFilesDir().getPath() + imageDirectory;
        // Creates the folder whenever it is missing, so no setup call is needed first;
        // getImagePath therefore creates it as well.
        new File(storagePath).mkdirs();
        return new File(storagePath + fileName);
    }
}
