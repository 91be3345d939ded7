/*
 * Wraps Glide image loading into an ImageView behind one lazily created instance. Every method
 * takes its request manager from the view's context, loads either a URL or a drawable, and hands
 * the result to that view. The plain and circle loads cross-fade in, two plain loads also set
 * placeholder and error images, and the round loads apply crop transforms without a fade.
 */
package com.fenvivel.base.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    private GlideUtil() {

    }

    /**
     * The JVM builds instance only when getInstance first touches this holder class, and class
     * initialization runs once even with several threads, so no locking is needed.
     */
    private static class GlideUtilHolder {
        private static GlideUtil instance = new GlideUtil();
    }

    public static GlideUtil getInstance() {
        return GlideUtilHolder.instance;
    }

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 设置动画
     *
     * @param imageView
     * @param drawable
     */
    public void loadImage(ImageView imageView, Drawable drawable) {
        Glide.with(imageView.getContext()).load(drawable).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 设置动画和占位图
     *
     * @param imageView
     * @param url
     * @param drawable
     */
    public void loadImage(ImageView imageView, String url, Drawable drawable) {
        // The same drawable serves as placeholder while loading and as the error image if the load
        // fails, so the view never stays blank.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.errorOf(drawable).placeholder(drawable)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }


    /**
     * 设置动画和占位图
     *
     * @param imageView
     * @param url
     * @param id
     */
    public void loadImage(ImageView imageView, String url, int id) {
        // Here id is a drawable resource id, used for both placeholder and error just as in the
        // Drawable overload.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.errorOf(id).placeholder(id)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载圆角
     *
     * @param imageView
     * @param url
     * @param px
     */
    public void loadRoundImage(ImageView imageView, String url, int px) {
        // CenterCrop runs first so the image fills the view before RoundedCorners rounds it; px is
        // a radius in pixels, not dp.
        Glide.with(imageView.getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(px)).into(imageView);
    }

    /**
     * 加载圆角
     *
     * @param imageView
     * @param drawable
     * @param px
     */
    public void loadRoundImage(ImageView imageView, Drawable drawable, int px) {
        Glide.with(imageView.getContext()).load(drawable).transform(new CenterCrop(), new RoundedCorners(px)).into(imageView);
    }

    /**
     * 加载圆形
     *
     * @param imageView
     * @param url
     */
    public void loadCircleImage(ImageView imageView, String url) {
        // No CenterCrop is added here because CircleCrop itself centres the image and cuts it to a
        // circle.
        Glide.with(imageView.getContext()).load(url).transition(new DrawableTransitionOptions().crossFade()).transform(new CircleCrop()).into(imageView);
    }
}
