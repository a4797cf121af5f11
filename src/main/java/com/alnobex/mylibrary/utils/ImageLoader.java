/*
 * Loads images into ImageViews through Glide, with variants for circular avatars, plain images,
 * blurred images, local files and color placeholders. Most network variants first HTML-decode the
 * path. When the decoded path is non-empty and has no "http" anywhere, they prefix the URL from
 * ApiService's getSERVER_URL. They then build RequestOptions for cropping, placeholder, error
 * image and disk caching before starting the request. Each method wraps its work in try/catch and
 * only prints the stack trace, so callers never get an error back. The overloads without a color
 * pick a random placeholder color from colorList.
 */
package com.alnobex.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.alnobex.mylibrary.R;
import com.alnobex.mylibrary.net.server.ApiService;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 加载图片
 */
public class ImageLoader {

    //头像图片颜色
    public static String[] colorList = new String[]{"#D2F1DD", "#E9E1E8", "#F8E7C1", "#DFEDEB", "#CBDAFF", "#FFE0E0", "#DCECF1", "#FFEDD7", "#E8DAD1", "#E7E2E8"};

    /**
     * 加载头像,并转化成圆型显示,给了默认的图片 R.drawable.ease_default_avatar
     *
     * @param file：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadHead(final Context context, final ImageView imageView, String file) {
        try {
            // HTML entities in the stored path are decoded first, for example "&amp;" becomes "&",
            // so the prefix check and the request both see the real URL.
            file = EncodeUtils.htmlDecode(file).toString();
            if(!TextUtils.isEmpty(file)  && !file.contains("http")){
                file = new ApiService().getSERVER_URL()+file;
            }
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar);
            // asBitmap is needed because the custom target below receives a Bitmap that it turns
            // into a rounded drawable.
            Glide.with(context).asBitmap().load(file).apply(requestOptions).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void setResource(Bitmap resource) {
                    // setResource is overridden so the loaded bitmap is wrapped in a circular
                    // drawable instead of being set directly; view is the ImageView held by the
                    // target.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    view.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request reach this catch. A failed
            // download is handled later by Glide and shows the error drawable instead.
            e.printStackTrace();
        }
    }

    /**
     * 加载头像,并转化成圆型显示
     *
     * @param file：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadHead(final Context context, final ImageView imageView, String file, int defaultImage) {
        // Same flow as the avatar loader above, except the caller supplies the drawable used as
        // both the placeholder and the error image.
        try {
            file = EncodeUtils.htmlDecode(file).toString();
            if(!TextUtils.isEmpty(file)  && !file.contains("http")){
                file = new ApiService().getSERVER_URL()+file;
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(defaultImage).error(defaultImage);

            Glide.with(context).asBitmap().load(file).apply(requestOptions).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    view.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载无图
     *
     * @param file：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImage(Context context, final ImageView imageView, String file) {
        // The image is cropped to fill the view, with the default image shown while loading and on
        // failure. DiskCacheStrategy.ALL keeps both the original data and the resized result on
        // disk.
        try {
            file = EncodeUtils.htmlDecode(file).toString();
            if(!TextUtils.isEmpty(file)  && !file.contains("http")){
                file = new ApiService().getSERVER_URL()+file;
            }
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_image).error(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(file).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 加载无图 可以放不同的占位图
     *
     * @param file：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImageDynamic(Context context, final ImageView imageView, String file, int defaultRes) {
        // Same as loadImage, but the caller chooses the resource used for both the placeholder and
        // the error image.
        try {
            file = EncodeUtils.htmlDecode(file).toString();
            if(!TextUtils.isEmpty(file)  && !file.contains("http")){
                file = new ApiService().getSERVER_URL()+file;
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(defaultRes).error(defaultRes).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(file).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载无图
     *
     * @param file：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImageDress(Context context, final ImageView imageView, String file) {
        try {
            file = EncodeUtils.htmlDecode(file).toString();
            if(!TextUtils.isEmpty(file)  && !file.contains("http")){
                file = new ApiService().getSERVER_URL()+file;
            }
            RequestOptions requestOptions = new RequestOptions();
            // There is no centerCrop or placeholder here, so the ImageView's own scaleType applies
            // and the view is empty while loading. Only a failure shows the default image.
            requestOptions.error(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(file).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载无图,给了默认的图片 R.drawable.default_image
     *
     * @param file,：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImageLocal(final Context mContext, final ImageView imageView, String file) {
        // The path goes to Glide exactly as given, with no decoding and no server prefix. Skipping
        // both the memory cache and the disk cache makes every call read the source again, so a
        // file rewritten at the same path shows its new content.
        try {
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.default_image).error(R.drawable.default_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).asBitmap().load(file).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载模糊图片
     *
     * @param file：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImageBlur(Context context, final ImageView imageView, String file, int radius) {
        try {
            // Unlike the other network loaders, the path is not HTML-decoded before the prefix
            // check.
            if(!TextUtils.isEmpty(file)  && !file.contains("http")){
                file = new ApiService().getSERVER_URL()+file;
            }
            // bitmapTransform builds options holding only the blur, so no placeholder, error image
            // or cropping is set. A larger radius gives a stronger blur.
            Glide.with(context).asBitmap().load(file).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地文件
     *
     * @param filePath：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImageFile(Context context, final ImageView imageView, String filePath) {
        try {
            // The path becomes a File, so the image is read from local storage with Glide's
            // default options and no server prefix.
            File file = FileUtils.getFileByPath(filePath);
            Glide.with(context).asBitmap().load(file).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地文件 模糊显示
     *
     * @param filePath：加载图片路径或uri
     * @param imageView：需要加载的imageView
     * @param radius：模糊度 越高越模糊
     */
    public static void loadImageBlurFile(Context context, final ImageView imageView, String filePath, int radius) {
        try {
            File file = FileUtils.getFileByPath(filePath);
            // Uses the same blur-only options as loadImageBlur, applied to a local file instead of
            // a URL.
            Glide.with(context).asBitmap().load(file).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，在加载过程中显示预置颜色背景
     *
     * @param url：加载图片路径或uri
     * @param imageView：需要加载的imageView
     * @param color：预置背景颜色
     */
    public static void loadImageByColor(Context context, final ImageView imageView, String url, int color) {
        try {
            url = EncodeUtils.htmlDecode(url).toString();
            if(!TextUtils.isEmpty(url)  && !url.contains("http")){
                url = new ApiService().getSERVER_URL()+url;
            }
            RequestOptions requestOptions = new RequestOptions();
            // The same solid color fills the view while loading and stays there after a failure.
            requestOptions.centerCrop().placeholder(new ColorDrawable(color)).error(new ColorDrawable(color)).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，在加载过程中显示预置颜色背景
     *
     * @param url：加载图片路径或uri
     * @param imageView：需要加载的imageView
     */
    public static void loadImageByColor(Context context, final ImageView imageView, String url) {
        // (int)(Math.random() * 10) gives an index from 0 to 9, so any of the 10 colors can be
        // picked.
        loadImageByColor(context, imageView, url ,Color.parseColor(colorList[(int)(Math.random()*colorList.length)]));
    }

    /**
     * 加载图片，在加载过程中显示预置颜色背景；如果加载失败，加载失败资源
     *
     * @param url：加载图片路径或uri
     * @param imageView：需要加载的imageView
     * @param color：预置背景颜色
     * @param error：加载失败显示资源
     */
    public static void loadImageByColorAndError(Context context, final ImageView imageView, String url, int color, @DrawableRes int error) {
        try {
            url = EncodeUtils.htmlDecode(url).toString();
            if(!TextUtils.isEmpty(url)  && !url.contains("http")){
                url = new ApiService().getSERVER_URL()+url;
            }
            RequestOptions requestOptions = new RequestOptions();
            // Unlike loadImageByColor, a failed load swaps the color for the given error resource.
            requestOptions.centerCrop().placeholder(new ColorDrawable(color)).error(error).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，在加载过程中显示预置颜色背景；如果加载失败，加载失败资源
     *
     * @param url：加载图片路径或uri
     * @param imageView：需要加载的imageView
     * @param error：加载失败显示资源
     */
    public static void loadImageByColorAndError(Context context, final ImageView imageView, String url, @DrawableRes int error) {
        // Same random index as above: 0 to 9, so any of the colors can be picked.
        loadImageByColorAndError(context, imageView, url, Color.parseColor(colorList[(int)(Math.random()*colorList.length)]), error);
    }

}
