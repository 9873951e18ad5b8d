// okio.Source; the Okio copy reads only through its concrete OkioSource.
package io.buffer;

public interface Source {
}
