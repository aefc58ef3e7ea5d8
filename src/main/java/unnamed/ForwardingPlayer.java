/*
 * Abstract decorator that implements wi8 by passing each call to a wrapped wi8 and returning its
 * results unchanged; subclasses override only the calls they want to alter. Listener registration
 * also wraps: d0 hands the inner player a ForwardingPlayerListener built with this forwarder. B0
 * must find that same wrapper again to remove it, so both methods share an identity map guarded by
 * its own lock.
 */
package unnamed;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.IdentityHashMap;
import java.util.List;

public abstract class ForwardingPlayer implements wi8 {
    /**
     * Target of all delegation; fixed at construction.
     */
    public final wi8 player;
    /**
     * Maps each registered listener, by reference identity rather than equals, to the wrapper
     * registered on the inner player; two equal but distinct listener objects therefore get
     * separate wrappers.
     */
    public final IdentityHashMap<ui8, ForwardingPlayerListener> listenerMap = new IdentityHashMap<>();

    public ForwardingPlayer(wi8 player) {
        this.player = player;
    }

    /**
     * Apart from d0 and B0, these methods hold no lock and add no checks, so their threading rules
     * and exceptions are those of the wrapped player.
     */
    @Override
    public void A() {
        this.player.A();
    }

    @Override
    public void A0(int i) {
        this.player.A0(i);
    }

    @Override
    public void B() {
        this.player.B();
    }

    @Override
    public void B0(ui8 listener) {
        // The mapping is removed first and the wrapper is passed on, so the inner player drops the
        // object it holds; a null from remove means the listener was never added through d0, and
        // it is passed through as is.
        synchronized (this.listenerMap) {
            ui8 listener2 = this.listenerMap.remove(listener);
            if (listener2 == null) {
                listener2 = listener;
            }
            this.player.B0(listener2);
        }
    }

    @Override
    public void C(int i) {
        this.player.C(i);
    }

    @Override
    public void C0(SurfaceView surfaceView) {
        this.player.C0(surfaceView);
    }

    @Override
    public pqb D() {
        return this.player.D();
    }

    @Override
    public void D0(int i, int j) {
        this.player.D0(i, j);
    }

    @Override
    public hb2 E() {
        return this.player.E();
    }

    @Override
    public void E0(int i, int j, int k) {
        this.player.E0(i, j, k);
    }

    /**
     * Declared final, as are P and t, so subclasses cannot change how these three calls are
     * forwarded.
     */
    @Override
    public final void F(PlaybackParams playbackParams, boolean sonic) {
        this.player.F(playbackParams, sonic);
    }

    @Override
    public void F0(List list) {
        this.player.F0(list);
    }

    @Override
    public void G(cy6 value) {
        this.player.G(value);
    }

    @Override
    public int G0() {
        return this.player.G0();
    }

    @Override
    public int H() {
        return this.player.H();
    }

    @Override
    public boolean H0() {
        return this.player.H0();
    }

    @Override
    public boolean I(int i) {
        return this.player.I(i);
    }

    @Override
    public void I0(MediaItemFactory mediaItemFactory) {
        this.player.I0(mediaItemFactory);
    }

    @Override
    public void J(boolean flag) {
        this.player.J(flag);
    }

    @Override
    public boolean J0() {
        return this.player.J0();
    }

    @Override
    public void K(MediaItemFactory mediaItemFactory) {
        this.player.K(mediaItemFactory);
    }

    @Override
    public long K0() {
        return this.player.K0();
    }

    @Override
    public boolean L() {
        return this.player.L();
    }

    @Override
    public void L0(int i) {
        this.player.L0(i);
    }

    @Override
    public int M() {
        return this.player.M();
    }

    @Override
    public void M0() {
        this.player.M0();
    }

    @Override
    public imb N() {
        return this.player.N();
    }

    @Override
    public void N0() {
        this.player.N0();
    }

    @Override
    public void O(int index, MediaItemFactory mediaItemFactory) {
        this.player.O(index, mediaItemFactory);
    }

    @Override
    public cy6 O0() {
        return this.player.O0();
    }

    @Override
    public final Looper P() {
        return this.player.P();
    }

    @Override
    public void P0(List list) {
        this.player.P0(list);
    }

    @Override
    public void Q() {
        this.player.Q();
    }

    @Override
    public long Q0() {
        return this.player.Q0();
    }

    @Override
    public void R() {
        this.player.R();
    }

    @Override
    public long R0() {
        return this.player.R0();
    }

    @Override
    public hqb S() {
        return this.player.S();
    }

    @Override
    public boolean S0() {
        return this.player.S0();
    }

    @Override
    public void T(int i, long l, List list) {
        this.player.T(i, l, list);
    }

    @Override
    public void U() {
        this.player.U();
    }

    @Override
    public void V(TextureView textureView) {
        this.player.V(textureView);
    }

