/*
 * A generic builder subclass whose chained setters return this same builder type instead of the
 * superclass types `k` and `a`. Most overrides delegate to `super` and cast the result. The
 * transition setter and the three model setters write fields `E`, `H`, `F` and `I` directly and
 * return `this`. `AppRequestManager.a(Class)` is where instances are created, and `clone` and
 * `applyOptions` keep the generic type for callers.
 */
package app.image.decode;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import c.e.a.k;
import c.e.a.l;
import c.e.a.m;
import c.e.a.p.f;
import c.e.a.p.g;
import c.e.a.p.o.b.j;
import c.e.a.t.a;

import java.io.File;

import k0.a.a.b.g.i;

public class AppRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    /**
     * All four arguments pass unchanged to the superclass constructor; no state of its own is
     * added, so every field a builder uses is inherited.
     */
    public AppRequestBuilder(@NonNull c.e.a.e glide, @NonNull l requestManager,
                           @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@NonNull m transition) {
        // After the call to `i.a` with the not-null message, the transition is stored in `E` and
        // `H` is cleared; `super` is not called, so only those two fields change.
        i.a(transition, "Argument must not be null");
        E = transition;
        H = false;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@Nullable Object model) {
        // The Object, String and File setters each store the model in `F` and set `I` to true, so
        // a later model call replaces an earlier one; a null model is stored as is.
        F = model;
        I = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@Nullable String string) {
        F = string;
        I = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@Nullable File file) {
        F = file;
        I = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@Nullable c.e.a.t.d requestListener) {
        // Returns `this` rather than the value from `super`, so the chain stays on this builder
        // whatever `super` returns.
        super.a(requestListener);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Casting `super`'s result succeeds only if `super` hands back an `AppRequestBuilder`,
        // normally this instance; any other type throws `ClassCastException` at this line, and the
        // same holds for every cast override below.
        return (AppRequestBuilder) super.a(resourceId);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The unchecked cast holds when `super.clone` returns an object of this runtime class, so
        // the copy can be configured without touching the original.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public a b(boolean theme) {
        return (AppRequestBuilder) super.b(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public a c(@IntRange(from = 0) int duration) {
        return (AppRequestBuilder) super.c(duration);
    }

    @CheckResult
    @NonNull
    @Override
    public a e() {
        return (AppRequestBuilder) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public a f() {
        return (AppRequestBuilder) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public a g() {
        return (AppRequestBuilder) super.g();
    }

    @CheckResult
    @NonNull
    @Override
    public a b(@DrawableRes int resourceId) {
        return (AppRequestBuilder) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public a c() {
        return (AppRequestBuilder) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull c.e.a.p.m.k strategy) {
        return (AppRequestBuilder) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull c.e.a.i priority) {
        return (AppRequestBuilder) super.a(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@DrawableRes int resourceId) {
        return (AppRequestBuilder) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(boolean theme) {
        return (AppRequestBuilder) super.a(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(int width, int height) {
        return (AppRequestBuilder) super.a(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull f key) {
        return (AppRequestBuilder) super.a(key);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull g option, @NonNull Object value) {
        return (AppRequestBuilder) super.a(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull Class resourceType) {
        return (AppRequestBuilder) super.a(resourceType);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull j strategy) {
        return (AppRequestBuilder) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public k a_5(@NonNull a other) {
        // Both this method and `a(a)` below route to `super.a_5`, so either entry point applies
        // the other options in the same way.
        return (AppRequestBuilder) super.a_5(other);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull a other) {
        return (AppRequestBuilder) super.a_5(other);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyOptions(
            @NonNull c.e.a.t.a<?> other) {
        // Does the same as `a_5`, but its declared return type is
        // `AppRequestBuilder<TranscodeType>`, so callers can keep chaining without a cast.
        return (AppRequestBuilder)super.a_5(other);
    }

    @CheckResult
    @NonNull
    @Override
    public a a(@NonNull c.e.a.p.k option) {
        // Passes true as the second argument to the two-argument overload inherited from `super`,
        // and casts the result like the other setters.
        return (AppRequestBuilder) a(option, true);
    }
}
