// Stand-in for okio.Source; the Okio copy reads only through its concrete d_2.
package io.buffer;

public interface Source {
}
