package app.norrelia;

/**
 * Every callback is a no-op, and the constructor ignores its argument.
 */
public class AdEventAdapter extends g.j.b.a.a.c_2 {

    @Override
    public void T() {
    }

    @Override
    public void b() {
    }

    public AdEventAdapter(AdHolder admobHelper) {

    }

    @Override
    public void c(g.j.b.a.a.m_2 adError) {
    }

    @Override
    public void e() {
    }

    @Override
    public void g() {
    }
}
