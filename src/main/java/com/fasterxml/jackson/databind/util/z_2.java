package com.fasterxml.jackson.databind.util;

import java.util.Collections;
import java.util.Iterator;

/**
 * Every mutant factory returns this when the requested value is equal to the current one.
 * Otherwise it builds a new instance that keeps the other four fields.
 */
public class z_2
        extends com.fasterxml.jackson.databind.introspect.s_2
{
    protected final com.fasterxml.jackson.databind.b_2 b;

    protected final com.fasterxml.jackson.databind.introspect.h_2 c;

    protected final com.fasterxml.jackson.databind.y_2 e;

    protected final com.fasterxml.jackson.databind.x_2 d;

    protected final com.fasterxml.jackson.annotation.u_2.b_2 f;

    protected z_2(com.fasterxml.jackson.databind.b_2 intr,
                  com.fasterxml.jackson.databind.introspect.h_2 member, com.fasterxml.jackson.databind.y_2 name,
                  com.fasterxml.jackson.databind.x_2 metadata,
                  com.fasterxml.jackson.annotation.u_2.b_2 inclusion)
    {
        this.b = intr;
        this.c = member;
        this.e = name;
        // A null metadata becomes x_2.c, so d is never null and n() never returns null.
        this.d = (metadata == null) ? com.fasterxml.jackson.databind.x_2.c : metadata;
        this.f = inclusion;
    }

    /**
     * The name is built from member.getName(). Metadata falls back to x_2.c and inclusion to
     * s_2.a_5.
     */
    public static z_2 Q(com.fasterxml.jackson.databind.cfg.h_2<?> config,
                        com.fasterxml.jackson.databind.introspect.h_2 member)
    {
        return new z_2(config.m(),
                member, com.fasterxml.jackson.databind.y_2.a(member.getName()), null,
                com.fasterxml.jackson.databind.introspect.s_2.a_5);
    }

    public static z_2 R(com.fasterxml.jackson.databind.cfg.h_2<?> config,
                        com.fasterxml.jackson.databind.introspect.h_2 member, com.fasterxml.jackson.databind.y_2 name)
    {
        return T(config, member, name, null,
                com.fasterxml.jackson.databind.introspect.s_2.a_5);
    }

    /**
     * Factory method that constructs an instance whose inclusion is built from the given value.
     */
    public static z_2 S(com.fasterxml.jackson.databind.cfg.h_2<?> config,
                        com.fasterxml.jackson.databind.introspect.h_2 member, com.fasterxml.jackson.databind.y_2 name,
                        com.fasterxml.jackson.databind.x_2 metadata,
                        com.fasterxml.jackson.annotation.u_2.a_2 contentIncl)
    {
        com.fasterxml.jackson.annotation.u_2.b_2 inclusion;
        // Both null and USE_DEFAULTS give the shared s_2.a_5 instead of a newly built inclusion.
        if (contentIncl == null || contentIncl == com.fasterxml.jackson.annotation.u_2.a_2.USE_DEFAULTS) {
            inclusion = com.fasterxml.jackson.databind.introspect.s_2.a_5;
        } else {
            // Only the content value is given; the other argument is passed as null.
            inclusion = com.fasterxml.jackson.annotation.u_2.b_2.c(contentIncl, null);
        }
        return new z_2(config.m(),
                member, name, metadata, inclusion);
    }

    /**
     * Factory method that constructs an instance with the given inclusion.
     */
    public static z_2 T(com.fasterxml.jackson.databind.cfg.h_2<?> config,
                        com.fasterxml.jackson.databind.introspect.h_2 member, com.fasterxml.jackson.databind.y_2 name,
                        com.fasterxml.jackson.databind.x_2 metadata, com.fasterxml.jackson.annotation.u_2.b_2 inclusion)
    {
        return new z_2(config.m(),
                member, name, metadata, inclusion);
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.h_2 C() { return c; }

    @Override
    public com.fasterxml.jackson.databind.j_2 D() {
        com.fasterxml.jackson.databind.introspect.a_2 member = c;
        // With no member, the type comes from n_2.w0() rather than null.
        if (member == null) {
            return com.fasterxml.jackson.databind.type.n_2.w0();
        }
        return member.i();
    }

    @Override
    public Class<?> E() {
        com.fasterxml.jackson.databind.introspect.a_2 member = c;
        // With no member, Object.class is reported instead of null.
        if (member == null) {
            return Object.class;
        }
        return member.h();
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.i_2 F() {
        // Only an i_2 whose E() is 1 counts here, while y() wants E() of 0. A single member can
        // therefore never satisfy both F() and y().
        if ((c instanceof com.fasterxml.jackson.databind.introspect.i_2)
                && ((com.fasterxml.jackson.databind.introspect.i_2) c).E() == 1) {
            return (com.fasterxml.jackson.databind.introspect.i_2) c;
        }
        return null;
    }

    @Override
    public boolean G() { return c instanceof com.fasterxml.jackson.databind.introspect.l_2; }

    @Override
    public boolean H() { return c instanceof com.fasterxml.jackson.databind.introspect.f_2; }

    @Override
    public boolean I() { return y() != null; }

    @Override
    public boolean J(com.fasterxml.jackson.databind.y_2 newName) {
        return e.equals(newName);
    }

    @Override
    public boolean K() { return F() != null; }

    @Override
    public boolean L() { return false; }

    @Override
    public boolean M() { return false; }

    /*
    /**********************************************************************
    /* Mutant factories
    /**********************************************************************
     */

    @Override
    public com.fasterxml.jackson.databind.introspect.s_2 O(com.fasterxml.jackson.databind.y_2 newName) {
        // The same instance is kept when the name is equal, so a reference comparison tells
        // whether anything changed.
        return (e.equals(newName)) ? this
                : new z_2(b,
                c, newName, d, f);
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.s_2 P(String simpleName) {
        // This is reused only when e.h(simpleName) holds and e.f() is false. Otherwise a name
        // built from simpleName alone replaces e.
        return (e.h(simpleName) && !e.f()) ? this
                : new z_2(b,
                c, new com.fasterxml.jackson.databind.y_2(simpleName), d, f);
    }

    public com.fasterxml.jackson.databind.introspect.s_2 U(com.fasterxml.jackson.annotation.u_2.b_2 inclusion)
    {
        // This compares by reference, so an equal but distinct inclusion still yields a new
        // instance.
        return (this.f == inclusion) ? this
                : new z_2(b,
                c, e, d, inclusion);
    }

    public com.fasterxml.jackson.databind.introspect.s_2 V(com.fasterxml.jackson.databind.x_2 md) {
        // md.equals is called directly, so a null md throws NullPointerException.
        return md.equals(d) ? this
                : new z_2(b,
                c, e, md, f);
    }

    /*
    /**********************************************************************
    /* Accessors
    /**********************************************************************
     */

    @Override
    public com.fasterxml.jackson.annotation.u_2.b_2 c() { return f; }

    @Override
    public String getName() { return e.e(); }

    @Override
    public com.fasterxml.jackson.databind.y_2 l() {
        return e;
    }

    @Override
    public com.fasterxml.jackson.databind.x_2 n() {
        return d;
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.l_2 q()
    {
        if (c instanceof com.fasterxml.jackson.databind.introspect.l_2) {
            return (com.fasterxml.jackson.databind.introspect.l_2) c;
        }
        return null;
    }

    @Override
    public com.fasterxml.jackson.databind.y_2 v()
    {
        com.fasterxml.jackson.databind.b_2 ai = b;
        // Without both b and c there is nothing to query, and null is returned.
        if (ai != null && c != null) {
            return ai.J0(c);
        }
        return null;
    }

    @Override
    public Iterator<com.fasterxml.jackson.databind.introspect.l_2> w()
    {
        com.fasterxml.jackson.databind.introspect.l_2 ctor = q();
        if (ctor == null) {
            // Gives an empty iterator when the member is not an l_2, otherwise exactly one
            // element.
            return h_2.n();
        }
        return Collections.singleton(ctor).iterator();
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.f_2 x() {
        return (c instanceof com.fasterxml.jackson.databind.introspect.f_2) ?
                (com.fasterxml.jackson.databind.introspect.f_2) c : null;
    }

    @Override
    public com.fasterxml.jackson.databind.introspect.i_2 y() {
        if ((c instanceof com.fasterxml.jackson.databind.introspect.i_2)
                && ((com.fasterxml.jackson.databind.introspect.i_2) c).E() == 0) {
            return (com.fasterxml.jackson.databind.introspect.i_2) c;
        }
        return null;
    }

    @Override
    public String z() { return getName(); }
}