    @Override
    public int W() {
        return this.player.W();
    }

    @Override
    public long X() {
        return this.player.X();
    }

    @Override
    public void Y(int i, long l) {
        this.player.Y(i, l);
    }

    @Override
    public DefaultTags Z() {
        return this.player.Z();
    }

    @Override
    public hi8 a() {
        return this.player.a();
    }

    @Override
    public boolean a0() {
        return this.player.a0();
    }

    @Override
    public void b() {
        this.player.b();
    }

    @Override
    public void b0(boolean flag) {
        this.player.b0(flag);
    }

    @Override
    public boolean c() {
        return this.player.c();
    }

    @Override
    public long c0() {
        return this.player.c0();
    }

    @Override
    public void d(hi8 value) {
        this.player.d(value);
    }

    @Override
    public void d0(ui8 listener) {
        // Adding a listener again reuses its existing wrapper, so the inner player receives the
        // same object rather than a second wrapper for one listener.
        synchronized (this.listenerMap) {
            ForwardingPlayerListener wrapped = this.listenerMap.get(listener);
            if (wrapped == null) {
                wrapped = new ForwardingPlayerListener(this, listener);
            }
            // The map is updated only after the inner player accepts the wrapper, so if that call
            // throws, no mapping is left behind.
            this.player.d0(wrapped);
            this.listenerMap.put(listener, wrapped);
        }
    }

    @Override
    public void e(float f) {
        this.player.e(f);
    }

    @Override
    public long e0() {
        return this.player.e0();
    }

    @Override
    public boolean f() {
        return this.player.f();
    }

    @Override
    public int f0() {
        return this.player.f0();
    }

    @Override
    public long g() {
        return this.player.g();
    }

    @Override
    public void g0(TextureView textureView) {
        this.player.g0(textureView);
    }

    @Override
    public long getDuration() {
        return this.player.getDuration();
    }

    @Override
    public void h(MediaItemFactory mediaItemFactory, long l) {
        this.player.h(mediaItemFactory, l);
    }

    @Override
    public AspectRatio h0() {
        return this.player.h0();
    }

    @Override
    public void i() {
        this.player.i();
    }

    @Override
    public float i0() {
        return this.player.i0();
    }

    @Override
    public MediaItemFactory j() {
        return this.player.j();
    }

    @Override
    public PlaybackParams j0() {
        return this.player.j0();
    }

    @Override
    public int k() {
        return this.player.k();
    }

    @Override
    public hz2 k0() {
        return this.player.k0();
    }

    @Override
    public void l() {
        this.player.l();
    }

    @Override
    public void l0(int i, int j) {
        this.player.l0(i, j);
    }

    @Override
    public void m() {
        this.player.m();
    }

    @Override
    public int m0() {
        return this.player.m0();
    }

    @Override
    public void n(int i, boolean flag) {
        this.player.n(i, flag);
    }

    @Override
    public void n0(long positionMs) {
        this.player.n0(positionMs);
    }

    @Override
    public void o() {
        this.player.o();
    }

    @Override
    public void o0(float speed) {
        this.player.o0(speed);
    }

    @Override
    public void p(int i) {
        this.player.p(i);
    }

    @Override
    public void p0(int i) {
        this.player.p0(i);
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    @Override
    public void q(SurfaceView surfaceView) {
        this.player.q(surfaceView);
    }

    @Override
    public long q0() {
        return this.player.q0();
    }

    @Override
    public void r(int i, int j, List list) {
        this.player.r(i, j, list);
    }

    @Override
    public long r0() {
        return this.player.r0();
    }

    @Override
    public void s(hqb value) {
        this.player.s(value);
    }

    @Override
    public void s0(int index, List list) {
        this.player.s0(index, list);
    }

    @Override
    public void stop() {
        this.player.stop();
    }

    @Override
    public final boolean t() {
        return this.player.t();
    }

    @Override
    public long t0() {
        return this.player.t0();
    }

    @Override
    public void u(int i) {
        this.player.u(i);
    }

    @Override
    public boolean u0() {
        return this.player.u0();
    }

    @Override
    public void v(int i, int j) {
        this.player.v(i, j);
    }

    @Override
    public int v0() {
        return this.player.v0();
    }

    @Override
    public void w(SurfaceHolder surfaceHolder) {
        this.player.w(surfaceHolder);
    }

    @Override
    public cy6 w0() {
        return this.player.w0();
    }

    @Override
    public void x() {
        this.player.x();
    }

    @Override
    public boolean x0() {
        return this.player.x0();
    }

    @Override
    public fi8 y() {
        return this.player.y();
    }

    @Override
    public void y0() {
        this.player.y0();
    }

    @Override
    public void z(boolean flag) {
        this.player.z(flag);
    }

    @Override
    public int z0() {
        return this.player.z0();
    }
}
