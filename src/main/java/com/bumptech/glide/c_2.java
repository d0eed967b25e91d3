/*
 * Holds optional components in fields, and the three-argument a gives every still-null one a
 * default, wraps the listener list and passes everything, with a registry from b, into a new
 * com.bumptech.glide.b. Defaults that read other fields are resolved after them: j comes before d,
 * e and f, and c comes after every part it takes. The one-argument a stores n, and it must run
 * before the build for n to reach q.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.j;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.bumptech.glide.manager.q;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class c_2 {
  private final Map<Class<?>, i<?, ?>> a_5 = new c.b.a<>();
  private final e.a b = new e.a();
  private com.bumptech.glide.load.engine.i c;
  private com.bumptech.glide.load.engine.y.a g;
  private com.bumptech.glide.load.engine.y.a h;
  private com.bumptech.glide.load.engine.y.a o;

  /**
   * Default whose a() builds a new request.f on every call rather than handing out one shared
   * object.
   */
  private com.bumptech.glide.b.a m =
      new com.bumptech.glide.b.a() {
        @Override
        public com.bumptech.glide.request.f a() {
          return new com.bumptech.glide.request.f();
        }
      };

  private q.b n;

  private boolean p;

  private List<com.bumptech.glide.request.e<Object>> q;

  private int l = 4;

  private com.bumptech.glide.load.engine.x.i j;
  private com.bumptech.glide.manager.d_2 k;
  private com.bumptech.glide.load.engine.bitmap_recycle.e d;
  private com.bumptech.glide.load.engine.bitmap_recycle.b e;
  private com.bumptech.glide.load.engine.x.h f;
  private com.bumptech.glide.load.engine.x.a.a_2 i;

  // Fills in a default for every component not set yet, then creates the instance.
  com.bumptech.glide.b a(
      Context context,
      List<com.bumptech.glide.l.b> manifestModules,
      com.bumptech.glide.l.a annotationGeneratedModule) {
    if (g == null) {
      g = com.bumptech.glide.load.engine.y.a.h();
    }

    if (h == null) {
      h = com.bumptech.glide.load.engine.y.a.f();
    }

    if (o == null) {
      o = com.bumptech.glide.load.engine.y.a.d();
    }

    // j is resolved first because the defaults for d, e and f read j.b(), j.a() and j.c().
    if (j == null) {
      j = new com.bumptech.glide.load.engine.x.i.a(context).a();
    }

    if (k == null) {
      k = new com.bumptech.glide.manager.f();
    }

    if (d == null) {
      int size = j.b();
      // A positive j.b() sizes a new k; zero or a negative value selects f instead, so a j.b() of
      // 0 yields an f.
      if (size > 0) {
        d = new k(size);
      } else {
        d = new com.bumptech.glide.load.engine.bitmap_recycle.f();
      }
    }

    if (e == null) {
      e = new j(j.a());
    }

    if (f == null) {
      f = new com.bumptech.glide.load.engine.x.g(j.c());
    }

    if (i == null) {
      i = new com.bumptech.glide.load.engine.x.f(context);
    }

    // Built after the other engine fields because it takes f, i, h, g and o already resolved, plus
    // p and a fresh y.a.i().
    if (c == null) {
      c =
          new com.bumptech.glide.load.engine.i(
              f,
              i,
              h,
              g,
              com.bumptech.glide.load.engine.y.a.i(),
              o,
              p);
    }

    List<com.bumptech.glide.request.e<Object>> defaultRequestListeners = this.q;
    // A null list becomes an empty immutable list, and a given list is wrapped read-only, so
    // writes through q throw but later changes to the caller's list still show through.
    if (defaultRequestListeners == null) {
      this.q = Collections.emptyList();
    } else {
      this.q = Collections.unmodifiableList(defaultRequestListeners);
    }

    e registry = b.a();

    // n is whatever a(q.b) last stored, or null if that setter was never called before this build.
    q requestManagerRetriever =
        new q(n, registry);

    return new com.bumptech.glide.b(
        context,
        c,
        f,
        d,
        e,
        requestManagerRetriever,
        k,
        l,
        m,
        a_5,
        q,
        manifestModules,
        annotationGeneratedModule,
        registry);
  }

  void a(q.b factory) {
    this.n = factory;
  }

  static final class b {}

  public static final class c_3 {}

  public static final class d_2 {
    private d_2() {}
  }
}
