/*
 * A final options subclass of `e` whose chained setters are overridden only to cast each result
 * back to `AppRequestOptions`, so chains keep the app type. Most of them delegate to `super`. Two
 * differ: `d()` sets `t` to true and returns `this` without calling `super`, and `a(option)`
 * forwards to a two-argument overload with true. `a(other)` declares `AppRequestOptions` as its
 * return type, which `AppRequestManager` relies on when it converts foreign options.
 */
package app.image.decode;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import c.e.a.i;
import c.e.a.p.f;
import c.e.a.p.g;
import c.e.a.p.m.k;
import c.e.a.p.o.b.j;
import c.e.a.t.a;
import c.e.a.t.e;

public final class AppRequestOptions extends e implements Cloneable {

    @CheckResult
    @NonNull
    @Override
    public a b(boolean theme) {
        // Each cast succeeds only when `super` returns an `AppRequestOptions`, such as this
        // instance or a copy of it; otherwise `ClassCastException` is thrown here.
        return (AppRequestOptions) super.b(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public a c(@IntRange(from = 0) int duration) {
        return (AppRequestOptions) super.c(duration);
    }

    @NonNull
    @Override
    public a b() {
        // Unlike its neighbours it lacks `@CheckResult`, so lint will not flag a caller that
        // ignores the result.
        return (AppRequestOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public a c() {
        return (AppRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public a e() {
        return (AppRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public a f() {
        return (AppRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public a g() {
        return (AppRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull c.e.a.p.k option) {
        // Passes true as the second argument to the two-argument overload inherited from `e`, then
        // casts the result like the other setters.
        return (AppRequestOptions) a(option, true);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull k strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public a b(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull i priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull g option, @NonNull Object value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull f key) {
        return (AppRequestOptions) super.a(key);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull j strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(boolean theme) {
        return (AppRequestOptions) super.a(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull Class resourceType) {
        return (AppRequestOptions) super.a(resourceType);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions a(@NonNull c.e.a.t.a<?> other) {
        // With `AppRequestOptions` as its declared type, `AppRequestManager.a(options)` can wrap
        // any options object and pass the result on without another cast.
        return (AppRequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public a d() {
        // Changes only field `t` and returns this same object, with no copy or `super` call, so
        // the change shows in every holder of this instance.
        this.t = true;
        return this;
    }

    @CheckResult
    @Override
    public a clone() {
        // `super.clone` must return this runtime class for the cast to hold; the copy can then
        // change without affecting the original.
        return (AppRequestOptions) super.clone();
    }

}
