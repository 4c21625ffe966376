/*
 * A manager subclass that makes each request it builds an `AppRequestBuilder`. `a(Class)` is the
 * factory. `b()` and `d()` build for `Bitmap` and `GifDrawable` and apply `l.l_2` and `l.m`
 * through `a_5`. The model overloads all start from `c()`. Options handed to `a(options)` are
 * converted to `AppRequestOptions` first.
 */
package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import c.e.a.k;
import c.e.a.l;
import c.e.a.q.h;
import c.e.a.q.m;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

public class AppRequestManager extends l {

    public AppRequestManager(@NonNull c.e.a.e glide, @NonNull h lifecycle,
                             @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public k a(
            @NonNull Class resourceClass) {
        // Inherited fields `a` and `b` fill the glide and context parameters of the builder
        // constructor.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public k b() {
        // The cast works because `a(Class)` above always creates an `AppRequestBuilder` and its
        // `a_5` returns that type.
        return (AppRequestBuilder) a(Bitmap.class).a_5(l.l_2);
    }

    @NonNull
    @CheckResult
    @Override
    public k d() {
        return (AppRequestBuilder) a(GifDrawable.class).a_5(l.m);
    }

    @NonNull
    @CheckResult
    @Override
    public k c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public void a(@NonNull c.e.a.t.e options) {
        // Options already of the app type go straight to `super`. Any other options are copied
        // into a new `AppRequestOptions` through its `a(other)`, so `super` always receives
        // `AppRequestOptions` from this method.
        if (options instanceof AppRequestOptions) {
            super.a(options);
        } else {
            super.a(new AppRequestOptions().a(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public  k a(@Nullable Object model) {
        // Like the other model overloads it starts from `c()`, but it writes `F` and `I` itself,
        // the same two fields the builder's `a(Object)` would set.
        k builder = (AppRequestBuilder) c();
        builder.F = model;
        builder.I = true;
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public k a(@Nullable String string) {
        // The String, File and Integer overloads delegate to the builder from `c()` and cast its
        // result.
        return (AppRequestBuilder) c().a(string);
    }


    @NonNull
    @CheckResult
    @Override
    public  k a(@Nullable File file) {
        return (AppRequestBuilder) c().a(file);
    }

    @NonNull
    @CheckResult
    @Override
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder) c().a(resourceId);
    }
}
