// Host side of the stand-ins (not the app's code): sends the app's Glide image requests where the
// okhttputils stand-in sends its API requests, so that with psb2.api.base set the images come from
// the backend stand-in. The start command's host and the test base register it once the setting is known.
package host;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.io.InputStream;

public class ImageRedirect implements StreamModelLoader<GlideUrl> {

    /** Glide loads every http and https address (strings and URIs too) through this loader from now on. */
    public static void register(Context context) {
        Glide.get(context).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new ImageRedirect();
            }

            @Override
            public void teardown() {
            }
        });
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new HttpUrlFetcher(new GlideUrl(OkHttpRequestBuilder.target(model.toStringUrl()).toString()));
    }
}
