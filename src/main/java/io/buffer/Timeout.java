// okio.Timeout in the Okio copy's package.
package io.buffer;

public class Timeout extends okio.Timeout {
}
