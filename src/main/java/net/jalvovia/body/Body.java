/*
 * Declares two ways for a body to write itself to an OutputStream.
 */
package net.jalvovia.body;

import java.io.OutputStream;

public interface Body {

    void writeTo(OutputStream out);

    void writeBody(OutputStream out);
}
