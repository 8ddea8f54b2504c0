/*
 * Shows a default resource clipped to an oval, then downloads and decodes a bitmap on a new thread
 * when a URL is given. The bitmap is posted back to the main thread to replace the default.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.galmetra.android.mc.character.StringUtils;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    //圆形显示：先显示默认图，后台线程加载网络图片
    public static void setRoundImageView(final ImageView imageView, final String url, int defaultResId, Context context) {
        // The default shows at once and stays when the URL is empty or loading throws.
        imageView.setImageResource(defaultResId);
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval spans the view's current bounds, so a 100x100 view shows a circle and a
                // 100x60 view an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        if (StringUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Views may only change on the main thread, so the bitmap travels there
                    // through a main-looper Handler.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    //加载失败保留默认图
                }
            }
        }).start();
    }
}
