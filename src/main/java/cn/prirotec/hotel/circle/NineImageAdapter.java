/*
 * Supplies the URL list and Glide options that NineGridView uses to fill its cells.
 */
package cn.prirotec.hotel.circle;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 九宫格的图片地址和加载方式
 */
public class NineImageAdapter {

    private Context context;
    private RequestOptions requestOptions;
    private DrawableTransitionOptions transitionOptions;
    private List<String> urls;

    public NineImageAdapter(Context context, RequestOptions requestOptions,
                            DrawableTransitionOptions transitionOptions, List<String> urls) {
        this.context = context;
        this.requestOptions = requestOptions;
        this.transitionOptions = transitionOptions;
        this.urls = urls;
    }

    public int getCount() {
        // A null list counts as empty, so setAdapter creates no views and onDisplayImage is never
        // called.
        return urls == null ? 0 : urls.size();
    }

    public void onDisplayImage(ImageView imageView, int position) {
        // Glide.with ties the request to the stored context's lifecycle; position must be within
        // the list.
        Glide.with(context).load(urls.get(position)).apply(requestOptions).transition(transitionOptions).into(imageView);
    }
}
